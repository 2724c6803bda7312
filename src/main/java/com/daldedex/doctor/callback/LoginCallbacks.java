package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.CodeEntities;
import com.daldedex.doctor.entities.LoginEntities;
import com.daldedex.doctor.entities.Result;

/**
 * Holds the listener of the login and register screens.
 */
public class LoginCallbacks {
    public interface LoginListener<T> extends ResultCallback<T> {
        /**
         * Called with the reply to a verification-code request. Login and plain results come
         * through the other two methods.
         */
        void onCode(CodeEntities entities);

        /**
         * Called with the login data.
         */
        void onLogin(LoginEntities loginEntities);

        /**
         * Called with the Result of the request.
         */
        void onResult(Result result);
    }
}
