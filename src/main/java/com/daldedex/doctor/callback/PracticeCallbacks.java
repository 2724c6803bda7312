package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.PracticeEntities;
import com.daldedex.doctor.entities.Result;

/**
 * Holds a listener that receives practice data and a Result.
 */
public class PracticeCallbacks {
    /**
     * Implementers also take on ResultCallback<T>. It has two deliveries: a plain Result and the
     * practice data.
     */
    public interface PracticeListener<T> extends ResultCallback<T> {

        /**
         * Called with the Result of the request.
         */
        void onResult(Result result);

        /**
         * Called with the practice data.
         */
        void onPracticeLoaded(PracticeEntities practiceEntities);
    }
}
