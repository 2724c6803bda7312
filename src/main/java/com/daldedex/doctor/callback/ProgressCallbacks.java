package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;

/**
 * Holds a progress listener that adds nothing to ResultCallback.
 */
public class ProgressCallbacks {
    public interface ProgressListener<T> extends ResultCallback<T> {
    }
}
