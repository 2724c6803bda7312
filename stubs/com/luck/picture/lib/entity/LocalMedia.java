// Stand-in for PictureSelector's LocalMedia: one picked or previewed picture (a file path or a
// URL).
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * A picture with its path and, once picked, its compressed path.
 */
public class LocalMedia implements Serializable {
    private final String path;
    private final long duration;
    private final int mimeType;
    private final String pictureType;
    private String compressPath;

    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
