// Stand-in for PictureSelector's entry class: opens the picture picker for a result, reads the
// picked pictures back from the result Intent, and opens a full-screen preview.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture picking and preview for one activity.
 */
public final class PictureSelector {
    /** Result Intent extra holding the picked pictures, an ArrayList of LocalMedia. */
    static final String EXTRA_RESULT = "picture_selector.result";

    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Starts setting up a picker of this media kind. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    /** Shows the picture at position of medias full screen. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        Intent intent = new Intent(activity, PictureExternalPreviewActivity.class)
                .putExtra(PictureExternalPreviewActivity.EXTRA_MEDIAS, new ArrayList<>(medias))
                .putExtra(PictureExternalPreviewActivity.EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    /** The pictures picked, read from the picker's result Intent; empty when there are none. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = data == null ? null
                : (List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT);
        return result == null ? new ArrayList<LocalMedia>() : result;
    }
}
