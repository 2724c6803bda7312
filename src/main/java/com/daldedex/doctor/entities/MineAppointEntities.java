/*
 * Wraps a list of appointment rows. Every field is a string read through a getter, and rid is the
 * only field that has a setter.
 */
package com.daldedex.doctor.entities;

import java.util.List;

/**
 * Response wrapper whose payload is the doctor's list of appointments.
 */
public class MineAppointEntities extends Result {
    /**
     * Not initialised here, so it is null when the reply carries no list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One appointment row. rid is null while the appointment is unread.
     */
    public static class DataBean {
        private String poId;
        private String rid;
        private String orderNum;
        private String proName;
        private String orderHospitalName;
        private String orderDate;
        private String status;
        private String sicknessName;
        private String DName;
        private String DProfessionalTitle;

        public String getPoId() {
            return poId;
        }

        public String getRid() {
            return rid;
        }

        /**
         * rid is the only mutable field; a caller can fill it in on a row it already holds, which
         * changes that row's unread state under the rule above.
         */
        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getProName() {
            return proName;
        }

        public String getOrderHospitalName() {
            return orderHospitalName;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public String getStatus() {
            return status;
        }

        public String getSicknessName() {
            return sicknessName;
        }

        public String getDName() {
            return DName;
        }

        public String getDProfessionalTitle() {
            return DProfessionalTitle;
        }
    }
}
