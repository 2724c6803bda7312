package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.DynamicTitleEntities;

/**
 * Holds a listener that receives dynamic title data.
 */
public class DynamicTitleCallbacks {
    /**
     * Same shape as DynamicTitlePickerListener, but a separate type, so one class can implement
     * both.
     */
    public interface DynamicTitleListener<T> extends ResultCallback<T> {

        /**
         * Called with the dynamic title data.
         */
        void onDynamicTitle(DynamicTitleEntities dynamicTitleEntities);
    }
}
