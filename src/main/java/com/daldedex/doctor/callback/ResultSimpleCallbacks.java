package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.Result;

/**
 * Holds a listener that reports a single Result.
 */
public class ResultSimpleCallbacks {
    public interface ResultSimpleListener<T> extends ResultCallback<T> {

        void onResult(Result result);
    }
}
