package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.SectionEntities;

/**
 * Holds a listener that receives medical department data.
 */
public class MedicalDepartmentCallbacks {
    /**
     * Departments arrive as SectionEntities. Implementers also take on ResultCallback<T>.
     */
    public interface MedicalDepartmentListener<T> extends ResultCallback<T> {

        /**
         * Called with the medical department data.
         */
        void onMedicalDepartments(SectionEntities sectionEntities);
    }
}
