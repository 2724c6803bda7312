package com.daldedex.doctor.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo in a photo list, built on the client. path is the local file of a new photo, imgUrl the
 * address of a photo already on the server; the describe "添加图片" marks the add button.
 */
public class HealthPhotoEntities implements Parcelable {
    private String describe;
    private String path;
    private String imgUrl;

    /**
     * Leaves all three fields null.
     */
    public HealthPhotoEntities() {
    }

    /**
     * Only describe is set, and path and imgUrl stay null. This is how the add-button entry is
     * built.
     */
    public HealthPhotoEntities(String describe) {
        this.describe = describe;
    }

    /**
     * For a photo already on the server, path stays null until setPath.
     */
    public HealthPhotoEntities(String imgUrl, String describe) {
        this.imgUrl = imgUrl;
        this.describe = describe;
    }

    /**
     * Reads in the same order writeToParcel writes: describe, path, imgUrl. A mismatch swaps the
     * fields after unparcelling.
     */
    protected HealthPhotoEntities(Parcel in) {
        describe = in.readString();
        path = in.readString();
        imgUrl = in.readString();
    }

    public static final Creator<HealthPhotoEntities> CREATOR = new Creator<HealthPhotoEntities>() {
        @Override
        public HealthPhotoEntities createFromParcel(Parcel in) {
            return new HealthPhotoEntities(in);
        }

        @Override
        public HealthPhotoEntities[] newArray(int size) {
            return new HealthPhotoEntities[size];
        }
    };

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getPath() {
        return path;
    }

    /**
     * path has a setter but imgUrl has none, so a server photo's address is fixed once the object
     * is built.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(describe);
        dest.writeString(path);
        dest.writeString(imgUrl);
    }
}
