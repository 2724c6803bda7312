/*
 * Declares a ResultCallback listener that receives code data through onCode and a plain Result
 * through onResult.
 */
package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.CodeEntities;
import com.daldedex.doctor.entities.Result;

public class CodeCallbacks {
    public interface CodeListener<T> extends ResultCallback<T> {
        void onCode(CodeEntities entities);

        void onResult(Result result);
    }
}
