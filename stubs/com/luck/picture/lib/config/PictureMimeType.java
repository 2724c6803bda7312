// Stand-in for PictureSelector's PictureMimeType: the kinds of media the selector can list.
package com.luck.picture.lib.config;

/**
 * Media kinds.
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** ofImage: pictures only. */
    public static int b() {
        return 1;
    }
}
