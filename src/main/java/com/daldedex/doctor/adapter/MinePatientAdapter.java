/*
 * Shows the doctor's patient contacts grouped under index headers, with unread chat counts,
 * avatars and a chat icon. convert looks up the patient's chat conversation by HX name. It then
 * compares the row's index with the previous entry of the contacts list to decide whether a group
 * header shows. A tap clears the unread count, then either returns the patient to the calling
 * activity or opens chat or details. contacts is the same list reference passed as adapter data,
 * so the header check depends on that list matching the displayed order.
 */
package com.daldedex.doctor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.daldedex.doctor.R;
import com.daldedex.doctor.entities.Contact;
import com.daldedex.doctor.ui.activity.mine.ChatAty;
import com.daldedex.doctor.ui.activity.mine.PatientDetailsAty;
import com.daldedex.doctor.widegt.BadgeView;

import java.util.List;

public class MinePatientAdapter extends BaseQuickAdapter<Contact, BaseViewHolder> {

    private Activity activity;
    /**
     * The list passed to the constructor. The header logic indexes it by layout position to read
     * the previous row's group.
     */
    private List<Contact> contacts;
    /**
     * Null makes the list act as a picker: a tap returns the chosen patient and finishes the
     * activity. Any other value opens chat or details.
     */
    String type;

    public MinePatientAdapter(Activity activity, @LayoutRes int id, @Nullable List<Contact> data, String type) {
        super(id, data);
        this.activity = activity;
        this.contacts = data;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Contact item) {
        //    convert方法中，就是需要单个显示的数据。可以利用BaseViewHolder携带的view来操作对应View中的控件
        int position = helper.getLayoutPosition();

        EMConversation conversation = null;
        // A conversation is looked up only for patients with a chat name. If there is no name, or
        // no conversation is found, the badge is hidden.
        if (item.getPatient().getHXname() != null && !item.getPatient().getHXname().equals("")) {
            conversation = EMClient.getInstance().chatManager().getConversation(item.getPatient().getHXname());
        }
        final BadgeView badge = helper.getView(R.id.badge);
        if (conversation != null) {
            badge.setVisibility(View.VISIBLE);
            badge.setColor();
            // The badge shows the conversation's unread message count, which may be zero while the
            // badge stays visible.
            badge.setBadgeCount(conversation.getUnreadMsgCount());
        } else {
            badge.setVisibility(View.GONE);
        }

        final AvatarImageView iv_Avatar = helper.getView(R.id.iv_avatar);
        if (item.getPatient().getPatientAvatar() != null && !item.getPatient().getPatientAvatar().equals("")) {
            final RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_avatar).error(R.mipmap.ic_avatar).centerCrop();
            Glide.with(activity).load("https://api.clinic.example/chief/" + item.getPatient().getPatientAvatar()).apply(options).into(iv_Avatar);
        } else {
            if (item.getPatient().getPatientName() != null && !item.getPatient().getPatientName().equals("")) {
                iv_Avatar.setTextAndColorSeed(item.getPatient().getPatientName().substring(0, 1), item.getPatient().getPatientName());
            }
        }

        // show the group header only on the first item of each group
        if (position != 0) {
            // For indices "A", "A", "B", headers appear on positions 0 and 2 only, because
            // position 1 matches its predecessor.
            if (contacts.get(position - 1).getIndex().equals(item.getIndex())) {
                helper.getView(R.id.tv_index)
                        .setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_index)
                        .setVisibility(View.VISIBLE);
                // Only the exact group key "11未分组" is displayed as "未分组". Every other key is shown
                // as stored.
                helper.setText(R.id.tv_index, item.getIndex().equals("11未分组") ? "未分组" : item.getIndex());
            }
        } else {
            helper.getView(R.id.tv_index)
                    .setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_index, item.getIndex().equals("11未分组") ? "未分组" : item.getIndex());
        }

        if (item.getPatient().getHXname() != null && !item.getPatient().getHXname().equals("")) {
            helper.getView(R.id.iv_chat).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so rows with and without chat
            // line up.
            helper.getView(R.id.iv_chat).setVisibility(View.INVISIBLE);
        }

        helper.setText(R.id.tv_name, item.getPatient().getPatientName() + " " + item.getPatient().getPatientPhone());

        helper.setText(R.id.tv_Sex, item.getPatient().getPatientSex());

        // conversation is reassigned above, so the anonymous listener needs this effectively final
        // copy to capture it.
        EMConversation finalConversation = conversation;
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The badge is cleared on every tap, even when nothing was unread or no
                // conversation exists.
                badge.setBadgeCount(0);
                if (finalConversation != null) {
                    //指定会话消息未读数清零
                    finalConversation.markAllMessagesAsRead();
                }

                // Picker mode returns RESULT_OK with the patient as the "item" extra and uses the
                // backward animation, since the screen closes.
                if (type == null) {
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("item", item.getPatient()));
                    activity.finish();
                    activity.overridePendingTransition(R.anim.activity_backward_enter, R.anim.activity_backward_exit);
                } else {
                    // Patients with a chat name open the chat screen with chatType 1. In the other
                    // branch the name is null or empty, so HXName is always sent as "".
                    if (item.getPatient().getHXname() != null && !item.getPatient().getHXname().equals("")) {
                        activity.startActivityForResult(new Intent(activity, ChatAty.class).putExtra("title", item.getPatient().getPatientName()).putExtra("userId", item.getPatient().getHXname()).putExtra("chatType", 1).putExtra("patientId", item.getPatient().getPatientId()), 1);
                        activity.overridePendingTransition(R.anim.activity_forward_enter, R.anim.activity_forward_exit);
                    } else {
                        activity.startActivityForResult(new Intent(activity, PatientDetailsAty.class).putExtra("patientId", item.getPatient().getPatientId()).putExtra("HXName", item.getPatient().getHXname() == null ? "" : item.getPatient().getHXname()).putExtra("from", "mine"), 1);
                        activity.overridePendingTransition(R.anim.activity_forward_enter, R.anim.activity_forward_exit);
                    }
                }
            }
        });
    }
}
