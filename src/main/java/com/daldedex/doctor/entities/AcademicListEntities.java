/*
 * Carries a list of academic-style entries, each a DataBean, under the `data` field of a Result
 * subclass. Each DataBean implements Android's Parcelable, so it can be flattened into a Parcel
 * and rebuilt from it. That round trip works only because the Parcel constructor and writeToParcel
 * handle the same 24 values in the same order: ten strings, the int flag, the string list
 * AKeyWord, then twelve more strings. Apart from getSALikeNumber, which substitutes "0", the
 * getters return the stored values unchanged, including null.
 */
package com.daldedex.doctor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Holds no state of its own beyond the list; getData returns the same list reference set by
 * setData, or null if it was never set.
 */
public class AcademicListEntities extends Result {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Adding a field here is a three-step change: declare it, read it in the Parcel constructor,
     * and write it in writeToParcel at the matching position.
     */
    public static class DataBean implements Parcelable {
        private String Aid;
        private String ATitle;
        private String AContent;
        private String AType;
        private String AReleaseTime;
        private String HXRoomId;
        private String SAReleaseTime;
        private String Did;
        private String DName;
        private String DAvatar;
        private int flag;
        private List<String> AKeyWord;
        private String SAid;
        private String SATitle;
        private String SAabstract;
        private String SACoverPicUrl;
        private String Sid;
        private String SAtype;
        private String SALikeNumber;
        private String SACollectNumber;

        private String DProfessionalTitle;
        private String DHospital;
        private String DLevel1Department;
        private String DLevel2Department;

        /**
         * Rebuilds an entry from a Parcel, reading values strictly in the order writeToParcel
         * wrote them. Parcel reads are positional, so one missing or extra read shifts every later
         * field. For example, dropping the HXRoomId read would put the SAReleaseTime string into
         * HXRoomId.
         */
        protected DataBean(Parcel in) {
            Aid = in.readString();
            ATitle = in.readString();
            AContent = in.readString();
            AType = in.readString();
            AReleaseTime = in.readString();
            HXRoomId = in.readString();
            SAReleaseTime = in.readString();
            Did = in.readString();
            DName = in.readString();
            DAvatar = in.readString();
            // Must be readInt because flag was written with writeInt; reading it as a string here
            // would misalign every value after it.
            flag = in.readInt();
            // Pairs with writeStringList; a null list written there comes back as null here rather
            // than as an empty list.
            AKeyWord = in.createStringArrayList();
            SAid = in.readString();
            SATitle = in.readString();
            SAabstract = in.readString();
            SACoverPicUrl = in.readString();
            Sid = in.readString();
            SAtype = in.readString();
            SALikeNumber = in.readString();
            SACollectNumber = in.readString();
            DProfessionalTitle = in.readString();
            DHospital = in.readString();
            DLevel1Department = in.readString();
            DLevel2Department = in.readString();
        }

        /**
         * Android rebuilds Parcelable objects through this public static CREATOR field, so it must
         * keep this name and type; createFromParcel delegates to the protected Parcel constructor.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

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

        public String getDHospital() {
            return DHospital;
        }

        public void setDHospital(String DHospital) {
            this.DHospital = DHospital;
        }

        public String getDProfessionalTitle() {
            return DProfessionalTitle;
        }

        public void setDProfessionalTitle(String DProfessionalTitle) {
            this.DProfessionalTitle = DProfessionalTitle;
        }

        public String getSAReleaseTime() {
            return SAReleaseTime;
        }

        public void setSAReleaseTime(String SAReleaseTime) {
            this.SAReleaseTime = SAReleaseTime;
        }

        public String getSAid() {
            return SAid;
        }

        public void setSAid(String SAid) {
            this.SAid = SAid;
        }

        public String getSATitle() {
            return SATitle;
        }

        public void setSATitle(String SATitle) {
            this.SATitle = SATitle;
        }

        public String getSAabstract() {
            return SAabstract;
        }

        public void setSAabstract(String SAabstract) {
            this.SAabstract = SAabstract;
        }

        public String getSACoverPicUrl() {
            return SACoverPicUrl;
        }

        public void setSACoverPicUrl(String SACoverPicUrl) {
            this.SACoverPicUrl = SACoverPicUrl;
        }

        public String getSid() {
            return Sid;
        }

        public void setSid(String Sid) {
            this.Sid = Sid;
        }

        public String getSAtype() {
            return SAtype;
        }

        public void setSAtype(String SAtype) {
            this.SAtype = SAtype;
        }

        public String getSALikeNumber() {
            // Returns "0" when the stored value is null or empty, so callers can display or parse
            // it without a null check: null gives "0", "" gives "0", and "12" gives "12". The
            // field itself is left unchanged, and getSACollectNumber has no such default.
            return SALikeNumber != null && !SALikeNumber.equals("") ? SALikeNumber : "0";
        }

        public void setSALikeNumber(String SALikeNumber) {
            this.SALikeNumber = SALikeNumber;
        }

        public String getSACollectNumber() {
            return SACollectNumber;
        }

        public void setSACollectNumber(String SACollectNumber) {
            this.SACollectNumber = SACollectNumber;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getHXRoomId() {
            return HXRoomId;
        }

        public void setHXRoomId(String HXRoomId) {
            this.HXRoomId = HXRoomId;
        }

        public String getAid() {
            return Aid;
        }

        public void setAid(String Aid) {
            this.Aid = Aid;
        }

        public String getATitle() {
            return ATitle;
        }

        public void setATitle(String ATitle) {
            this.ATitle = ATitle;
        }

        public String getAContent() {
            return AContent;
        }

        public void setAContent(String AContent) {
            this.AContent = AContent;
        }

        public String getAType() {
            return AType;
        }

        public void setAType(String AType) {
            this.AType = AType;
        }

        public String getAReleaseTime() {
            return AReleaseTime;
        }

        public void setAReleaseTime(String AReleaseTime) {
            this.AReleaseTime = AReleaseTime;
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

        public String getDAvatar() {
            return DAvatar;
        }

        public void setDAvatar(String DAvatar) {
            this.DAvatar = DAvatar;
        }

        public List<String> getAKeyWord() {
            return AKeyWord;
        }

        public void setAKeyWord(List<String> AKeyWord) {
            this.AKeyWord = AKeyWord;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the entry holds only strings, an int and a string list, with no
            // file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Aid);
            dest.writeString(ATitle);
            dest.writeString(AContent);
            dest.writeString(AType);
            dest.writeString(AReleaseTime);
            dest.writeString(HXRoomId);
            dest.writeString(SAReleaseTime);
            dest.writeString(Did);
            dest.writeString(DName);
            dest.writeString(DAvatar);
            dest.writeInt(flag);
            dest.writeStringList(AKeyWord);
            dest.writeString(SAid);
            dest.writeString(SATitle);
            dest.writeString(SAabstract);
            dest.writeString(SACoverPicUrl);
            dest.writeString(Sid);
            dest.writeString(SAtype);
            // Writes the raw field rather than getSALikeNumber, so a null like count stays null
            // after the round trip and only the getter turns it into "0".
            dest.writeString(SALikeNumber);
            dest.writeString(SACollectNumber);
            dest.writeString(DProfessionalTitle);
            dest.writeString(DHospital);
            dest.writeString(DLevel1Department);
            dest.writeString(DLevel2Department);
        }
    }
}
