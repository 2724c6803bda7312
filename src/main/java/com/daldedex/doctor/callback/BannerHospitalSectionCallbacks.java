/*
 * Declares one ResultCallback-based listener whose four methods each take a different data set,
 * banners, hospitals, sections and specialists, so a single implementer receives all four.
 */
package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.BannerEntities;
import com.daldedex.doctor.entities.HospitalEntities;
import com.daldedex.doctor.entities.SectionEntities;
import com.daldedex.doctor.entities.SpecialistEntities;

public class BannerHospitalSectionCallbacks {
    public interface BannerHospitalSectionListener<T> extends ResultCallback<T> {
        void onBanner(BannerEntities bannerEntities);

        void onHospital(HospitalEntities hospitalEntities);

        void onSection(SectionEntities sectionEntities);

        /**
         * Called with the specialist data.
         */
        void onSpecialists(SpecialistEntities specialistEntities);
    }
}
