/*
 * Declares a ResultCallback-based listener that receives authentication status and the reply to an
 * authentication upload.
 */
package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.AuthEntities;
import com.daldedex.doctor.entities.AuthStatusEntities;

public class AuthStatusCallbacks {
    public interface AuthStatusListener<T> extends ResultCallback<T> {
        void onAuthStatus(AuthStatusEntities authStatusEntities);

        /**
         * Called with the reply to an authentication upload.
         */
        void onAuthUploaded(AuthEntities authEntities);
    }
}
