/*
 * Holds a list of dated entries, each with a nested ContentBean of slot strings. All fields are
 * strings, read only through getters.
 */
package com.daldedex.doctor.entities;

import java.util.List;

/**
 * Response wrapper whose payload is the list of a specialist's visiting times.
 */
public class AppointTimeEntities extends Result {
    /**
     * Not initialised here, so it stays null if nothing fills it in.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One visiting time: its date and the time slot details.
     */
    public static class DataBean {
        private String date;
        private ContentBean content;

        public String getDate() {
            return date;
        }

        public ContentBean getContent() {
            return content;
        }

        /**
         * Fields keep their capitalised names, such as TDate and HName, and each getter is the
         * field name with a get prefix.
         */
        public static class ContentBean {
            private String TDate;
            private String TAmPm;
            private String Time;
            private String HName;
            private String Tid;

            public String getTDate() {
                return TDate;
            }

            public String getTAmPm() {
                return TAmPm;
            }

            public String getTime() {
                return Time;
            }

            public String getHName() {
                return HName;
            }

            public String getTid() {
                return Tid;
            }
        }
    }
}
