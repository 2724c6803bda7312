/*
 * Holds feedback records as a list of DataBean entries under `data` of a Result subclass. Each
 * entry has seven strings with plain getters and setters and no defaults, so every getter returns
 * null for a value that was never set.
 */
package com.daldedex.doctor.entities;

import java.util.List;

public class FeedbackHistoryEntities extends Result {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Has no constructor logic and no validation; all seven fields start as null.
     */
    public static class DataBean {
        private String bid;
        private String backid;
        private String backtype;
        private String backcontent;
        private String backtime;
        private String replytime;
        private String replycontent;

        /**
         * Returns the raw value; unlike the defaulting getters in other entities, a record with no
         * reply gives null here, so callers must null-check before displaying it.
         */
        public String getReplycontent() {
            return replycontent;
        }

        public void setReplycontent(String replycontent) {
            this.replycontent = replycontent;
        }

        public String getBid() {
            return bid;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public String getBackid() {
            return backid;
        }

        public void setBackid(String backid) {
            this.backid = backid;
        }

        public String getBacktype() {
            return backtype;
        }

        public void setBacktype(String backtype) {
            this.backtype = backtype;
        }

        public String getBackcontent() {
            return backcontent;
        }

        public void setBackcontent(String backcontent) {
            this.backcontent = backcontent;
        }

        public String getBacktime() {
            return backtime;
        }

        public void setBacktime(String backtime) {
            this.backtime = backtime;
        }

        /**
         * Pairs with getReplycontent; no check here keeps the two consistent, so either one can be
         * null while the other is set.
         */
        public String getReplytime() {
            return replytime;
        }

        public void setReplytime(String replytime) {
            this.replytime = replytime;
        }
    }
}
