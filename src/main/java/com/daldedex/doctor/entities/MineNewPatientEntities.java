package com.daldedex.doctor.entities;

import java.util.List;

/**
 * Response wrapper whose payload is the list of patients asking to join the doctor. Each entry has
 * the same fields as a patient of PatientEntities.
 */
public class MineNewPatientEntities extends Result {
    /**
     * Reuses the patient type of PatientEntities, so changing that class changes how these replies
     * parse.
     */
    private List<PatientEntities.DataBean.PatientBean> data;

    public List<PatientEntities.DataBean.PatientBean> getData() {
        return data;
    }
}
