/*
 * Defines a DataBean that pairs a name with a select flag, with both set through the constructor.
 * The data list declared at the end is private, and this class has no getter or setter for it.
 */
package com.daldedex.doctor.entities;

import java.util.List;

public class MedicalEntities extends Result {
    public static class DataBean {
        private boolean select;
        private String Name;


        /**
         * Requires both values at construction, so there is no empty DataBean; for example, new
         * DataBean(false, "X") starts unselected.
         */
        public DataBean(boolean select, String name) {
            this.select = select;
            Name = name;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    private List<DataBean> data;
}
