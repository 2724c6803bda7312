package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.AppointDetailsEntities;

/**
 * Holds a listener that receives appointment details data.
 */
public class AppointDetailsCallbacks {
    /**
     * Implementers also take on ResultCallback<T>. This adds only the appointment details
     * delivery.
     */
    public interface AppointDetailsListener<T> extends ResultCallback<T> {

        /**
         * Called with the appointment details data.
         */
        void onAppointDetails(AppointDetailsEntities appointDetailsEntities);
    }
}
