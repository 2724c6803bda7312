// Stand-in for PictureSelector's picker screen: lists the pictures in one folder (the system
// property picture.dir, else the app's external files dir) and returns the tapped ones as the
// activity result.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Picture list; a tap picks a picture, and the screen returns once maxSelectNum are picked (or on
 * the done button).
 */
public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MIME_TYPE = "picture_selector.mime_type";
    static final String EXTRA_THEME = "picture_selector.theme";
    static final String EXTRA_MAX = "picture_selector.max";
    static final String EXTRA_COMPRESS = "picture_selector.compress";
    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"};

    private final ArrayList<LocalMedia> picked = new ArrayList<>();
    private int mimeType;
    private int max;
    private boolean compress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        int theme = intent.getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        mimeType = intent.getIntExtra(EXTRA_MIME_TYPE, 1);
        max = Math.max(1, intent.getIntExtra(EXTRA_MAX, 1));
        compress = intent.getBooleanExtra(EXTRA_COMPRESS, false);

        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        if (max > 1) {
            Button done = new Button(this);
            done.setText("完成");
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWithPicked();
                }
            });
            list.addView(done);
        }
        File[] pictures = listPictures();
        if (pictures.length == 0) {
            TextView empty = new TextView(this);
            empty.setText("没有图片");
            empty.setGravity(Gravity.CENTER);
            list.addView(empty);
        }
        for (File picture : pictures) {
            list.addView(row(picture));
        }
        ScrollView scroll = new ScrollView(this);
        scroll.setBackgroundColor(Color.WHITE);
        scroll.addView(list);
        setContentView(scroll);
    }

    /** The picture files of the folder, by name. */
    private File[] listPictures() {
        String dir = System.getProperty("picture.dir");
        File folder = dir != null ? new File(dir) : getExternalFilesDir(null);
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return new File[0];
        }
        ArrayList<File> pictures = new ArrayList<>();
        for (File file : files) {
            if (file.isFile() && pictureType(file) != null) {
                pictures.add(file);
            }
        }
        File[] sorted = pictures.toArray(new File[0]);
        Arrays.sort(sorted);
        return sorted;
    }

    private View row(final File picture) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());
        ImageView thumbnail = new ImageView(this);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(thumbnail, new LinearLayout.LayoutParams(size, size));
        Glide.with(this).load(picture).into(thumbnail);
        TextView name = new TextView(this);
        name.setText(picture.getName());
        name.setPadding(size / 4, 0, 0, 0);
        row.addView(name);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tapped row is disabled, so a pick cannot be undone here, whereas
                // PictureSelector lets a picked picture be tapped again to unselect it.
                v.setEnabled(false);
                v.setAlpha(0.5f);
                LocalMedia media = new LocalMedia(picture.getAbsolutePath(), 0, mimeType, pictureType(picture));
                if (compress) {
                    // The compressed path is the untouched original file, whereas
                    // PictureSelector's compress option writes a smaller copy and points the
                    // compressed path at that copy.
                    media.setCompressPath(picture.getAbsolutePath());
                }
                picked.add(media);
                if (picked.size() >= max) {
                    finishWithPicked();
                }
            }
        });
        return row;
    }

    private void finishWithPicked() {
        setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, picked));
        finish();
    }

    /** "image/jpeg" style type of a picture file, or null when it is not one. */
    private static String pictureType(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String suffix : IMAGE_SUFFIXES) {
            if (name.endsWith(suffix)) {
                String type = suffix.substring(1);
                return "image/" + (type.equals("jpg") ? "jpeg" : type);
            }
        }
        return null;
    }
}
