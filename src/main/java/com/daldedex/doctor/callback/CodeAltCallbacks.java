package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.CodeEntities;

/**
 * Holds a second listener with the same code callback as CodeListener.
 */
public class CodeAltCallbacks {
    public interface CodeAltListener<T> extends ResultCallback<T> {
        void onCode(CodeEntities entities);
    }
}
