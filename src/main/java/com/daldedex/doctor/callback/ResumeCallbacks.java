package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;

/**
 * Holds a resume listener that adds nothing to ResultCallback.
 */
public class ResumeCallbacks {
    public interface ResumeListener<T> extends ResultCallback<T> {
    }
}
