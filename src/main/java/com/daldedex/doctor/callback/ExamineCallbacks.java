/*
 * Declares a ResultCallback listener that receives examine data and a separate plain Result.
 */
package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.ExamineEntities;
import com.daldedex.doctor.entities.Result;

public class ExamineCallbacks {
    public interface ExamineListener<T> extends ResultCallback<T> {
        void onExamine(ExamineEntities examineEntities);

        void onResult(Result result);
    }
}
