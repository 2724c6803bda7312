/*
 * Wraps one page of specialists. Each DataBean holds eight strings and can be written to a Parcel
 * and rebuilt from one, so a specialist can be passed on whole between components.
 */
package com.daldedex.doctor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Response wrapper whose payload is a page of specialists.
 */
public class SpecialistEntities extends Result {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Parcelable specialist. DAvatar is relative to the server; outtype "2" or "3" limits the
     * kinds of appointment offered.
     */
    public static class DataBean implements Parcelable {
        private String Did;
        private String DName;
        private String DProfessionalTitle;
        private String DHospital;
        private String DLevel2Department;
        private String DAvatar;
        private String DBeGoodAt;
        /**
         * A string, so compare it to "2" or "3" with equals; any other value, null included,
         * brings none of the limits above.
         */
        private String outtype;

        /**
         * Reads Did, DName, DProfessionalTitle, DHospital, DLevel2Department, DAvatar, DBeGoodAt
         * and outtype in exactly the order writeToParcel writes them.
         */
        protected DataBean(Parcel in) {
            Did = in.readString();
            DName = in.readString();
            DProfessionalTitle = in.readString();
            DHospital = in.readString();
            DLevel2Department = in.readString();
            DAvatar = in.readString();
            DBeGoodAt = in.readString();
            outtype = in.readString();
        }

        /**
         * Android finds this static field by the name CREATOR to rebuild a specialist from a
         * Parcel.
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

        public String getDid() {
            return Did;
        }

        public String getDName() {
            return DName;
        }

        public String getDProfessionalTitle() {
            return DProfessionalTitle;
        }

        public String getDHospital() {
            return DHospital;
        }

        public String getDLevel2Department() {
            return DLevel2Department;
        }

        public String getDAvatar() {
            return DAvatar;
        }

        public String getDBeGoodAt() {
            return DBeGoodAt;
        }

        public String getOuttype() {
            return outtype;
        }

        @Override
        public int describeContents() {
            // 0 means the object holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the fields in the order the Parcel constructor reads them; adding a field
            // means adding it at the same place on both sides.
            dest.writeString(Did);
            dest.writeString(DName);
            dest.writeString(DProfessionalTitle);
            dest.writeString(DHospital);
            dest.writeString(DLevel2Department);
            dest.writeString(DAvatar);
            dest.writeString(DBeGoodAt);
            dest.writeString(outtype);
        }
    }
}
