/*
 * Binds collected dynamic posts to rows with a cover image, title, date and like count, and opens
 * CaseDetailsAty when a row is tapped. Unlike the academic list, it reads the SA-prefixed fields
 * and adds a from extra to the launch.
 */
package com.daldedex.doctor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daldedex.doctor.R;
import com.daldedex.doctor.entities.AcademicListEntities;
import com.daldedex.doctor.ui.activity.academic.CaseDetailsAty;

import java.util.List;

public class CollectDynamicAdapter extends BaseQuickAdapter<AcademicListEntities.DataBean, BaseViewHolder> {
    Activity activity;

    public CollectDynamicAdapter(Activity activity, @LayoutRes int layoutResId, @Nullable List<AcademicListEntities.DataBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AcademicListEntities.DataBean item) {
        final RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.ic_empty_photo)
                .error(R.mipmap.ic_empty_photo);

        Glide
                .with(this.activity)
                .load(item.getSACoverPicUrl())
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.img));
        helper.setText(R.id.tv_Title, item.getSATitle());
        // Keeps only the text before the first space, so a date-time value shows just its first
        // part; a value with no space shows whole and a null one throws.
        helper.setText(R.id.tv_Time, item.getSAReleaseTime().split(" ")[0]);
        helper.setText(R.id.tv_SALikeNumber, item.getSALikeNumber());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the SAid under item, and the from extra set to Dynamic marks the launch
                // as coming from this list.
                activity.startActivity(new Intent(activity, CaseDetailsAty.class)
                        .putExtra("item", item.getSAid())
                        .putExtra("title", item.getSATitle()).putExtra("from", "Dynamic"));
                activity.overridePendingTransition(R.anim.activity_forward_enter, R.anim.activity_forward_exit);
            }
        });
    }
}
