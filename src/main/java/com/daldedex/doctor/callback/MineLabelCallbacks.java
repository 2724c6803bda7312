package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.DoctorLabelEntities;
import com.daldedex.doctor.entities.Result;

/**
 * Holds a listener that receives doctor label data and a status Result.
 */
public class MineLabelCallbacks {
    public interface MineLabelListener<T> extends ResultCallback<T> {
        /**
         * Called with a plain Result, separate from the label list delivered by onLabelsLoaded.
         */
        void onResult(Result result);

        /**
         * Called with the doctor label data.
         */
        void onLabelsLoaded(DoctorLabelEntities doctorLabelEntities);
    }
}
