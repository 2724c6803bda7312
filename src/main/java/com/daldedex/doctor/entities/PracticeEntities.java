package com.daldedex.doctor.entities;

import java.util.List;

/**
 * Response wrapper whose payload is the doctor's practice record (at most one row is used).
 */
public class PracticeEntities extends Result {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The capitalised names must match the reply's JSON keys, because Gson fills fields by
         * name. A renamed field stays null.
         */
        private String Experience;
        private String Identity;
        private String Achievement;
        private String DBeGoodAt;

        public String getExperience() {
            return Experience;
        }

        public String getIdentity() {
            return Identity;
        }

        public String getAchievement() {
            return Achievement;
        }

        public String getDBeGoodAt() {
            return DBeGoodAt;
        }
    }
}
