package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.NotifyEntities;

/**
 * Holds a listener that receives notification data.
 */
public class NotificationCallbacks {
    /**
     * Implementers also take on ResultCallback<T>. This adds the notice list delivery.
     */
    public interface NotificationListener<T> extends ResultCallback<T> {

        /**
         * Called with the notification data.
         */
        void onNotifications(NotifyEntities notifyEntities);
    }
}
