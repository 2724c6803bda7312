/*
 * Shows newly added patients as rows with an avatar, name plus phone, and sex. Tapping a row opens
 * the patient details screen for a result. The avatar is a server-relative image path loaded with
 * Glide. Without a path it falls back to a letter avatar built from the patient's name.
 */
package com.daldedex.doctor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daldedex.doctor.R;
import com.daldedex.doctor.entities.PatientEntities;
import com.daldedex.doctor.ui.activity.mine.PatientDetailsAty;

import java.util.List;

public class MineNewPatientAdapter extends BaseQuickAdapter<PatientEntities.DataBean.PatientBean, BaseViewHolder> {

    Activity activity;

    public MineNewPatientAdapter(Activity activity, int layoutResId, @Nullable List<PatientEntities.DataBean.PatientBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PatientEntities.DataBean.PatientBean item) {
        final AvatarImageView iv_Avatar = helper.getView(R.id.iv_avatar);
        // Null and empty avatar paths both skip the network load. Otherwise the relative path is
        // appended to the server base address.
        if (item.getPatientAvatar() != null && !item.getPatientAvatar().equals("")) {
            // Placeholder and error images are both the default avatar, so a slow or failed load
            // still shows an image.
            final RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_avatar).error(R.mipmap.ic_avatar).centerCrop();
            Glide.with(activity).load("https://api.clinic.example/chief/" + item.getPatientAvatar()).apply(options).into(iv_Avatar);
        } else {
            // no avatar image: show the first character of the name instead
            if (item.getPatientName() != null && !item.getPatientName().equals("")) {
                // The first character of the name is the label, and the full name is passed as the
                // color seed. The same name therefore gets the same color on every bind.
                iv_Avatar.setTextAndColorSeed(item.getPatientName().substring(0, 1), item.getPatientName());
            }
        }

        // The row layout's group header is always hidden here, since this list shows new patients
        // without grouping.
        helper.getView(R.id.tv_index)
                .setVisibility(View.GONE);
        helper.setText(R.id.tv_name, item.getPatientName() + " " + item.getPatientPhone());

        helper.setText(R.id.tv_Sex, item.getPatientSex());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // HXName falls back to "" so the extra is never null, and "from" is "New".
                    // Request code 1 delivers the details screen's result back to this activity.
                    activity.startActivityForResult(new Intent(activity, PatientDetailsAty.class).putExtra("patientId", item.getPatientId()).putExtra("HXName", item.getHXname() == null ? "" : item.getHXname()).putExtra("from", "New"), 1);
                    activity.overridePendingTransition(R.anim.activity_forward_enter, R.anim.activity_forward_exit);
            }
        });
    }
}
