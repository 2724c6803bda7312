/*
 * Holds a single health record object with measurement strings and a list of FileBean photos. Each
 * photo is tagged by pfType and carries its own description.
 */
package com.daldedex.doctor.entities;

import java.util.List;

/**
 * Response wrapper whose payload is one patient's health record with its photos.
 */
public class PatientHealthEntities extends Result {
    /**
     * A single object rather than a list, so a caller reads it directly without taking an element.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Measurements are kept as strings, not numbers; a caller parses them before comparing,
         * and a value that is never filled in stays null.
         */
        private String bloodtype;
        private String bloodglucose;
        private String high;
        private String low;
        private String heartrate;
        private String anamnesis;
        private String familydisease;
        private String height;
        private String weight;
        /**
         * Null or empty when the record has no photos; to split photos by kind, compare pfType as
         * a string, for example "2".equals(getPfType()).
         */
        private List<FileBean> file;

        public String getBloodtype() {
            return bloodtype;
        }

        public String getBloodglucose() {
            return bloodglucose;
        }

        public String getHigh() {
            return high;
        }

        public String getLow() {
            return low;
        }

        public String getHeartrate() {
            return heartrate;
        }

        public String getAnamnesis() {
            return anamnesis;
        }

        public String getFamilydisease() {
            return familydisease;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public List<FileBean> getFile() {
            return file;
        }

        /**
         * One record photo. pfType is "1" for X-ray, "2" for a test, "3" for others; imgurl is
         * relative to the server.
         */
        public static class FileBean {
            private String pfType;
            private String imgurl;
            private String imgdescribe;

            public String getPfType() {
                return pfType;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getImgdescribe() {
                return imgdescribe;
            }
        }
    }
}
