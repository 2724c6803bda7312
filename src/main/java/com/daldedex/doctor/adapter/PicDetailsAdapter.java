/*
 * Shows pictures with captions. Captions longer than four lines collapse behind a toggle button,
 * and tapping a picture opens a preview of all pictures. setPicData rebuilds the URL and
 * LocalMedia preview lists, clears stored caption states, then replaces the adapter data. convert
 * loads the image, restores or measures the caption state for its position, and wires the toggle.
 * Preview indices match adapter positions when the data arrives through setPicData.
 */
package com.daldedex.doctor.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.daldedex.doctor.R;
import com.daldedex.doctor.entities.PicEntities;

import java.util.ArrayList;
import java.util.List;

public class PicDetailsAdapter extends BaseQuickAdapter<PicEntities, BaseViewHolder> {

    Activity activity;
    RecyclerView recyclerView;
    List<PicEntities> entities;
    List<String> picUrls;

    private final int maxCollapsedLines = 4;

    /**
     * Maps layout position to one of the state constants below. A missing key reads as
     * stateUnknown, meaning the caption is not yet measured.
     */
    private SparseArray<Integer> expandStates;

    /**
     * Unknown means not measured. Short means the caption fits in maxCollapsedLines and has no
     * button. Collapsed and expanded are switched by the button.
     */
    private final int stateUnknown = -1;

    private final int stateShort = 1;

    private final int stateCollapsed = 2;

    private final int stateExpanded = 3;

    /**
     * Filled by setPicData in the same order as the data, so an adapter position is also the
     * preview start index.
     */
    private List<LocalMedia> localMedia = new ArrayList<>();

    public PicDetailsAdapter(Activity activity, @LayoutRes int layoutResId, @Nullable List<PicEntities> data, RecyclerView recyclerView) {
        super(layoutResId, data);
        this.activity = activity;
        this.entities = data;
        this.recyclerView = recyclerView;
        expandStates = new SparseArray<>();
    }

    public void setPicData(List<PicEntities> entities) {

        // Each call replaces picUrls and clears the preview list and caption states, so states
        // from old positions don't carry over to new data.
        picUrls = new ArrayList<>();
        localMedia.clear();
        expandStates.clear();
        for (PicEntities entity : entities) {
            picUrls.add(entity.getPicUrl());
        }

        // build the preview list, using the file extension as the picture type
        for (String url : picUrls) {
            // The MIME type comes from the text after the last dot. "jpeg" maps to "image/jpeg",
            // and any other extension is passed bare, so "x.png" gives "png". A URL with no dot
            // yields the whole URL, since lastIndexOf returns -1.
            localMedia.add(new LocalMedia
                    (url, 0, 0, url.substring(url.lastIndexOf('.') + 1).equals("jpeg") ? "image/jpeg" : url.substring(url.lastIndexOf('.') + 1)));
        }
        // Runs after the preview list is rebuilt, so binds triggered by the new data see matching
        // previews.
        this.setNewData(entities);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PicEntities item) {

        ImageView iv_Pic = helper.getView(R.id.pic_case_dis);

        final TextView contentView = helper.getView(R.id.tv_content);
        final TextView expandButton = helper.getView(R.id.tv_expand_or_collapse);

        // Captured at bind time and used as the key by both the preview click and the toggle
        // listener.
        final int position = helper.getLayoutPosition();

        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.ic_empty_photo);
        Glide.with(activity).load(item.getPicUrl()).apply(options).into(iv_Pic);

        iv_Pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the preview at this row's position within the full list, so the user can
                // swipe to the other pictures.
                PictureSelector.create(activity).externalPicturePreview(position, localMedia);
            }
        });


        int state = expandStates.get(position, stateUnknown);
        if (state == stateUnknown) {
            // measure the text once before drawing to decide whether it needs collapsing
            contentView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself, so each bind measures only once.
                            // Returning true lets the frame draw.
                            contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                            // A 6-line caption exceeds 4, so it is cut to 4 lines with the "全文"
                            // button and stored as collapsed. A 3-line caption is stored as short.
                            if (contentView.getLineCount() > maxCollapsedLines) {
                                contentView.setMaxLines(maxCollapsedLines);
                                expandButton.setVisibility(View.VISIBLE);
                                expandButton.setText("全文");
                                expandStates.put(position, stateCollapsed);
                            } else {
                                expandButton.setVisibility(View.GONE);
                                expandStates.put(position, stateShort);
                            }
                            return true;
                        }
                    });
            // Lifts the line limit before the first draw, so getLineCount in the pre-draw callback
            // reports the caption's full length rather than a recycled view's limit.
            contentView.setMaxLines(Integer.MAX_VALUE);
        } else {
            switch (state) {
                case stateShort:
                    expandButton.setVisibility(View.GONE);
                    break;

                case stateCollapsed:
                    contentView.setMaxLines(maxCollapsedLines);
                    expandButton.setVisibility(View.VISIBLE);
                    expandButton.setText("全文");
                    break;

                case stateExpanded:
                    contentView.setMaxLines(Integer.MAX_VALUE);
                    expandButton.setVisibility(View.VISIBLE);
                    expandButton.setText("收起");
                    break;

                default:
                    break;
            }
        }

        // Text is set after the listener is added but before drawing, so the pre-draw measurement
        // sees this item's caption.
        contentView.setText(item.getPicDetails());

        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read at click time. Unknown or short states leave the view
                // unchanged.
                int state = expandStates.get(position, stateUnknown);
                if (state == stateCollapsed) {
                    contentView.setMaxLines(Integer.MAX_VALUE);
                    expandButton.setText("收起");
                    expandStates.put(position, stateExpanded);
                } else if (state == stateExpanded) {
                    contentView.setMaxLines(maxCollapsedLines);
                    expandButton.setText("全文");
                    expandStates.put(position, stateCollapsed);
                }
            }
        });
    }
}
