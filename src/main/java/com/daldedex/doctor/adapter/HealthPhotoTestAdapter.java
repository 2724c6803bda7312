/*
 * Binds health-photo rows in a RecyclerView, where a row described as "添加图片" becomes an add tile
 * that opens a single-image picker, and every other row shows its image, a foldable description
 * and edit or delete actions. loadPhotos builds the preview list from the remote image URLs,
 * clears fold state and rebinds. convert then loads each image with Glide and wires the actions:
 * delete for rows with a local path, preview for rows with a URL, and edit while readOnlyTag is
 * null. Fold state lives in expandStates, keyed by layout position, and each load, edit or delete
 * clears it before calling setNewData.
 */
package com.daldedex.doctor.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.daldedex.doctor.R;
import com.daldedex.doctor.entities.HealthPhotoEntities;
import com.bralenor.matecommon.commondialog.CommonDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HealthPhotoTestAdapter extends BaseQuickAdapter<HealthPhotoEntities, BaseViewHolder> {

    /**
     * Descriptions longer than this many lines are clipped to it and get a "全文" toggle.
     */
    private final int collapsedMaxLines = 2; // 设置折叠时文本的行数
    /**
     * Fold states used in expandStates. stateUnset means not measured yet. stateCollapsed means
     * the text fits in two lines and no toggle is shown. stateExpanded means the text is clipped
     * to two lines and shows "全文". stateFullyExpanded means all lines are shown with "收起".
     */
    private final int stateUnset = -1;
    private final int stateCollapsed = 1;
    private final int stateExpanded = 2;
    private final int stateFullyExpanded = 3;
    /**
     * Maps a layout position to its fold state. Positions shift when rows change, so callers clear
     * it before rebinding changed data.
     */
    private SparseArray<Integer> expandStates;
    Activity activity;
    List<HealthPhotoEntities> photos;
    ArrayList<File> files;
    ArrayList<Bitmap> bitmaps;
    RecyclerView recyclerView;
    String readOnlyTag;
    List<String> imageUrls;
    /**
     * Preview items for the remote images, rebuilt by loadPhotos and passed to the picture
     * previewer on tap.
     */
    private List<LocalMedia> localMedias = new ArrayList<>();


    /**
     * The given list is kept in photos; delete and edit change that list and pass it back to
     * setNewData.
     */
    public HealthPhotoTestAdapter(Activity activity, @LayoutRes int layoutResId, @Nullable List<HealthPhotoEntities> data, RecyclerView recyclerView, ArrayList<File> files, ArrayList<Bitmap> bitmaps, String readOnlyTag) {
        super(layoutResId, data);
        this.activity = activity;
        this.photos = data;
        this.recyclerView = recyclerView;
        this.files = files;
        this.bitmaps = bitmaps;
        this.readOnlyTag = readOnlyTag;
        this.expandStates = new SparseArray<>();
    }

    /**
     * Swaps in new data, files and bitmaps and rebinds. Unlike loadPhotos, it leaves expandStates
     * and the preview list as they were.
     */
    public void refresh(ArrayList<Bitmap> bs, ArrayList<File> fs, List<HealthPhotoEntities> entities) {
        this.photos = entities;
        this.files = fs;
        this.bitmaps = bs;
        setNewData(entities);
    }

    /**
     * Collects the image URL of each row except the add tile, wraps each one as a LocalMedia for
     * preview, resets fold state and rebinds.
     */
    public void loadPhotos(List<HealthPhotoEntities> entities) {
        imageUrls = new ArrayList<>();
        localMedias.clear();
        expandStates.clear();
        for (HealthPhotoEntities e : entities) {
            if (!e.getDescribe().equals("添加图片"))
                imageUrls.add(e.getImgUrl());

        }

        for (String url : imageUrls) {
            // The MIME argument is the text after the last dot. "x/a.jpeg" gives "image/jpeg" and
            // "x/a.png" gives just "png". A URL with no dot gives the whole URL, because
            // lastIndexOf returns -1.
            LocalMedia media = new LocalMedia(url, 0, 0, url.substring(url.lastIndexOf('.') + 1).equals("jpeg") ? "image/jpeg" : url.substring(url.lastIndexOf('.') + 1));
            localMedias.add(media);
        }
        setNewData(entities);
    }


    @Override
    protected void convert(BaseViewHolder helper, final HealthPhotoEntities item) {

        final ImageView imageView = helper.getView(R.id.img);
        final TextView contentView = helper.getView(R.id.tv_content);
        final TextView expandView = helper.getView(R.id.tv_expand_or_collapse);
        final TextView modifyView = helper.getView(R.id.modification);//修改

        final TextView deleteView = helper.getView(R.id.delete);//删除

        // Captured once at bind time; the preview and fold listeners below use this value, not the
        // position at click time.
        final int position = helper.getLayoutPosition();


        // Reset because a recycled view may still be disabled from an earlier bind to a local-path
        // row.
        imageView.setEnabled(true);
        // The add tile is recognised only by its description text. It hides the text and action
        // views and opens the picker on tap.
        if (item.getDescribe().equals("添加图片")) {

            imageView.setImageResource(R.mipmap.addpic);
            expandView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            modifyView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPicker();
                }
            });
        } else {

            // A non-null local path marks a newly chosen image. It is cached fully on disk, is
            // disabled so a tap does not preview it, and is the only kind of row that offers
            // delete.
            if (item.getPath() != null) {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(activity)
                        .load(item.getPath())
                        .apply(options)
                        .into(imageView);
                imageView.setEnabled(false);
                deleteView.setVisibility(View.VISIBLE);
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonDialogBuilder(activity).create().setTitle("确定要删除图片吗？").setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Removes by identity from the shared list and then rebinds it
                                // through setNewData.
                                photos.remove(item);//需要删除list中对应的bean
                                // Cleared because the removal moves every later row up one
                                // position, so stored states would land on the wrong rows.
                                expandStates.clear();

                                setNewData(photos);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();

                    }
                });
            } else {
                // Rows without a local path load their remote URL, and a tap opens the previewer
                // at this row's bind-time position within localMedias.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_empty_photo);
                Glide.with(activity)
                        .load(item.getImgUrl())
                        .apply(options)
                        .into(imageView);
                deleteView.setVisibility(View.GONE);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        PictureSelector.create(activity)
                                .externalPicturePreview(position, localMedias);
                    }

                });
            }


            expandView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            modifyView.setVisibility(View.VISIBLE);
            // A null readOnlyTag allows editing. Otherwise the edit view becomes INVISIBLE, which
            // still keeps its layout space.
            if (readOnlyTag == null) {
                modifyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The dialog's default text drops the first two characters of the
                        // description, and confirm puts a two-character indent back in front of
                        // the input. For example, indent+"abc" opens as "abc", and saving "abcd"
                        // stores indent+"abcd". A description shorter than two characters is shown
                        // whole.
                        new CommonDialogBuilder(activity).create().setTitle("修改图片描述").enableInput().setInputDefault(item.getDescribe().length() >= 2 ? item.getDescribe().substring(2) : item.getDescribe())
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Finds the row by its position at click time rather than
                                        // by the bound item, and reads the typed text from the
                                        // static CommonDialogBuilder.inputText.
                                        photos.get(helper.getLayoutPosition()).setDescribe("　　" + CommonDialogBuilder.inputText);
                                        expandStates.clear();
                                        setNewData(photos);

                                    }
                                })
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .show();

                    }
                });
            } else {
                modifyView.setVisibility(View.INVISIBLE);
            }

            // Fold state is kept per layout position; it is cleared whenever rows are removed,
            // edited or loaded anew.
            int state = expandStates.get(position, stateUnset);
            // Unmeasured row: the text is set with no line limit so that the pre-draw listener can
            // read its real line count once layout has run.
            if (state == stateUnset) {
                // 首次绘制前按行数决定是否折叠并显示“全文”
                contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removed first so the measurement runs once per bind instead of before
                        // every frame.
                        contentView.getViewTreeObserver().removeOnPreDrawListener(this);

                        // A description that wraps to 5 lines exceeds 2, so it is clipped to 2
                        // lines, shows "全文" and stores stateExpanded. One that wraps to 2 lines
                        // stores stateCollapsed and hides the toggle.
                        if (contentView.getLineCount() > collapsedMaxLines) {
                            contentView.setMaxLines(collapsedMaxLines);
                            expandView.setVisibility(View.VISIBLE);
                            expandView.setText("全文");
                            expandStates.put(position, stateExpanded);
                        } else {
                            expandView.setVisibility(View.GONE);
                            expandStates.put(position, stateCollapsed);
                        }

                        return true;
                    }
                });

                contentView.setMaxLines(Integer.MAX_VALUE);
                contentView.setText(item.getDescribe());
            } else {
                // Already measured, so the stored line limit and toggle text are applied straight
                // away without waiting for layout.
                switch (state) {
                    case stateCollapsed:
                        expandView.setVisibility(View.GONE);

                        break;
                    case stateExpanded:
                        contentView.setMaxLines(collapsedMaxLines);
                        expandView.setVisibility(View.VISIBLE);
                        expandView.setText("全文");

                        break;
                    case stateFullyExpanded:

                        contentView.setMaxLines(Integer.MAX_VALUE);
                        expandView.setVisibility(View.VISIBLE);
                        expandView.setText("收起");

                        break;
                }

                contentView.setText(item.getDescribe());
            }

            expandView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the state at click time. Only stateExpanded and stateFullyExpanded
                    // switch between each other; clicks do nothing for unset or stateCollapsed
                    // rows.
                    int state = expandStates.get(position, stateUnset);
                    if (state == stateExpanded) {
                        contentView.setMaxLines(Integer.MAX_VALUE);
                        expandView.setText("收起");
                        expandStates.put(position, stateFullyExpanded);
                    } else if (state == stateFullyExpanded) {
                        contentView.setMaxLines(collapsedMaxLines);

                        expandView.setText("全文");
                        expandStates.put(position, stateExpanded);
                    }
                }
            });
        }
    }

    /**
     * Opens the gallery for exactly one image, with a camera option, compression and 160x160
     * thumbnails. The result reaches the activity's onActivityResult with request code 10.
     */
    public void openPicker() {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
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
                .forResult(10);
    }
}
