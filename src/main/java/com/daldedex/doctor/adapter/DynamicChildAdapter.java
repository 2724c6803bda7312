/*
 * Binds article entries into a RecyclerView that mixes two row kinds: a rolling banner row (type
 * 1) and ordinary article rows (type 0). The base multi-item adapter takes each row's type from
 * its DataBean. Article rows load a cover with Glide, show the title, date and like count, and
 * open CaseDetailsAty on tap. The banner row gathers the cover URLs of the item's nested data list
 * and opens the same screen for the tapped slide.
 */
package com.daldedex.doctor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daldedex.doctor.R;
import com.daldedex.doctor.entities.DynamicEntities;
import com.daldedex.doctor.ui.activity.academic.CaseDetailsAty;
import com.daldedex.doctor.widegt.RollHeaderView;

import java.util.ArrayList;
import java.util.List;

public class DynamicChildAdapter extends BaseMultiItemQuickAdapter<DynamicEntities.DataBean, BaseViewHolder> {
    Activity activity;

    public DynamicChildAdapter(Activity activity, List<DynamicEntities.DataBean> data) {
        super(data);
        // The type numbers mapped to layouts here must match the cases handled in convert.
        addItemType(1, R.layout.header_view);
        addItemType(0, R.layout.apt_dynamic_child);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicEntities.DataBean item) {
        switch (holder.getItemViewType()) {
            case 0:
                // The empty-photo image shows both while loading and when the URL fails, and the
                // cover is cropped to fill the view.
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_empty_photo)
                        .error(R.mipmap.ic_empty_photo);
                Glide.with(activity)
                        .load(item.getSACoverPicUrl())
                        .apply(requestOptions)
                        .into(((ImageView) holder.getView(R.id.img)));
                holder.setText(R.id.tv_Title, item.getSATitle());
                // Keeps only the text before the first space, e.g. a release time "2019-03-01
                // 10:20" shows as "2019-03-01".
                holder.setText(R.id.tv_Time, item.getSAReleaseTime().split(" ")[0]);
                holder.setText(R.id.tv_SALikeNumber, item.getSALikeNumber());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The details screen gets the article id, its title and "Dynamic" as the
                        // source tag.
                        activity.startActivity(new Intent(activity, CaseDetailsAty.class)
                        .putExtra("item", item.getSAid())
                        .putExtra("title", item.getSATitle())
                        .putExtra("from", "Dynamic"));
                        activity.overridePendingTransition(R.anim.activity_forward_enter, R.anim.activity_forward_exit);
                    }
                });
                break;
            case 1:
                // Slides follow the order of the nested data list, so the index the banner reports
                // on click maps straight back into item.getData().
                List<String> imageUrls = new ArrayList<>();
                for (int i = 0;i < item.getData().size();i++) {
                    imageUrls.add(item.getData().get(i).getSACoverPicUrl());
                }
                RollHeaderView headerView = holder.getView(R.id.headerView);
                headerView.setImgUrlData(imageUrls);
                headerView.setOnHeaderViewClickListener(new RollHeaderView.OnHeaderViewClickListener() {
                    @Override
                    public void onHeaderViewClick(int index) {
                        activity.startActivity(new Intent(activity, CaseDetailsAty.class)
                                .putExtra("item", item.getData().get(index).getSAid())
                                .putExtra("title",item.getData().get(index).getSATitle())
                                .putExtra("from", "Dynamic"));
                        activity.overridePendingTransition(R.anim.activity_forward_enter, R.anim.activity_forward_exit);
                    }
                });
                break;
        }
    }

}
