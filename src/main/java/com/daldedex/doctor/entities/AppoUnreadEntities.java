package com.daldedex.doctor.entities;

/**
 * Reply telling whether the doctor has unread appointments: flag 0 means there are unread ones.
 */
public class AppoUnreadEntities extends Result {
    /**
     * An int, unlike CollectStatusEntities' String flag, so compare it with 0, not "0".
     */
    private int flag;

    public int getFlag() {
        return flag;
    }
}
