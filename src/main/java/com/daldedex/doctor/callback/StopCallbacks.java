package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;

/**
 * Holds a stop listener that adds nothing to ResultCallback.
 */
public class StopCallbacks {
    public interface StopListener<T> extends ResultCallback<T> {
    }
}
