package com.daldedex.doctor.entities;

/**
 * Envelope of every server reply: ret 0 means success, msg is shown to the user, avatari is the
 * stored path after an avatar upload. Every entity extends it.
 */
public class Result {
    /**
     * When the key is absent, ret keeps the int default 0, which reads as success.
     */
    private int ret;
    private String msg;
    private String avatari;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public String getAvatari() {
        return avatari;
    }
}
