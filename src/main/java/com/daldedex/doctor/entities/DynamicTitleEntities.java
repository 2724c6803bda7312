/*
 * Holds a list of category-like DataBean entries under `data` of a Result subclass; each entry is
 * Parcelable. The Parcel constructor and writeToParcel agree on six strings in this order: Sid,
 * SCateName, SCateProvince, SCateCity, SCreateTime, Sstatus. SCateWeight is an Object and is not
 * parcelled, so it is null after a round trip. The two-argument constructor builds an entry from
 * just an id and a name.
 */
package com.daldedex.doctor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DynamicTitleEntities extends Result {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {
        private String Sid;
        private String SCateName;
        /**
         * Declared as Object with no fixed type, and excluded from both Parcel methods, so its
         * value is lost when an entry passes through a Parcel.
         */
        private Object SCateWeight;
        private String SCateProvince;
        private String SCateCity;
        private String SCreateTime;
        private String Sstatus;

        /**
         * Builds an entry locally from an id and a name only; province, city, create time, status
         * and weight stay null.
         */
        public DataBean(String sid, String SCateName) {
            this.Sid = sid;
            this.SCateName = SCateName;
        }

        /**
         * Reads the six strings in the same order writeToParcel writes them; Parcel reads are
         * positional, so a mismatch shifts every later value into the wrong field.
         */
        protected DataBean(Parcel in) {
            Sid = in.readString();
            SCateName = in.readString();
            SCateProvince = in.readString();
            SCateCity = in.readString();
            SCreateTime = in.readString();
            Sstatus = in.readString();
        }

        /**
         * Android looks up this public static CREATOR to rebuild entries, and to build typed
         * arrays of them through newArray.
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

        public Object getSCateWeight() {
            return SCateWeight;
        }

        public void setSCateWeight(Object SCateWeight) {
            this.SCateWeight = SCateWeight;
        }

        public String getSCateProvince() {
            return SCateProvince;
        }

        public void setSCateProvince(String SCateProvince) {
            this.SCateProvince = SCateProvince;
        }

        public String getSCateCity() {
            return SCateCity;
        }

        public void setSCateCity(String SCateCity) {
            this.SCateCity = SCateCity;
        }

        public String getSCreateTime() {
            return SCreateTime;
        }

        public void setSCreateTime(String SCreateTime) {
            this.SCreateTime = SCreateTime;
        }

        public String getSstatus() {
            return Sstatus;
        }

        public void setSstatus(String Sstatus) {
            this.Sstatus = Sstatus;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Sid);
            dest.writeString(SCateName);
            dest.writeString(SCateProvince);
            dest.writeString(SCateCity);
            dest.writeString(SCreateTime);
            dest.writeString(Sstatus);
        }
    }
}
