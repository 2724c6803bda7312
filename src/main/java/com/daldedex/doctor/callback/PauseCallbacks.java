package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.AcademicListEntities;

/**
 * Holds a pause listener that receives academic list data.
 */
public class PauseCallbacks {
    public interface PauseListener<T> extends ResultCallback<T> {

        /**
         * Called with the academic list data.
         */
        void onAcademicList(AcademicListEntities academicListEntities);
    }
}
