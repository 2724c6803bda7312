package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;

/**
 * Holds an update listener that adds nothing to ResultCallback.
 */
public class UpdateCallbacks {
    public interface UpdateListener<T> extends ResultCallback<T> {
    }
}
