/*
 * Binds academic post entries to list rows: each row gets its keywords as tag views in a
 * FlowLayout, an avatar loaded with Glide, text for the post and its doctor, and a click handler.
 * The constructor builds one margin set and one inflater from the activity, and convert reuses
 * both for every keyword view it creates. A row click either opens the post's detail screen or,
 * for posts of type "3", checks the login state and the discussion room id. BaseQuickAdapter calls
 * convert for each row it binds, so every per-row view state is set again inside it.
 */
package com.daldedex.doctor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daldedex.doctor.R;
import com.daldedex.doctor.entities.AcademicListEntities;
import com.daldedex.doctor.ui.activity.LoginActivity;
import com.daldedex.doctor.ui.activity.academic.CaseDetailsAty;
import com.daldedex.doctor.utils.AppConstants;
import com.daldedex.doctor.widegt.FlowLayout;

import java.util.ArrayList;

public class AcademicAdapter extends BaseQuickAdapter<AcademicListEntities.DataBean, BaseViewHolder> {

    Activity activity;
    /**
     * Shared by every keyword view added in convert; the margins are plain ints, so they are
     * pixels, not dp.
     */
    ViewGroup.MarginLayoutParams itemParams;
    LayoutInflater inflater;

    public AcademicAdapter(Activity activity, @LayoutRes int layoutResId, @Nullable ArrayList<AcademicListEntities.DataBean> data) {
        super(layoutResId, data);
        this.activity = activity;

        itemParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemParams.leftMargin = 15;
        itemParams.rightMargin = 15;
        itemParams.topMargin = 10;
        itemParams.bottomMargin = 10;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AcademicListEntities.DataBean item) {

        FlowLayout flowLayout = helper.getView(R.id.flowLayout);
        // A recycled row still holds the previous item's keyword views, so they are removed before
        // this item's are added.
        flowLayout.removeAllViews();
        for (int i = 0; i < item.getAKeyWord().size(); i++) {
            // Inflated with a null root, so the layout's own params are dropped and itemParams
            // supplies them in addView.
            TextView textView = (TextView) inflater.inflate(R.layout.flow_layout_textview,
                    null, false);
            textView.setText(item.getAKeyWord().get(i));
            textView.setTag(i);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the keyword index is read but not used
                    final int pos = (int) v.getTag();
                }
            });
            flowLayout.addView(textView, itemParams);
        }

        final RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.ic_avatar)
                .error(R.mipmap.ic_avatar);

        Glide.with(this.activity)
                .load("https://serv2.example/chief/" + item.getDAvatar())
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.iv_avatar));

        helper.setText(R.id.tv_Time, item.getAReleaseTime());
        // aType is parsed as a decimal index into postTypeNames, e.g. "2" shows postTypeNames[2];
        // a non-numeric value throws NumberFormatException and an out-of-range one
        // ArrayIndexOutOfBoundsException.
        helper.setText(R.id.tv_Type, AppConstants.postTypeNames[Integer.parseInt(item.getAType())]);
        helper.setText(R.id.tv_Title, item.getATitle());
        helper.setText(R.id.tv_Content, item.getAContent());
        helper.setText(R.id.tv_DName, item.getDName());
        helper.setText(R.id.tv_DProfessional, item.getDProfessionalTitle());
        // Only an exactly empty hospital hides the view; a null hospital passes this test and
        // leaves it visible. Visibility is set in both branches because rows are recycled.
        if (!"".equals(item.getDHospital())) {
            helper.getView(R.id.tv_DHospital).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_DHospital, item.getDHospital());
        } else {
            helper.getView(R.id.tv_DHospital).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_DDepartments, item.getDLevel2Department());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any type other than "3" opens CaseDetailsAty with the post title and id;
                // getAType() must not be null here.
                if (!item.getAType().equals("3")) {
                    activity.startActivity(new Intent(activity, CaseDetailsAty.class)
                            .putExtra("title", item.getATitle()).putExtra("item", item.getAid()));
                    activity.overridePendingTransition(R.anim.activity_forward_enter, R.anim.activity_forward_exit);
                } else {
                    // A default doctor id of "-1" is handled as not logged in: the login screen
                    // opens and a toast asks the user to log in first.
                    if (AppConstants.defaultDoctorId.equals("-1")) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        activity.overridePendingTransition(R.anim.activity_forward_enter, R.anim.activity_forward_exit);
                        Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
                    } else {
                        // A null or empty room id ends the click with a toast saying the
                        // discussion was cancelled.
                        if(item.getHXRoomId()==null||item.getHXRoomId().equals("")) {
                            Toast.makeText(activity, "讨论已取消", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
            }
        });
    }
}
