/*
 * Shows one notification's title, body and time, read from the NotifyEntities.DataBean passed as
 * the parcelable "item" extra, so the caller must supply that extra.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.widget.TextView;

import butterknife.BindView;

import com.daldedex.doctor.R;
import com.daldedex.doctor.entities.NotifyEntities;
import com.daldedex.doctor.ui.base.BaseActivity;

/**
 * Overview: 通知详情
 */

public class MineNotifyDetailsAty extends BaseActivity {

    NotifyEntities.DataBean notifyData;

    @BindView(R.id.tv_Title)
    TextView mTitle;
    @BindView(R.id.tv_Content)
    TextView mContent;
    @BindView(R.id.tv_Time)
    TextView mTime;

    @Override
    public int getLayoutId() {
        return R.layout.aty_mine_notify_details;
    }

    @Override
    public void initViews() {

        initToolbar("通知详情", true, true).showBackButton();

        notifyData = (NotifyEntities.DataBean) getIntent().getParcelableExtra("item");

        mTitle.setText(notifyData.getTokentitle());
        // Two full-width spaces indent the first line of the body, as in Chinese paragraph layout.
        mContent.setText("　　" + notifyData.getTokencontent());
        mTime.setText(notifyData.getTokentime());

    }
}
