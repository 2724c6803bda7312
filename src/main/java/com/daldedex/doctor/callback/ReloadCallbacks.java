package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.AppointDetailsEntities;

/**
 * Holds a reload listener that receives appointment details data.
 */
public class ReloadCallbacks {
    public interface ReloadListener<T> extends ResultCallback<T> {

        /**
         * Called with the appointment details data.
         */
        void onReload(AppointDetailsEntities appointDetailsEntities);
    }
}
