/*
 * Lists examination items by name and description. Tapping a row opens AddExamineAty with the
 * whole item as an extra. The screen is started for a result with request code 3, so the host
 * activity's onActivityResult receives the outcome under that code.
 */
package com.daldedex.doctor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daldedex.doctor.R;
import com.daldedex.doctor.entities.ExamineEntities;
import com.daldedex.doctor.ui.activity.appoint.AddExamineAty;

import java.util.List;

public class ExamineAdapter extends BaseQuickAdapter<ExamineEntities.DataBean, BaseViewHolder>{
    Activity activity;

    public ExamineAdapter(Activity activity, @LayoutRes int layoutResId, @Nullable List<ExamineEntities.DataBean> data, String referer) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, ExamineEntities.DataBean item) {
        holder.setText(R.id.tv_Name,item.getProName());
        holder.setText(R.id.tv_Details,item.getProDescribe());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole DataBean goes in as an extra, so it has to be a Serializable or
                // Parcelable type for this putExtra call to compile.
                activity.startActivityForResult(new Intent(activity, AddExamineAty.class)
                .putExtra("item",item), 3);
                activity.overridePendingTransition(R.anim.activity_forward_enter, R.anim.activity_forward_exit);
            }
        });
    }
}
