package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;

/**
 * Holds a complete listener that adds nothing to ResultCallback.
 */
public class CompleteCallbacks {
    public interface CompleteListener<T> extends ResultCallback<T> {
    }
}
