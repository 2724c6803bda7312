package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.DynamicTitleEntities;

/**
 * Holds a cancel listener that receives dynamic title data.
 */
public class CancelCallbacks {
    public interface CancelListener<T> extends ResultCallback<T> {

        /**
         * Called with the dynamic title data.
         */
        void onDynamicTitle(DynamicTitleEntities dynamicTitleEntities);
    }
}
