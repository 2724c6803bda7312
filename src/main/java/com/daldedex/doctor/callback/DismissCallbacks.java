package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.DynamicEntities;

/**
 * Holds a dismiss listener that receives dynamic data.
 */
public class DismissCallbacks {
    public interface DismissListener<T> extends ResultCallback<T> {

        /**
         * Called with the dynamic data.
         */
        void onDynamics(DynamicEntities dynamicEntities);
    }
}
