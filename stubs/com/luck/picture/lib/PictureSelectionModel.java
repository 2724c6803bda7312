// Stand-in for PictureSelector's PictureSelectionModel: the picker settings, ending in forResult,
// which starts the picker activity.
package com.luck.picture.lib;

import android.content.Intent;

/**
 * Settings of one picker run.
 */
public class PictureSelectionModel {
    private final PictureSelector selector;
    private final int mimeType;
    private int theme;
    private int maxSelectNum = 9;
    private boolean compress;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    /** The style the picker activity uses. */
    public PictureSelectionModel theme(int themeStyleId) {
        theme = themeStyleId;
        return this;
    }

    /** The picker returns when this many pictures are tapped. */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** The picker returns what was tapped. */
    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    /** The picker lists one picture a row. */
    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        // Ignored here; in PictureSelector this sets the number of grid columns.
        return this;
    }

    /** maxSelectNum decides how many are picked. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        return this;
    }

    /** The picker has no preview. */
    public PictureSelectionModel previewImage(boolean preview) {
        return this;
    }

    /** Pictures are not re-encoded. */
    public PictureSelectionModel compressGrade(int compressGrade) {
        return this;
    }

    /** The picker has no camera. */
    public PictureSelectionModel isCamera(boolean camera) {
        // Ignored here; in PictureSelector this adds a grid tile that opens the camera.
        return this;
    }

    /** The picker has no animation. */
    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    /** The picked pictures get a compressed path (here the picked file itself). */
    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** Pictures are not re-encoded. */
    public PictureSelectionModel compressMode(int compressMode) {
        return this;
    }

    /** The list shows thumbnails of a fixed size. */
    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    /** Opens the picker; the result comes to the activity's onActivityResult. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(selector.activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MIME_TYPE, mimeType)
                .putExtra(PictureSelectorActivity.EXTRA_THEME, theme)
                .putExtra(PictureSelectorActivity.EXTRA_MAX, maxSelectNum)
                .putExtra(PictureSelectorActivity.EXTRA_COMPRESS, compress);
        selector.activity.startActivityForResult(intent, requestCode);
    }
}
