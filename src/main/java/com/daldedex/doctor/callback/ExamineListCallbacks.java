/*
 * Declares a ResultCallback listener with a single method for examine data.
 */
package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.ExamineEntities;

public class ExamineListCallbacks {
    public interface ExamineListListener<T> extends ResultCallback<T> {

        void onExamine(ExamineEntities examineEntities);
    }
}
