package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.SectionEntities;

/**
 * Holds a start listener that receives medical department data.
 */
public class StartCallbacks {
    public interface StartListener<T> extends ResultCallback<T> {

        /**
         * Called with the medical department data.
         */
        void onMedicalDepartments(SectionEntities sectionEntities);
    }
}
