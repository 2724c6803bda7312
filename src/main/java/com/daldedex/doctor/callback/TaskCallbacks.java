package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.SpecialistEntities;

/**
 * Holds a task listener that receives specialist data.
 */
public class TaskCallbacks {
    public interface TaskListener<T> extends ResultCallback<T> {

        /**
         * Called with the specialist data.
         */
        void onSpecialists(SpecialistEntities specialistEntities);
    }
}
