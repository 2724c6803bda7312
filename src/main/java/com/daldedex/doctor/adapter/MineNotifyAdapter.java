/*
 * Binds notification rows showing title, content and time. On tap it marks an unread notification
 * read and opens its details screen. The read request goes through the shared NotificationRequest
 * with the notification's tokenid. The whole item is handed to the details screen as an Intent
 * extra.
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
import com.daldedex.doctor.presenter.NotificationRequest;
import com.daldedex.doctor.entities.NotifyEntities;
import com.daldedex.doctor.ui.activity.mine.MineNotifyDetailsAty;
import com.daldedex.doctor.utils.AppConstants;

import java.util.List;

public class MineNotifyAdapter extends BaseQuickAdapter<NotifyEntities.DataBean, BaseViewHolder> {

    NotificationRequest<NotifyEntities> noticeRequester;
    Activity activity;
    String category;

    public MineNotifyAdapter(Activity activity, @LayoutRes int layoutResId, @Nullable List<NotifyEntities.DataBean> data, NotificationRequest<NotifyEntities> noticeRequester, String category) {
        super(layoutResId, data);
        this.activity = activity;
        this.noticeRequester = noticeRequester;
        this.category = category;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NotifyEntities.DataBean item) {
        helper.setText(R.id.tv_Title, item.getTokentitle());
        helper.setText(R.id.tv_Content, item.getTokencontent());
        helper.setText(R.id.tv_Time, item.getTokentime());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null rid means unread. rid is set locally right after the request is sent, so
                // later taps skip the request whatever its outcome.
                if (item.getRid() == null) {
                    noticeRequester.markNotifyRead("https://api.clinic.example/chief/readNotice.php", AppConstants.defaultDoctorId, "1", item.getTokenid());

                    item.setRid(AppConstants.defaultDoctorId);
                }

                // Passing the DataBean itself through putExtra compiles only because it matches
                // one of Intent's object overloads, such as Serializable or Parcelable.
                activity.startActivity(new Intent(activity, MineNotifyDetailsAty.class).putExtra("item", item));
                activity.overridePendingTransition(R.anim.activity_forward_enter, R.anim.activity_forward_exit);
            }
        });
    }
}
