package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.SpecialistEntities;

/**
 * Holds a listener that receives specialist data.
 */
public class SpecialistCallbacks {
    /**
     * Implementers also take on ResultCallback<T>. This adds the specialist list delivery.
     */
    public interface SpecialistListener<T> extends ResultCallback<T> {

        /**
         * Called with the specialist data.
         */
        void onSpecialists(SpecialistEntities specialistEntities);
    }
}
