package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.PatientEntities;

/**
 * Holds a listener that receives patient data.
 */
public class PatientListCallbacks {
    /**
     * Implementers also take on ResultCallback<T>. This adds the patient list delivery.
     */
    public interface PatientListListener<T> extends ResultCallback<T> {

        /**
         * Called with the patient data.
         */
        void onPatients(PatientEntities patientEntities);
    }
}
