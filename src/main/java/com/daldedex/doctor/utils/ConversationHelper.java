package com.daldedex.doctor.utils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

/**
 * Reads totals over the chat conversations on this device.
 */
public class ConversationHelper {

    private static ConversationHelper instance;

    private ConversationHelper() {
    }

    public static synchronized ConversationHelper getInstance() {
        if (instance == null) {
            instance = new ConversationHelper();
        }
        return instance;
    }

    /** The number of unread messages in all conversations. */
    public int getTotalUnreadCount() {
        int count = 0;
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }
}
