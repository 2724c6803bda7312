/*
 * Carries an int flag and a list of notices. Each notice holds five strings and can be written to
 * a Parcel and rebuilt from one with its rid included. The Parcel constructor reads tokenid,
 * tokentitle, tokencontent, tokentime and rid in the order writeToParcel writes them.
 */
package com.daldedex.doctor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Response wrapper whose payload is a list of notices. flag 0 means some are unread.
 */
public class NotifyEntities extends Result {
    /**
     * An int, so it defaults to 0 when it is never filled in, and 0 reads as "some unread" under
     * the rule above.
     */
    private int flag;
    private List<DataBean> data;

    public int getFlag() {
        return flag;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Parcelable notice. rid is null while the notice is unread.
     */
    public static class DataBean implements Parcelable {
        private String tokenid;
        private String tokentitle;
        private String tokencontent;
        private String tokentime;
        private String rid;

        /**
         * Must stay in step with writeToParcel: a field added to one side has to be added at the
         * same place on the other.
         */
        protected DataBean(Parcel in) {
            tokenid = in.readString();
            tokentitle = in.readString();
            tokencontent = in.readString();
            tokentime = in.readString();
            rid = in.readString();
        }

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

        public String getTokenid() {
            return tokenid;
        }

        public String getTokentitle() {
            return tokentitle;
        }

        public String getTokencontent() {
            return tokencontent;
        }

        public String getTokentime() {
            return tokentime;
        }

        public String getRid() {
            return rid;
        }

        /**
         * rid is written to the parcel as well, so a value set here survives being passed on in a
         * Parcel.
         */
        public void setRid(String rid) {
            this.rid = rid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the five strings in the order the Parcel constructor reads them back; a null rid
         * is written as null and comes back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tokenid);
            dest.writeString(tokentitle);
            dest.writeString(tokencontent);
            dest.writeString(tokentime);
            dest.writeString(rid);
        }
    }
}
