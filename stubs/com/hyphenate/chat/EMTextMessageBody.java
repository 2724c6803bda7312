package com.hyphenate.chat;

/**
 * Stand-in for Hyphenate's EMTextMessageBody: the text of a text message.
 */
public class EMTextMessageBody {

    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
