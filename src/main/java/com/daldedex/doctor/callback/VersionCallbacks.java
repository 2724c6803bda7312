package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.SettingVersionEntities;

/**
 * Holds a listener that receives version data.
 */
public class VersionCallbacks {
    /**
     * Implementers also take on ResultCallback<T>. This adds the version data delivery.
     */
    public interface VersionListener<T> extends ResultCallback<T> {

        /**
         * Called with the version data.
         */
        void onVersionLoaded(SettingVersionEntities settingVersionEntities);
    }
}
