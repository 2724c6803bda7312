/*
 * Declares a ResultCallback listener that receives hospital data, section data and a plain Result
 * through three separate methods.
 */
package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.HospitalEntities;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.entities.SectionEntities;

public class HospitalSectionCallbacks {
    public interface HospitalSectionListener<T> extends ResultCallback<T> {

        void onHospital(HospitalEntities hospitalEntities);

        void onSection(SectionEntities sectionEntities);

        void onResult(Result result);
    }
}
