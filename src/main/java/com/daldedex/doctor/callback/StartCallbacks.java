package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;

/**
 * Holds a start listener that adds nothing to ResultCallback.
 */
public class StartCallbacks {
    public interface StartListener<T> extends ResultCallback<T> {
    }
}
