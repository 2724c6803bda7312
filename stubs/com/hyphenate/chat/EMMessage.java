// Stand-in for Hyphenate's EMMessage: one chat message with its sender, receiver, direction, text
// body and boolean attributes.
package com.hyphenate.chat;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

/**
 * Parcelable, so it can travel in an Intent.
 */
public class EMMessage implements Parcelable {

    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE }

    public enum Direct { SEND, RECEIVE }

    private final String msgId;
    private final Type type;
    private final Direct direct;
    private final String from;
    private final String to;
    private final EMTextMessageBody body;
    private final Bundle attributes;
    boolean unread;

    EMMessage(Type type, Direct direct, String from, String to, EMTextMessageBody body) {
        this(UUID.randomUUID().toString(), type, direct, from, to, body, new Bundle(), false);
    }

    private EMMessage(String msgId, Type type, Direct direct, String from, String to,
                      EMTextMessageBody body, Bundle attributes, boolean unread) {
        this.msgId = msgId;
        this.type = type;
        this.direct = direct;
        this.from = from;
        this.to = to;
        this.body = body;
        this.attributes = attributes;
        this.unread = unread;
    }

    /** A text message from the logged-in user to {@code username}, not sent yet. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(Type.TXT, Direct.SEND, EMClient.getInstance().getCurrentUser(),
                username, new EMTextMessageBody(content));
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /** The text body, or null for a message that is not text. */
    public EMTextMessageBody getBody() {
        return body;
    }

    public boolean isUnread() {
        return unread;
    }

    /**
     * Only boolean attributes are kept in this stub, unlike Hyphenate's EMMessage, which also
     * stores string, int, long and JSON attributes.
     */
    public void setAttribute(String name, boolean value) {
        attributes.putBoolean(name, value);
    }

    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        return attributes.getBoolean(name, defaultValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
        dest.writeString(type.name());
        dest.writeString(direct.name());
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(body == null ? null : body.getMessage());
        dest.writeBundle(attributes);
        dest.writeInt(unread ? 1 : 0);
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            String msgId = in.readString();
            Type type = Type.valueOf(in.readString());
            Direct direct = Direct.valueOf(in.readString());
            String from = in.readString();
            String to = in.readString();
            String text = in.readString();
            Bundle attributes = in.readBundle(EMMessage.class.getClassLoader());
            boolean unread = in.readInt() != 0;
            return new EMMessage(msgId, type, direct, from, to,
                    text == null ? null : new EMTextMessageBody(text), attributes, unread);
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
