package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.PatientEntities;

/**
 * Holds a click listener that receives patient data.
 */
public class ClickCallbacks {
    public interface ClickListener<T> extends ResultCallback<T> {

        /**
         * Called with the patient data.
         */
        void onPatients(PatientEntities patientEntities);
    }
}
