package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;

/**
 * Holds a refresh listener that adds nothing to ResultCallback.
 */
public class RefreshCallbacks {
    public interface RefreshListener<T> extends ResultCallback<T> {
    }
}
