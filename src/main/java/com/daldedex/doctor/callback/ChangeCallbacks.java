package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;

/**
 * Holds a change listener that adds nothing to ResultCallback.
 */
public class ChangeCallbacks {
    public interface ChangeListener<T> extends ResultCallback<T> {
    }
}
