/*
 * Holds the patient list in two levels: label groups (DataBean), each holding its patients
 * (PatientBean), plus a readflag string. Both levels can be written to a Parcel and rebuilt from
 * one. DataBean writes its name and then the patient list with writeTypedList, and reads the list
 * back with createTypedArrayList using PatientBean.CREATOR. Each level reads its fields in the
 * same order it writes them.
 */
package com.daldedex.doctor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Response wrapper whose payload is the doctor's patients grouped by label. readflag "1" means
 * there are new patient requests.
 */
public class PatientEntities extends Result {
    /**
     * A string, so compare it to "1" with equals; it is null when nothing fills it in.
     */
    private String readflag;
    private List<DataBean> data;

    public String getReadflag() {
        return readflag;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Parcelable label group; TagName "未分组" holds the patients without a label.
     */
    public static class DataBean implements Parcelable {
        private String TagName;
        private List<PatientBean> patient;

        protected DataBean(Parcel in) {
            TagName = in.readString();
            // Pairs with writeTypedList below; if a null list was written, this gives null, so
            // patient can still be null after unparcelling.
            patient = in.createTypedArrayList(PatientBean.CREATOR);
        }

        /**
         * Android finds this static field by the name CREATOR to rebuild a group from a Parcel.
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

        public String getTagName() {
            return TagName;
        }

        public List<PatientBean> getPatient() {
            return patient;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(TagName);
            // writeTypedList writes the count first and then each patient through its own
            // writeToParcel, which is what createTypedArrayList expects.
            dest.writeTypedList(patient);
        }

        /**
         * Parcelable patient. patientAvatar is a path relative to the server, HXname is null for a
         * patient without a chat account.
         */
        public static class PatientBean implements Parcelable {
            private String patientId;
            private String patientName;
            private String patientPhone;
            private String patientSex;
            private String patientAvatar;
            private String HXname;

            /**
             * Reads patientId, patientName, patientPhone, patientSex, patientAvatar and HXname in
             * the same order writeToParcel writes them. Since every field is a string, a mismatch
             * would swap values without any error.
             */
            protected PatientBean(Parcel in) {
                patientId = in.readString();
                patientName = in.readString();
                patientPhone = in.readString();
                patientSex = in.readString();
                patientAvatar = in.readString();
                HXname = in.readString();
            }

            /**
             * createTypedArrayList in DataBean uses this to rebuild each patient.
             */
            public static final Creator<PatientBean> CREATOR = new Creator<PatientBean>() {
                @Override
                public PatientBean createFromParcel(Parcel in) {
                    return new PatientBean(in);
                }

                @Override
                public PatientBean[] newArray(int size) {
                    return new PatientBean[size];
                }
            };

            public String getPatientId() {
                return patientId;
            }

            public String getPatientName() {
                return patientName;
            }

            public String getPatientPhone() {
                return patientPhone;
            }

            public String getPatientSex() {
                return patientSex;
            }

            public String getPatientAvatar() {
                return patientAvatar;
            }

            public String getHXname() {
                return HXname;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the same six strings in the constructor's order; a null HXname is written as
             * null and read back as null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(patientId);
                dest.writeString(patientName);
                dest.writeString(patientPhone);
                dest.writeString(patientSex);
                dest.writeString(patientAvatar);
                dest.writeString(HXname);
            }
        }
    }
}
