package com.daldedex.doctor.entities;

import java.util.List;

/**
 * Response wrapper whose payload is the list of the doctor's patient labels.
 */
public class DoctorLabelEntities extends Result {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Names match the reply's keys, including the capital T in TagName, so keep them exactly
         * as they are.
         */
        private String TagName;
        private String ptId;

        public String getTagName() {
            return TagName;
        }

        public String getPtId() {
            return ptId;
        }
    }
}
