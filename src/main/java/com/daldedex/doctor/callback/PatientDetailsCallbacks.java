/*
 * Declares a ResultCallback listener with two methods that take a Result, one for an ordinary
 * result and one for an error, plus showPatient for patient details.
 */
package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.PatientDetails;
import com.daldedex.doctor.entities.Result;

public class PatientDetailsCallbacks {
    public interface PatientDetailsListener<T> extends ResultCallback<T> {

        void onResult(Result result);


        void onError(Result errorResult);

        /**
         * Called with the patient details.
         */
        void showPatient(PatientDetails patientDetails);
    }
}
