package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.Result;

/**
 * Holds a listener that receives a Result.
 */
public class AppointSubmitCallbacks {
    /**
     * Implementers also take on ResultCallback<T>. The submit reply is a plain Result.
     */
    public interface AppointSubmitListener<T> extends ResultCallback<T> {

        /**
         * Called with the Result of the request.
         */
        void onResult(Result result);
    }
}
