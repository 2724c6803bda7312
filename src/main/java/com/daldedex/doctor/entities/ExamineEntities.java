/*
 * Wraps a list of projects, each holding id, name and description strings. Each project can be
 * written to a Parcel and rebuilt from one, with the same three fields in the same order on both
 * sides.
 */
package com.daldedex.doctor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Response wrapper whose payload is the list of examine projects.
 */
public class ExamineEntities extends Result {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Parcelable examine project, passed to the booking screen.
     */
    public static class DataBean implements Parcelable {
        private String proId;
        private String proName;
        private String proDescribe;

        /**
         * Reads proId, proName and proDescribe in exactly the order writeToParcel writes them;
         * changing the order on one side only would swap the values.
         */
        protected DataBean(Parcel in) {
            proId = in.readString();
            proName = in.readString();
            proDescribe = in.readString();
        }

        /**
         * Android looks up this static field by the name CREATOR to rebuild a DataBean from a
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

        public String getProId() {
            return proId;
        }

        public String getProName() {
            return proName;
        }

        public String getProDescribe() {
            return proDescribe;
        }

        @Override
        public int describeContents() {
            // 0 means the object holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(proId);
            dest.writeString(proName);
            dest.writeString(proDescribe);
        }
    }
}
