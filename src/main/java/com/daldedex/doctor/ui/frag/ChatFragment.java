/*
 * The chat with one patient, built on the easeui chat fragment. A long press stores the message
 * and opens the menu screen for a result. onActivityResult maps the result code to an action on
 * the stored message and then clears it. Delete and recall both remove the message from the local
 * conversation and refresh the list. Forward sends the message's text as a new text message to
 * another conversation the doctor picks.
 */
package com.daldedex.doctor.ui.frag;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.daldedex.doctor.ui.activity.specialist.ContextMenuActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat with one patient, hosted by ChatAty. A long press on a message opens
 * ContextMenuActivity; its choice (copy, delete, forward, recall) is carried out here.
 */
public class ChatFragment extends EaseChatFragment {

    /**
     * Tells this menu's results apart from any other result that reaches the fragment.
     */
    private static final int REQUEST_CODE_CONTEXT_MENU = 14;

    /** The message the context menu was opened for. */
    private EMMessage contextMenuMessage;

    @Override
    protected void onMessageBubbleLongClick(EMMessage message) {
        // Kept in a field because only a result code comes back from the menu, not the message.
        contextMenuMessage = message;
        startActivityForResult(new Intent(getActivity(), ContextMenuActivity.class)
                .putExtra("message", message)
                .putExtra("ischatroom", false), REQUEST_CODE_CONTEXT_MENU);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null stored message means no menu is waiting, so a stray result is ignored.
        if (requestCode != REQUEST_CODE_CONTEXT_MENU || contextMenuMessage == null) {
            return;
        }
        // Codes count up from RESULT_FIRST_USER: +0 copy, +1 delete, +2 forward, +3 recall. Any
        // other code, including RESULT_CANCELED, does nothing but still clears the stored message.
        switch (resultCode) {
            case Activity.RESULT_FIRST_USER:// 复制
                if (contextMenuMessage.getBody() != null) {
                    ClipboardManager clipboard = (ClipboardManager) getActivity()
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the body's text as plain text with no label.
                    clipboard.setPrimaryClip(ClipData.newPlainText(null,
                            contextMenuMessage.getBody().getMessage()));
                }
                break;

            case Activity.RESULT_FIRST_USER + 1:// 删除
                removeMessage(contextMenuMessage);
                break;

            case Activity.RESULT_FIRST_USER + 2:// 转发
                forwardMessage(contextMenuMessage);
                break;

            case Activity.RESULT_FIRST_USER + 3:// 撤回
                // Only messages this side sent are recalled, by removing them from the local
                // conversation just as delete does.
                if (contextMenuMessage.direct() == EMMessage.Direct.SEND) {
                    removeMessage(contextMenuMessage);
                } else {
                    Toast.makeText(getActivity(), "只能撤回自己发送的消息", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Cleared after every result so a later result cannot act on an old message.
        contextMenuMessage = null;
    }

    private void removeMessage(EMMessage message) {
        // toChatUsername, from the parent fragment, is this chat's conversation id.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            conversation.removeMessage(message.getMsgId());
        }
        // The list is redrawn even when no conversation was found.
        refresh();
    }

    /** Lets the doctor pick another conversation and sends the message's text there. */
    private void forwardMessage(EMMessage message) {
        if (message.getBody() == null) {
            return;
        }
        final String text = message.getBody().getMessage();
        final List<String> names = new ArrayList<>(
                EMClient.getInstance().chatManager().getAllConversations().keySet());
        // The current chat is left out so a message is never forwarded into itself; the names are
        // conversation ids.
        names.remove(toChatUsername);
        if (names.isEmpty()) {
            Toast.makeText(getActivity(), "没有可转发的会话", Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle("转发给")
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes names, in the same order as the items array shown in the
                        // dialog.
                        EMClient.getInstance().chatManager()
                                .sendMessage(EMMessage.createTxtSendMessage(text, names.get(which)));
                        Toast.makeText(getActivity(), "已转发", Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }
}
