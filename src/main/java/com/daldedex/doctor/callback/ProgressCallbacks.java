package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.SettingVersionEntities;

/**
 * Holds a progress listener that receives version data.
 */
public class ProgressCallbacks {
    public interface ProgressListener<T> extends ResultCallback<T> {

        /**
         * Called with the version data.
         */
        void onVersionLoaded(SettingVersionEntities settingVersionEntities);
    }
}
