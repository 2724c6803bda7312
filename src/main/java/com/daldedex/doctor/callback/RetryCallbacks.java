package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;

/**
 * Holds a retry listener that adds nothing to ResultCallback.
 */
public class RetryCallbacks {
    public interface RetryListener<T> extends ResultCallback<T> {
    }
}
