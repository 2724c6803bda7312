package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;

/**
 * Holds a pause listener that adds nothing to ResultCallback.
 */
public class PauseCallbacks {
    public interface PauseListener<T> extends ResultCallback<T> {
    }
}
