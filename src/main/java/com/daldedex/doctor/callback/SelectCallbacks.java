package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;

/**
 * Holds a select listener that adds nothing to ResultCallback.
 */
public class SelectCallbacks {
    public interface SelectListener<T> extends ResultCallback<T> {
    }
}
