/*
 * Binds each specialist record to a list row for BaseQuickAdapter. convert fills the name, title,
 * hospital and department texts, loads the avatar with Glide, styles the expertise line with two
 * text appearances, and makes the row open the detail screen. The host activity supplies the Glide
 * context, the style context and the launcher for that screen. type is handed on unchanged to
 * every detail screen opened from this list.
 */
package com.daldedex.doctor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daldedex.doctor.R;
import com.daldedex.doctor.entities.SpecialistEntities;
import com.daldedex.doctor.ui.activity.specialist.SpecialistDetailsAty;

import java.util.List;

public class SpecialListAdapter extends BaseQuickAdapter<SpecialistEntities.DataBean, BaseViewHolder> {
    Activity activity;
    String type;

    public SpecialListAdapter(Activity activity, @LayoutRes int layoutResId, @Nullable List<SpecialistEntities.DataBean> data,String type) {
        super(layoutResId, data);
        this.activity=activity;
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SpecialistEntities.DataBean item) {
        helper.setText(R.id.tv_SName,item.getDName());
        helper.setText(R.id.tv_SPosition,item.getDProfessionalTitle());
        helper.setText(R.id.tv_hospital,item.getDHospital());
        helper.setText(R.id.tv_Trait,item.getDLevel2Department());
        // Placeholder and error image are the same default avatar, so a row shows it while the
        // image loads and when the load fails.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.ic_avatar).error(R.mipmap.ic_avatar);
        Glide.with(activity).load("https://serv2.example/chief/"+item.getDAvatar()).apply(options).into((ImageView) helper.getView(R.id.iv_avatar));
        // A null expertise value is concatenated as the text null, so the label still appears.
        String str = "擅长: " + item.getDBeGoodAt();
        SpannableString styledText = new SpannableString(str);
        // The first span covers indices 0 to 2, which is the two label characters. The second runs
        // from 3 to the end, the space and the expertise text, so the colon at index 2 gets
        // neither style. With a one-letter value the string has length 5, and the second span is 3
        // to 5.
        styledText.setSpan(new TextAppearanceSpan(activity, R.style.text_style1), 0, 2, 33);
        styledText.setSpan(new TextAppearanceSpan(activity, R.style.text_style2), 3, styledText.length(), 33);
        helper.setText(R.id.text,styledText);
       helper.itemView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Request code 10 comes back to the host activity's onActivityResult. The item goes
               // in as an extra, so DataBean must be a type that putExtra accepts.
               activity.startActivityForResult(new Intent(activity, SpecialistDetailsAty.class)
                               .putExtra("item",item)
                               .putExtra("type",type),
                       10);
               // Called right after starting the activity, so the custom animation replaces the
               // default transition for this launch.
               activity.overridePendingTransition(R.anim.activity_forward_enter,R.anim.activity_forward_exit);
           }
       });
    }
}
