/*
 * Holds patient details as plain strings with getters only. No field has a setter, so the values
 * stay as they were filled in.
 */
package com.daldedex.doctor.entities;

import java.util.List;

/**
 * Response wrapper whose payload is a one-element list with a patient's details.
 */
public class PatientDetails extends Result {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A patient's details. TagName1..3 are "" when a label slot is unused; patientBirth is a year.
     */
    public static class DataBean {
        private String patientId;
        private String patientName;
        private String patientPhone;
        private String patientSex;
        /**
         * A string, not a number, so a caller parses it before any arithmetic, for example "1980"
         * to 1980.
         */
        private String patientBirth;
        private String patientCity;
        private String patientAddress;
        /**
         * Three fixed slots rather than a list, so at most three labels are carried; a caller
         * checks each slot for "" before showing it.
         */
        private String TagName1;
        private String TagName2;
        private String TagName3;

        public String getPatientId() {
            return patientId;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getPatientPhone() {
            return patientPhone;
        }

        public String getPatientSex() {
            return patientSex;
        }

        public String getPatientBirth() {
            return patientBirth;
        }

        public String getPatientCity() {
            return patientCity;
        }

        public String getPatientAddress() {
            return patientAddress;
        }

        public String getTagName1() {
            return TagName1;
        }

        public String getTagName2() {
            return TagName2;
        }

        public String getTagName3() {
            return TagName3;
        }
    }
}
