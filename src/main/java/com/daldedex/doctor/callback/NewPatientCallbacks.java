package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.MineNewPatientEntities;

/**
 * Holds a listener that receives new patient data.
 */
public class NewPatientCallbacks {
    /**
     * Implementers also take on ResultCallback<T>. This adds the new patient list delivery.
     */
    public interface NewPatientListener<T> extends ResultCallback<T> {

        /**
         * Called with the new patient data.
         */
        void onNewPatients(MineNewPatientEntities mineNewPatientEntities);
    }
}
