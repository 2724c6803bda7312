package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;

/**
 * Holds a cancel listener that adds nothing to ResultCallback.
 */
public class CancelCallbacks {
    public interface CancelListener<T> extends ResultCallback<T> {
    }
}
