package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.Result;

/**
 * Holds a refresh listener that receives a Result.
 */
public class RefreshCallbacks {
    public interface RefreshListener<T> extends ResultCallback<T> {

        /**
         * Called with the Result of the request.
         */
        void onRefresh(Result result);
    }
}
