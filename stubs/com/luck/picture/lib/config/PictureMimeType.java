// Stand-in for PictureSelector's PictureMimeType: the kinds of media the selector can list.
package com.luck.picture.lib.config;

/**
 * Media kinds.
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** Pictures only. */
    public static int ofImage() {
        return 1;
    }
}
