package com.daldedex.doctor.entities;

/**
 * A picture of an appointment with its description, built on the client.
 */
public class PicEntities {
    /**
     * Both values are kept as given; neither is checked for null or empty.
     */
    private String picUrl;
    private String picDetails;

    public PicEntities(String picUrl, String picDetails) {
        this.picUrl = picUrl;
        this.picDetails = picDetails;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPicDetails() {
        return picDetails;
    }
}
