// Stand-in for EaseUI's EaseChatFragment: the chat with the user named by the argument "userId"
// ("chatType" 1 = one-to-one).
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Built in code: the conversation's messages (the other side's on the left, one's own on the
 * right) above an input with a send button. While shown, the conversation is kept read and
 * refreshed when a message from that user arrives. A long press on a message calls {@link
 * #onMessageBubbleLongClick(EMMessage)}.
 */
public class EaseChatFragment extends Fragment {

    protected String toChatUsername;
    protected int chatType;

    protected ListView listView;
    protected EditText inputView;

    private final List<EMMessage> messages = new ArrayList<>();
    private BaseAdapter adapter;

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> received) {
            for (EMMessage message : received) {
                if (toChatUsername.equals(message.getFrom())) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refresh();
                            }
                        });
                    }
                    return;
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> received) {
        }

        @Override
        public void onMessageRead(List<EMMessage> read) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> delivered) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        toChatUsername = getArguments().getString("userId");
        chatType = getArguments().getInt("chatType", 1);
        final Context context = inflater.getContext();
        final int padding = (int) (8 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public EMMessage getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each message is drawn as one plain TextView, pushed left or right by gravity,
                // with no bubble, avatar or time, unlike EaseUI's message list.
                TextView view = convertView != null ? (TextView) convertView : new TextView(context);
                view.setPadding(padding, padding, padding, padding);
                EMMessage message = getItem(position);
                view.setText(message.getBody() != null ? message.getBody().getMessage()
                        : "[" + message.getType() + "]");
                view.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
                return view;
            }
        };
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                onMessageBubbleLongClick(messages.get(position));
                return true;
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // Only typed text can be sent from this stub's input bar, while EaseUI's chat input also
        // offers emoji, voice and attachment menus.
        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        inputView = new EditText(context);
        inputView.setHint("输入消息");
        inputBar.addView(inputView, new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputView.getText().toString().trim();
                if (!text.isEmpty()) {
                    sendTextMessage(text);
                    inputView.setText("");
                }
            }
        });
        inputBar.addView(sendButton);
        root.addView(inputBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    @Override
    public void onPause() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onPause();
    }

    /** Sends {@code content} to the user of this chat and shows it. */
    protected void sendTextMessage(String content) {
        EMClient.getInstance().chatManager()
                .sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
        refresh();
    }

    /** Reloads the conversation's messages into the list and marks them read. */
    protected void refresh() {
        messages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            messages.addAll(conversation.getAllMessages());
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            listView.setSelection(messages.size() - 1);
        }
    }

    /** Called on a long press on {@code message}; does nothing here. */
    protected void onMessageBubbleLongClick(EMMessage message) {
    }
}
