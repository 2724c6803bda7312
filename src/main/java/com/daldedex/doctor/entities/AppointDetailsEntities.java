/*
 * Holds the details of a single order or appointment as one DataBean under `data` of a Result
 * subclass; unlike the list entities, this DataBean is not Parcelable. Three getters normalise
 * missing values: getPayTime and getGenOrderTime return "" for null, and getStatus returns "1" for
 * null or empty. All other getters return stored values unchanged. proName is private and has no
 * setter, so code that builds a DataBean by hand cannot fill it.
 */
package com.daldedex.doctor.entities;

import java.util.List;

public class AppointDetailsEntities extends Result {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Carries order fields, patient and expert ids, scheduling strings, and two image lists; none
     * of the fields are validated or cross-checked.
     */
    public static class DataBean {
        private String orderNum;
        private String patientId;
        private String expertId;
        private String orderId;
        private String orderType;
        private String subType;
        private String sicknessName;
        private String sicknessLocation;
        private String sicknessDescribe;
        private String subName;
        private String subPhone;
        private String orderHospitalName;
        private String orderDate;
        private String payTime;
        private String TAmPm;
        private String Time;
        private String DName;
        private String DProfessionalTitle;
        /**
         * imgUrl and imgDescribe are kept as two separate lists, and nothing here checks that they
         * have the same length. Code that pairs them by index must bounds-check both lists.
         */
        private List<String> imgUrl;
        private List<String> imgDescribe;
        private String patientName;
        private String genOrderTime;
        private String status;
        private String proName;

        public void setGenOrderTime(String genOrderTime) {
            this.genOrderTime = genOrderTime;
        }

        public String getPayTime() {
            // Turns a null pay time into "", so string concatenation gives "Paid: " instead of
            // "Paid: null". An empty string from the source is returned as "".
            return payTime == null ? "" : payTime;
        }

        public String getGenOrderTime() {
            // Uses the same null-to-"" rule as getPayTime, so callers can use the value directly
            // without a null check.
            return genOrderTime == null ? "" : genOrderTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getStatus() {
            // Defaults a null or empty status to "1": null gives "1", "" gives "1", and "3" gives
            // "3". Callers therefore cannot tell a missing status from an explicit "1". setStatus
            // stores the raw value, so the default is applied only on read.
            return status != null && !status.equals("") ? status : "1";
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPatientId() {
            return patientId;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public String getExpertId() {
            return expertId;
        }

        public void setExpertId(String expertId) {
            this.expertId = expertId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getSubType() {
            return subType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public String getSicknessName() {
            return sicknessName;
        }

        public void setSicknessName(String sicknessName) {
            this.sicknessName = sicknessName;
        }

        public String getSicknessLocation() {
            return sicknessLocation;
        }

        public void setSicknessLocation(String sicknessLocation) {
            this.sicknessLocation = sicknessLocation;
        }

        public String getSicknessDescribe() {
            return sicknessDescribe;
        }

        public void setSicknessDescribe(String sicknessDescribe) {
            this.sicknessDescribe = sicknessDescribe;
        }

        public String getOrderHospitalName() {
            return orderHospitalName;
        }

        public void setOrderHospitalName(String orderHospitalName) {
            this.orderHospitalName = orderHospitalName;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public String getDName() {
            return DName;
        }

        public void setDName(String DName) {
            this.DName = DName;
        }

        public String getDProfessionalTitle() {
            return DProfessionalTitle;
        }

        public void setDProfessionalTitle(String DProfessionalTitle) {
            this.DProfessionalTitle = DProfessionalTitle;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getTAmPm() {
            return TAmPm;
        }

        public void setTAmPm(String TAmPm) {
            this.TAmPm = TAmPm;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        public String getSubName() {
            return subName;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }

        public String getSubPhone() {
            return subPhone;
        }

        public void setSubPhone(String subPhone) {
            this.subPhone = subPhone;
        }

        public List<String> getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(List<String> imgUrl) {
            this.imgUrl = imgUrl;
        }

        public List<String> getImgDescribe() {
            return imgDescribe;
        }

        public void setImgDescribe(List<String> imgDescribe) {
            this.imgDescribe = imgDescribe;
        }

        /**
         * Returns null unless the field was filled by some means other than the methods in this
         * class, because proName has no setter.
         */
        public String getProName() {
            return proName;
        }
    }
}
