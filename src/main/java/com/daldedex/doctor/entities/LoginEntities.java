/*
 * Holds one account profile as a DataBean under `data` of a Result subclass. The DataBean has 23
 * string fields and a list of MysocietyBean entries, each with an Sid and an SCateName. Every
 * getter returns its stored value unchanged, with no defaults, so any absent field reads as null.
 * The nested list is returned by reference, so changes a caller makes to it are seen by every
 * later getMysociety call.
 */
package com.daldedex.doctor.entities;

import java.util.List;

public class LoginEntities extends Result {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups account, location, affiliation, image and credential-related strings without
     * validating any of them. Fields that were never set stay null.
     */
    public static class DataBean {
        private String aname;
        private String DArea;
        private String DAuthState;
        private String DAvatar;
        private String DBeGoodAt;
        private String DCity;
        private String DCreateTime;
        private String DHospital;
        private String DImage1;
        private String DImage2;
        private String DLevel1Department;
        private String DLevel2Department;
        private String DName;
        private String DPhone;
        private String DProfessionalTitle;
        private String DProvince;
        private String DPwd;
        private String DSex;
        private String DType;
        private String Did;
        private String HXname;
        private String HXpwd;
        private String ANameInitial;
        /**
         * Null until setMysociety is called; callers iterating it must handle null as well as an
         * empty list.
         */
        private List<MysocietyBean> mysociety;

        public String getAname() {
            return aname;
        }

        public void setAname(String aname) {
            this.aname = aname;
        }

        public String getDSex() {
            return DSex;
        }

        public void setDSex(String DSex) {
            this.DSex = DSex;
        }

        public String getDid() {
            return Did;
        }

        public void setDid(String Did) {
            this.Did = Did;
        }

        public String getDName() {
            return DName;
        }

        public void setDName(String DName) {
            this.DName = DName;
        }


        public String getHXname() {
            return HXname;
        }

        public void setHXname(String HXname) {
            this.HXname = HXname;
        }

        public String getHXpwd() {
            return HXpwd;
        }

        public void setHXpwd(String HXpwd) {
            this.HXpwd = HXpwd;
        }

        /**
         * Stored independently of aname; nothing here derives it from or checks it against aname.
         */
        public String getANameInitial() {
            return ANameInitial;
        }

        public void setANameInitial(String ANameInitial) {
            this.ANameInitial = ANameInitial;
        }

        public String getDPhone() {
            return DPhone;
        }

        public void setDPhone(String DPhone) {
            this.DPhone = DPhone;
        }

        public String getDPwd() {
            return DPwd;
        }

        public void setDPwd(String DPwd) {
            this.DPwd = DPwd;
        }

        public String getDProvince() {
            return DProvince;
        }

        public void setDProvince(String DProvince) {
            this.DProvince = DProvince;
        }

        public String getDCity() {
            return DCity;
        }

        public void setDCity(String DCity) {
            this.DCity = DCity;
        }

        public String getDArea() {
            return DArea;
        }

        public void setDArea(String DArea) {
            this.DArea = DArea;
        }

        public String getDHospital() {
            return DHospital;
        }

        public void setDHospital(String DHospital) {
            this.DHospital = DHospital;
        }

        public String getDLevel1Department() {
            return DLevel1Department;
        }

        public void setDLevel1Department(String DLevel1Department) {
            this.DLevel1Department = DLevel1Department;
        }

        public String getDLevel2Department() {
            return DLevel2Department;
        }

        public void setDLevel2Department(String DLevel2Department) {
            this.DLevel2Department = DLevel2Department;
        }

        public String getDProfessionalTitle() {
            return DProfessionalTitle;
        }

        public void setDProfessionalTitle(String DProfessionalTitle) {
            this.DProfessionalTitle = DProfessionalTitle;
        }

        public String getDType() {
            return DType;
        }

        public void setDType(String DType) {
            this.DType = DType;
        }

        public String getDBeGoodAt() {
            return DBeGoodAt;
        }

        public void setDBeGoodAt(String DBeGoodAt) {
            this.DBeGoodAt = DBeGoodAt;
        }

        public String getDImage1() {
            return DImage1;
        }

        public void setDImage1(String DImage1) {
            this.DImage1 = DImage1;
        }

        public String getDImage2() {
            return DImage2;
        }

        public void setDImage2(String DImage2) {
            this.DImage2 = DImage2;
        }

        public String getDAvatar() {
            return DAvatar;
        }

        public void setDAvatar(String DAvatar) {
            this.DAvatar = DAvatar;
        }

        public String getDAuthState() {
            return DAuthState;
        }

        public void setDAuthState(String DAuthState) {
            this.DAuthState = DAuthState;
        }

        public String getDCreateTime() {
            return DCreateTime;
        }

        public void setDCreateTime(String DCreateTime) {
            this.DCreateTime = DCreateTime;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing elements through the
         * result changes this bean.
         */
        public List<MysocietyBean> getMysociety() {
            return mysociety;
        }

        public void setMysociety(List<MysocietyBean> mysociety) {
            this.mysociety = mysociety;
        }

        /**
         * Has the same two fields as DynamicTitleEntities.DataBean but is a separate type and is
         * not Parcelable. Converting one means copying the values, for example new
         * DynamicTitleEntities.DataBean(getSid(), getSCateName()).
         */
        public static class MysocietyBean {
            private String Sid;
            private String SCateName;

            public String getSid() {
                return Sid;
            }

            public void setSid(String Sid) {
                this.Sid = Sid;
            }

            public String getSCateName() {
                return SCateName;
            }

            public void setSCateName(String SCateName) {
                this.SCateName = SCateName;
            }
        }
    }
}
