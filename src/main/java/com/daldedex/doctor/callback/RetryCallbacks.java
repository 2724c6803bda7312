package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.DynamicTitleEntities;

/**
 * Holds a retry listener that receives dynamic title data.
 */
public class RetryCallbacks {
    public interface RetryListener<T> extends ResultCallback<T> {

        /**
         * Called with the dynamic title data.
         */
        void onDynamicTitle(DynamicTitleEntities dynamicTitleEntities);
    }
}
