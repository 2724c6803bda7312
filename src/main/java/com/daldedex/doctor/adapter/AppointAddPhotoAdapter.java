/*
 * Shows a photo list in which the entry whose description is "添加图片" acts as an add button that
 * opens the image picker, and every other entry shows its image with delete and edit-description
 * buttons. The photos field is the same list the adapter was given, so delete and edit change it
 * in place and then call setNewData to rebind the rows. updateData swaps in new lists from the
 * owner. This adapter does not add the picked image itself; the activity receives it under request
 * code 188 from openPicker.
 */
package com.daldedex.doctor.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.daldedex.doctor.R;
import com.daldedex.doctor.entities.HealthPhotoEntities;
import com.bralenor.matecommon.commondialog.CommonDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppointAddPhotoAdapter extends BaseQuickAdapter<HealthPhotoEntities, BaseViewHolder> {

    /**
     * The same list object as the adapter data at construction; updateData replaces it.
     */
    List<HealthPhotoEntities> photos;
    Activity activity;
    ArrayList<File> files;
    ArrayList<Bitmap> bitmaps;


    public AppointAddPhotoAdapter(Activity activity, @LayoutRes int layoutResId, @Nullable List<HealthPhotoEntities> data, ArrayList<File> files, ArrayList<Bitmap> bitmaps) {
        super(layoutResId, data);
        this.photos = data;
        this.activity = activity;
        this.files = files;
        this.bitmaps = bitmaps;
    }


    /**
     * Replaces all three references and rebinds the rows from the new photos list.
     */
    public void updateData(ArrayList<Bitmap> bitmaps, ArrayList<File> files, List<HealthPhotoEntities> photos) {
        this.photos = photos;
        this.files = files;
        this.bitmaps = bitmaps;
        setNewData(this.photos);
    }


    @Override
    protected void convert(final BaseViewHolder holder, final HealthPhotoEntities item) {

        final ImageView img = holder.getView(R.id.img);
        final TextView tv_PhotoDescribe = holder.getView(R.id.tv_PhotoDescribe);
        final TextView tv_DescribeText = holder.getView(R.id.tv_DescribeText);
        final TextView delete = holder.getView(R.id.delete);
        final TextView modification = holder.getView(R.id.modification);
        // Reset on every bind because a recycled row may have been disabled by the photo branch
        // below.
        img.setEnabled(true);
        // The placeholder entry is recognised by its description text alone; a null description
        // throws here.
        if (item.getDescribe().equals("添加图片")) {
            img.setImageResource(R.mipmap.addpic);
            tv_PhotoDescribe.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            tv_DescribeText.setVisibility(View.GONE);
            modification.setVisibility(View.GONE);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPicker();

                }
            });

        } else {

            final RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide
                    .with(activity)
                    .load(item.getPath())
                    .apply(requestOptions)
                    .into(img);

            // A disabled view fires no clicks, so a recycled row cannot still open the picker
            // through a listener set for the placeholder.
            img.setEnabled(false);
            tv_PhotoDescribe.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
            tv_DescribeText.setVisibility(View.VISIBLE);
            modification.setVisibility(View.VISIBLE);
            tv_DescribeText.setText(item.getDescribe());


            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    new CommonDialogBuilder(activity).create()
                            .setMessage("确定要删除图片吗？")
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Removes the bound entry by equals, then rebinds; pressing
                                    // cancel leaves the list unchanged.
                                    photos.remove(item);
                                    setNewData(photos);
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                }
            });

            modification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // the description is stored with a two-character full-width indent
                    new CommonDialogBuilder(activity).create()
                            .setMessage("修改图片描述").enableInput()
                            .setInputDefault(item.getDescribe().substring(2))
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Edits the entry at the row's layout position rather than
                                    // item itself, taking the text from the static
                                    // CommonDialogBuilder.inputText and putting the two-character
                                    // indent back, e.g. input abc is stored as the indent followed
                                    // by abc.
                                    photos.get(holder.getLayoutPosition())
                                            .setDescribe("　　" + CommonDialogBuilder.inputText);
                                    setNewData(photos);
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                }
            });
        }

    }


    /**
     * Opens the gallery for images only with exactly one pick (minimum and maximum both 1), a
     * camera entry, compression on and 160 by 160 thumbnails; the result goes to the activity
     * under request code 188.
     */
    public void openPicker() {
        PictureSelector.create(activity)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(2)
                .previewImage(true)
                .compressGrade(3)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .compressMode(2)
                .glideOverride(160, 160)
                .forResult(188);
    }
}
