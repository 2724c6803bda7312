// Stand-in for PictureSelector's full-screen preview: shows one picture of a list (file or URL);
// a tap closes it.
package com.luck.picture.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Preview of the picture at EXTRA_POSITION of EXTRA_MEDIAS.
 */
public class PictureExternalPreviewActivity extends Activity {
    static final String EXTRA_MEDIAS = "picture_preview.medias";
    static final String EXTRA_POSITION = "picture_preview.position";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<LocalMedia> medias = (List<LocalMedia>) getIntent().getSerializableExtra(EXTRA_MEDIAS);
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // Only the picture at the given position is shown, with no paging to the others in the
        // list, unlike PictureSelector's own preview, which pages through the whole list.
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(image);
        if (medias != null && position >= 0 && position < medias.size()) {
            Glide.with(this).load(medias.get(position).getPath()).into(image);
        }
    }
}
