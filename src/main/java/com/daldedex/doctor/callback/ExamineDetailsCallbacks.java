package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.AppointDetailsEntities;

/**
 * Holds a listener that receives examine details data.
 */
public class ExamineDetailsCallbacks {
    /**
     * Delivers AppointDetailsEntities, the same type used for appointment details.
     */
    public interface ExamineDetailsListener<T> extends ResultCallback<T> {

        /**
         * Called with the examine details data.
         */
        void onExamineDetails(AppointDetailsEntities appointDetailsEntities);
    }
}
