package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;

/**
 * Holds a dismiss listener that adds nothing to ResultCallback.
 */
public class DismissCallbacks {
    public interface DismissListener<T> extends ResultCallback<T> {
    }
}
