package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.MineNewPatientEntities;

/**
 * Holds a resume listener that receives new patient data.
 */
public class ResumeCallbacks {
    public interface ResumeListener<T> extends ResultCallback<T> {

        /**
         * Called with the new patient data.
         */
        void onNewPatients(MineNewPatientEntities mineNewPatientEntities);
    }
}
