package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.NotifyEntities;

/**
 * Holds a change listener that receives notification data.
 */
public class ChangeCallbacks {
    public interface ChangeListener<T> extends ResultCallback<T> {

        /**
         * Called with the notification data.
         */
        void onNotifications(NotifyEntities notifyEntities);
    }
}
