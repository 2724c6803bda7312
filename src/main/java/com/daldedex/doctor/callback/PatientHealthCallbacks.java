package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.PatientHealthEntities;
import com.daldedex.doctor.entities.Result;

/**
 * Holds a listener that receives patient health data and a Result.
 */
public class PatientHealthCallbacks {
    public interface PatientHealthListener<T> extends ResultCallback<T> {

        /**
         * Called with a plain Result, separate from the health data delivered by
         * onPatientInfoLoaded.
         */
        void onResult(Result result);

        /**
         * Called with the patient health data.
         */
        void onPatientInfoLoaded(PatientHealthEntities patientHealthEntities);
    }
}
