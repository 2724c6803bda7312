package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;

/**
 * Holds a task listener that adds nothing to ResultCallback.
 */
public class TaskCallbacks {
    public interface TaskListener<T> extends ResultCallback<T> {
    }
}
