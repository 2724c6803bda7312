package com.daldedex.doctor.entities;

/**
 * Reply to the upload of the two authentication images, with the paths the server stored them at.
 */
public class AuthEntities extends Result {
    /**
     * The capitalised names match the reply's keys. Renaming either field loses the stored path.
     */
    private String Dimage1;
    private String Dimage2;

    public String getDimage1() {
        return Dimage1;
    }

    public String getDimage2() {
        return Dimage2;
    }
}
