package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.AcademicListEntities;
import com.daldedex.doctor.entities.BannerEntities;
import com.daldedex.doctor.entities.SectionEntities;

/**
 * Holds a listener for screens that load section, banner and academic list data.
 */
public class BannerSectionCallbacks {
    public interface BannerSectionListener<T> extends ResultCallback<T> {

        /**
         * Called with the section data.
         */
        void onSection(SectionEntities entities);

        /**
         * Called with the banner data.
         */
        void onBanner(BannerEntities bannerEntities);

        /**
         * Called with the academic list data.
         */
        void onAcademicList(AcademicListEntities academicListEntities);
    }
}
