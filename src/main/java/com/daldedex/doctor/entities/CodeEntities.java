package com.daldedex.doctor.entities;

/**
 * Reply to a verification-code request; data is the code sent by SMS.
 */
public class CodeEntities extends Result {
    /**
     * A String, so a code with leading zeros keeps them.
     */
    private String data;

    public String getData() {
        return data;
    }
}
