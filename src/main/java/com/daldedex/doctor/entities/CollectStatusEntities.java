package com.daldedex.doctor.entities;

/**
 * Reply telling whether an article is in the doctor's collection: flag "1" means collected.
 */
public class CollectStatusEntities extends Result {
    /**
     * A String, unlike the int flags elsewhere, so compare it with "1", not 1.
     */
    private String flag;

    public String getFlag() {
        return flag;
    }
}
