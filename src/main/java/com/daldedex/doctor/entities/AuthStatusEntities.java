/*
 * Holds a list of DataBean entries under `data` of a Result subclass, each with three strings.
 * getHospital and getPosition turn null into "", while getDAuthState returns its raw value, which
 * may be null.
 */
package com.daldedex.doctor.entities;

import java.util.List;

public class AuthStatusEntities extends Result {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String Hospital;
        private String Position;
        private String DAuthState;

        public String getHospital() {
            // Returns "" for null so callers can concatenate or check the length without a null
            // check; an empty source value also comes back as "".
            return Hospital == null ? "" : Hospital;
        }

        public void setHospital(String Hospital) {
            this.Hospital = Hospital;
        }

        public String getPosition() {
            return Position == null ? "" : Position;
        }

        public void setPosition(String Position) {
            this.Position = Position;
        }

        public String getDAuthState() {
            // Has no default, unlike the other two getters, so callers comparing the state must
            // handle null.
            return DAuthState;
        }

        public void setDAuthState(String DAuthState) {
            this.DAuthState = DAuthState;
        }
    }
}
