/*
 * Shows one row per feedback-history entry, each holding either the user's feedback or a reply to
 * it.
 */
package com.daldedex.doctor.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daldedex.doctor.R;
import com.daldedex.doctor.entities.FeedbackHistoryEntities;

import java.util.List;

public class FeedbackHistoryAdapter extends BaseQuickAdapter<FeedbackHistoryEntities.DataBean, BaseViewHolder> {

    public FeedbackHistoryAdapter(@LayoutRes int layoutResId, @Nullable List<FeedbackHistoryEntities.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedbackHistoryEntities.DataBean item) {
        String time;
        String content;

        // A non-null back time is shown unchanged, while the reply time is prefixed with "回复时间:".
        if (item.getBacktime() != null) {
            time = item.getBacktime();
        } else {
            time = "回复时间:" + item.getReplytime();
        }

        // Content is chosen separately from the time. Non-null back content is labelled "反馈内容:",
        // otherwise the reply content is labelled "回复内容:".
        if (item.getBackcontent() != null) {
            content = "反馈内容:" + item.getBackcontent();
        } else {
            content = "回复内容:" + item.getReplycontent();
        }

        holder.setText(R.id.tv_Time, time);
        holder.setText(R.id.tv_Content, content);
    }
}
