package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.MineAppointEntities;

/**
 * Holds a stop listener that receives appointment data.
 */
public class StopCallbacks {
    public interface StopListener<T> extends ResultCallback<T> {

        /**
         * Called with the appointment data.
         */
        void onAppointments(MineAppointEntities mineAppointEntities);
    }
}
