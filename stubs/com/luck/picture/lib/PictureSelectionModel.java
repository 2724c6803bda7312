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

    /** theme: the style the picker activity uses. */
    public PictureSelectionModel a(int themeStyleId) {
        theme = themeStyleId;
        return this;
    }

    /** maxSelectNum: the picker returns when this many pictures are tapped. */
    public PictureSelectionModel c(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** minSelectNum; the picker returns what was tapped. */
    public PictureSelectionModel d(int minSelectNum) {
        return this;
    }

    /** imageSpanCount; the picker lists one picture a row. */
    public PictureSelectionModel e(int imageSpanCount) {
        return this;
    }

    /** selectionMode; maxSelectNum decides how many are picked. */
    public PictureSelectionModel b(int selectionMode) {
        return this;
    }

    /** previewImage; the picker has no preview. */
    public PictureSelectionModel d(boolean preview) {
        return this;
    }

    /** compressGrade; pictures are not re-encoded. */
    public PictureSelectionModel g(int compressGrade) {
        return this;
    }

    /** isCamera; the picker has no camera. */
    public PictureSelectionModel c(boolean camera) {
        return this;
    }

    /** isZoomAnim; the picker has no animation. */
    public PictureSelectionModel b(boolean zoomAnim) {
        return this;
    }

    /** compress: the picked pictures get a compressed path (here the picked file itself). */
    public PictureSelectionModel a(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** compressMode; pictures are not re-encoded. */
    public PictureSelectionModel f(int compressMode) {
        return this;
    }

    /** glideOverride; the list shows thumbnails of a fixed size. */
    public PictureSelectionModel a(int width, int height) {
        return this;
    }

    /** forResult: opens the picker; the result comes to the activity's onActivityResult. */
    public void h(int requestCode) {
        Intent intent = new Intent(selector.activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MIME_TYPE, mimeType)
                .putExtra(PictureSelectorActivity.EXTRA_THEME, theme)
                .putExtra(PictureSelectorActivity.EXTRA_MAX, maxSelectNum)
                .putExtra(PictureSelectorActivity.EXTRA_COMPRESS, compress);
        selector.activity.startActivityForResult(intent, requestCode);
    }
}
