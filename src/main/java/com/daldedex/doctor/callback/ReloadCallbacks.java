package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;

/**
 * Holds a reload listener that adds nothing to ResultCallback.
 */
public class ReloadCallbacks {
    public interface ReloadListener<T> extends ResultCallback<T> {
    }
}
