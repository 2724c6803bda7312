package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.AcademicListEntities;

/**
 * Holds a listener that receives academic list data.
 */
public class AcademicListCallbacks {
    /**
     * Implementers also take on everything ResultCallback<T> declares. This adds only the academic
     * list delivery.
     */
    public interface AcademicListListener<T> extends ResultCallback<T> {

        /**
         * Called with the academic list data.
         */
        void onAcademicList(AcademicListEntities academicListEntities);
    }
}
