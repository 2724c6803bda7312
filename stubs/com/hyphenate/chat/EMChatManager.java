// Stand-in for Hyphenate's EMChatManager: keeps this device's conversations in memory, stores sent
// messages, and takes in messages from the other side (receiveTextMessage), telling the
// message listeners on the main thread.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    /** The conversation with {@code username}, or null when no message was exchanged with them. */
    public synchronized EMConversation getConversation(String username) {
        return conversations.get(username);
    }

    /** A copy of all conversations, keyed by the other user's name. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    private synchronized EMConversation conversationFor(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Sends a message: it is stored, read, in the conversation with its receiver. */
    public void sendMessage(EMMessage message) {
        conversationFor(message.getTo()).appendMessage(message);
    }

    /**
     * A text message arrives from {@code from} (the patient's app) for the logged-in user: it is
     * stored unread in the conversation with {@code from}, then the listeners'
     * onMessageReceived is posted to the main thread.
     */
    public EMMessage receiveTextMessage(String from, String text) {
        final EMMessage message = new EMMessage(EMMessage.Type.TXT, EMMessage.Direct.RECEIVE, from,
                EMClient.getInstance().getCurrentUser(), new EMTextMessageBody(text));
        message.unread = true;
        conversationFor(from).appendMessage(message);
        // Listeners run on the main thread here; Hyphenate calls them on its own thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener listener : listeners) {
                    listener.onMessageReceived(Collections.singletonList(message));
                }
            }
        });
        return message;
    }
}
