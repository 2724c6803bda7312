/*
 * Declares one ResultCallback-based listener with a method for each of four kinds of data: unread
 * appointments, patients, notifications and authentication status.
 */
package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.AppoUnreadEntities;
import com.daldedex.doctor.entities.AuthStatusEntities;
import com.daldedex.doctor.entities.NotifyEntities;
import com.daldedex.doctor.entities.PatientEntities;

public class AppointNotifyCallbacks {
    public interface AppointNotifyListener<T> extends ResultCallback<T> {

        void onAppoUnread(AppoUnreadEntities appoUnreadEntities);

        void onPatient(PatientEntities patientEntities);

        void onNotify(NotifyEntities notifyEntities);

        void onAuthStatus(AuthStatusEntities authStatusEntities);
    }
}
