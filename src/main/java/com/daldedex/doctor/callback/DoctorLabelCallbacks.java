/*
 * Declares a ResultCallback listener that receives doctor label data and, after a save, a Result.
 */
package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.DoctorLabelEntities;
import com.daldedex.doctor.entities.Result;

public class DoctorLabelCallbacks {
    public interface DoctorLabelListener<T> extends ResultCallback<T> {
        void onDoctorLabel(DoctorLabelEntities doctorLabelEntities);

        /**
         * Called with the Result of a successful save.
         */
        void onSuccess(Result result);
    }
}
