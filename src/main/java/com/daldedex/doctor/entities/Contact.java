/*
 * Pairs a PatientEntities.DataBean.PatientBean with an index string. index is set only by the
 * constructor and has no setter. Nothing in this class assigns name, so getName returns null
 * unless the field is filled some other way.
 */
package com.daldedex.doctor.entities;

public class Contact {
    private PatientEntities.DataBean.PatientBean patient;
    private String index;
    private String name;

    /**
     * Stores both arguments as given, without null checks; index can later be read but not
     * replaced.
     */
    public Contact(String index, PatientEntities.DataBean.PatientBean patient) {
        this.index = index;
        this.patient = patient;
    }

    public PatientEntities.DataBean.PatientBean getPatient() {
        return patient;
    }

    public void setPatient(PatientEntities.DataBean.PatientBean patient) {
        this.patient = patient;
    }

    public String getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }
}
