package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;

/**
 * Holds an error listener that adds nothing to ResultCallback.
 */
public class ErrorCallbacks {
    public interface ErrorListener<T> extends ResultCallback<T> {
    }
}
