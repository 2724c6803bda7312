/*
 * Holds a list of hospital-style DataBean entries under `data` of a Result subclass, each with
 * three strings plus a Select flag. Select starts false and changes only through setSelect, which
 * lets callers keep selection state on each entry alongside the data.
 */
package com.daldedex.doctor.entities;

import java.util.List;

public class HospitalEntities extends Result {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String Hid;
        private String HName;
        private String HLevel;
        /**
         * Explicitly false at construction, so a freshly created list has nothing selected until
         * setSelect is called.
         */
        private boolean Select = false;

        public boolean isSelect() {
            return Select;
        }

        public void setSelect(boolean select) {
            Select = select;
        }

        public String getHid() {
            return Hid;
        }

        public void setHid(String Hid) {
            this.Hid = Hid;
        }

        public String getHName() {
            return HName;
        }

        public void setHName(String HName) {
            this.HName = HName;
        }

        public String getHLevel() {
            return HLevel;
        }

        public void setHLevel(String HLevel) {
            this.HLevel = HLevel;
        }
    }
}
