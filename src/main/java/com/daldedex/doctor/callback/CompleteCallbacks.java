package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.AppointDetailsEntities;

/**
 * Holds a complete listener that receives examine details data.
 */
public class CompleteCallbacks {
    public interface CompleteListener<T> extends ResultCallback<T> {

        /**
         * Called with the examine details data.
         */
        void onExamineDetails(AppointDetailsEntities appointDetailsEntities);
    }
}
