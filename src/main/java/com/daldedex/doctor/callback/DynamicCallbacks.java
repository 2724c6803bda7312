package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.DynamicEntities;

/**
 * Holds a listener that receives dynamic data.
 */
public class DynamicCallbacks {
    /**
     * Implementers also take on ResultCallback<T>. This adds the dynamic list delivery.
     */
    public interface DynamicListener<T> extends ResultCallback<T> {

        /**
         * Called with the dynamic data.
         */
        void onDynamics(DynamicEntities dynamicEntities);
    }
}
