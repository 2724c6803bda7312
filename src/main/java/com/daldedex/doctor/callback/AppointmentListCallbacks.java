package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.MineAppointEntities;

/**
 * Holds a listener that receives appointment data.
 */
public class AppointmentListCallbacks {
    /**
     * Implementers also take on ResultCallback<T>. This adds only the appointment list delivery.
     */
    public interface AppointmentListListener<T> extends ResultCallback<T> {

        /**
         * Called with the appointment data.
         */
        void onAppointments(MineAppointEntities mineAppointEntities);
    }
}
