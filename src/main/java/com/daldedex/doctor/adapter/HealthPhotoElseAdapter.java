/*
 * Shows health photos with their descriptions. An entry described as "添加图片" acts as an add button
 * that opens the gallery picker. Entries with a local path (picked on the device) can be deleted.
 * Entries with only a URL open a full-screen preview over localMediaList, which setImages builds
 * from the non-add entries. Descriptions longer than two lines collapse behind a "全文"/"收起" toggle,
 * with each row's state cached by position in expandStates and cleared whenever rows change. A
 * non-null mode hides the edit-description button.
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
import com.luck.picture.lib.entity.LocalMedia;
import com.bralenor.matecommon.commondialog.CommonDialogBuilder;
import com.daldedex.doctor.R;
import com.daldedex.doctor.entities.HealthPhotoEntities;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HealthPhotoElseAdapter extends BaseQuickAdapter<HealthPhotoEntities, BaseViewHolder>{
    RecyclerView recyclerView;
    List<String> imageUrls;
    List<HealthPhotoEntities> dataList;
    ArrayList<File> files;
    ArrayList<Bitmap> bitmaps;
    String mode;
    Activity activity;
    /**
     * Descriptions longer than this many lines start collapsed.
     */
    private final int maxLinesCollapsed = 2;
    /**
     * stateUnset marks a row whose text has not been measured yet; the other three record no
     * toggle needed, collapsed and expanded.
     */
    private final int stateUnset = -1;
    private final int stateNone = 1;
    private final int stateCollapsed = 2;
    private final int stateExpanded = 3;
    /**
     * Keyed by adapter position, so it is cleared whenever rows are removed or their text changes;
     * otherwise a state would stick to the wrong row.
     */
    private SparseArray<Integer> expandStates;
    /**
     * The preview list handed to PictureSelector, in the order of the non-add entries as built in
     * setImages.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();

    public HealthPhotoElseAdapter(Activity activity, @LayoutRes int layoutResId, @Nullable List<HealthPhotoEntities> data, RecyclerView recyclerView, ArrayList<File> files, ArrayList<Bitmap> bitmaps, String mode) {
        super(layoutResId, data);
        this.activity = activity;
        this.dataList = data;
        this.recyclerView = recyclerView;
        this.files = files;
        this.bitmaps = bitmaps;
        this.mode = mode;
        expandStates = new SparseArray<>();
    }

    /**
     * Swaps the lists and redisplays; unlike setImages it leaves localMediaList and expandStates
     * as they are.
     */
    public void updateData(ArrayList<Bitmap> bitmaps, ArrayList<File> files, List<HealthPhotoEntities> dataList){
        this.dataList = dataList;
        this.files = files;
        this.bitmaps = bitmaps;
        setNewData(dataList);
    }

    public void setImages(List<HealthPhotoEntities> data){
        imageUrls = new ArrayList<>();
        for (HealthPhotoEntities item:data) {
            // The add-button entry is skipped, so the preview list holds only real photos.
            if(!item.getDescribe().equals("添加图片")) {
                imageUrls.add(item.getImgUrl());
            }
        }

        // The MIME value is "image/jpeg" for a .jpeg URL, otherwise the bare extension, e.g. "png".
        localMediaList.clear();
        expandStates.clear();
        for (String imageUrl :
                imageUrls) {
            localMediaList.add(new LocalMedia(imageUrl,0,0,imageUrl.substring(imageUrl.lastIndexOf('.') + 1).equals("jpeg") ? "image/jpeg" : imageUrl.substring(imageUrl.lastIndexOf('.') + 1)));
        }

        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HealthPhotoEntities item) {
        ImageView imageView = holder.getView(R.id.img);
        TextView textView = holder.getView(R.id.tv_content);
        TextView go_all = holder.getView(R.id.tv_expand_or_collapse);
        TextView modification = holder.getView(R.id.modification);
        TextView delete = holder.getView(R.id.delete);
        // The bind-time position is used later by the preview click and the expand-state map,
        // while the description edit rereads getLayoutPosition when it is confirmed.
        final int position = holder.getLayoutPosition();

        // Re-enabled on every bind because a recycled view may come from a local-path row, which
        // disables its image.
        imageView.setEnabled(true);
        // The add entry hides the text and all buttons, so only the image stays clickable and
        // opens the picker.
        if(item.getDescribe().equals("添加图片")){
            imageView.setImageResource(R.mipmap.addpic);
            go_all.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            modification.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPictureSelector();
                }
            });
        }else {
            // A non-null path marks a photo picked on the device. It is shown with full disk
            // caching, its image is made unclickable and it gets a delete button.
            if(item.getPath() != null){
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(activity)
                        .load(item.getPath())
                        .apply(requestOptions)
                        .into(imageView);
                imageView.setEnabled(false);
                delete.setVisibility(View.VISIBLE);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new CommonDialogBuilder(activity)
                                .create()
                                .setMessage("确定要删除图片吗？")
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The entry is removed by object, and the expand states
                                        // are cleared because every later row shifts up one
                                        // position.
                                        dataList.remove(item);
                                        expandStates.clear();
                                        setNewData(dataList);
                                    }
                                })
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                })
                                .show();
                    }
                });
            }else {
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_empty_photo);
                Glide.with(activity)
                        .load(item.getImgUrl())
                        .apply(requestOptions)
                        .into(imageView);
                delete.setVisibility(View.GONE);
                // The row's adapter position is passed as the starting index into localMediaList.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PictureSelector.create(activity).externalPicturePreview(position, localMediaList);
                    }
                });
            }
            go_all.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            modification.setVisibility(View.VISIBLE);
            // Editing is offered only when mode is null. Otherwise the button is made invisible
            // but still takes its space.
            if(mode == null) {
                modification.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new CommonDialogBuilder(activity)
                                .create()
                                .setMessage("修改图片描述")
                                .enableInput()
                                .setInputDefault(item.getDescribe().length() >= 2 ? item.getDescribe().substring(2) : item.getDescribe())
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The typed text is read from CommonDialogBuilder's static
                                        // inputText, and two ideographic spaces are put back in
                                        // front as the indent.
                                        dataList.get(holder.getLayoutPosition()).setDescribe("\u3000\u3000"+CommonDialogBuilder.inputText);
                                        expandStates.clear();
                                        setNewData(dataList);
                                    }
                                })
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                })
                                .show();
                    }
                });
            } else {
                modification.setVisibility(View.INVISIBLE);
            }
            // A missing position reads as stateUnset, so a row is measured again on its first bind
            // after each clear.
            int state = expandStates.get(position, stateUnset);
            if (state == stateUnset) { // 由于复用的问题，这里之前设置为展开或收起的，需要先初始化
                // The line count is known only after layout, so it is read in a pre-draw listener
                // that removes itself first and so runs once.
                textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        textView.getViewTreeObserver().removeOnPreDrawListener(this);
                        // 这里，因为是预加载，所以返回true
                        if (textView.getLineCount() > maxLinesCollapsed) {
                            textView.setMaxLines(maxLinesCollapsed);
                            go_all.setVisibility(View.VISIBLE);
                            go_all.setText("全文");
                            expandStates.put(position, stateCollapsed);
                        } else {
                            go_all.setVisibility(View.GONE);
                            expandStates.put(position, stateNone);
                        }
                        return true;
                    }
                });
                // Unlimited lines are set before the text, so the pre-draw count covers the full
                // description and not a limit left over from a recycled view.
                textView.setMaxLines(Integer.MAX_VALUE);
                textView.setText(item.getDescribe());
            } else {
                // 设置视图的展开和收起状态
                switch (state) {
                    case stateNone:
                        go_all.setVisibility(View.GONE);
                        break;
                    case stateCollapsed:
                        textView.setMaxLines(maxLinesCollapsed);
                        go_all.setVisibility(View.VISIBLE);
                        go_all.setText("全文");
                        break;
                    case stateExpanded:
                        textView.setMaxLines(Integer.MAX_VALUE);
                        go_all.setVisibility(View.VISIBLE);
                        go_all.setText("收起");
                        break;
                }
                textView.setText(item.getDescribe());
            }

            go_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The state is read at click time; a row in stateNone or stateUnset ignores
                    // the tap.
                    int s = expandStates.get(position, stateUnset);
                    if (s == stateCollapsed) {
                        textView.setMaxLines(Integer.MAX_VALUE);
                        go_all.setText("收起");
                        expandStates.put(position, stateExpanded);
                    } else if (s == stateExpanded) {
                        textView.setMaxLines(maxLinesCollapsed);
                        go_all.setText("全文");
                        expandStates.put(position, stateCollapsed);
                    }
                }
            });
        }
    }

    /**
     * Opens the gallery for exactly one image, with a camera option, preview and compression. The
     * choice comes back to the activity's onActivityResult with request code 1.
     */
    public void openPictureSelector(){
        // 进入相册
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
                .forResult(1);
    }
}
