// Stand-in for Hyphenate's EMClient: the chat service's entry point.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

/**
 * No chat server is reachable, so login accepts any non-empty user name and password and keeps the
 * user logged in until logout; callbacks run on the caller's thread before the call returns.
 */
public class EMClient {

    private static EMClient instance;

    private final EMChatManager chatManager = new EMChatManager();
    private String currentUser;

    private EMClient() {
    }

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /** Logs {@code username} in; fails when a name or password is empty or another user is in. */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty()) {
            callback.onError(101, "user name is empty");
            return;
        }
        if (password == null || password.isEmpty()) {
            callback.onError(102, "password is empty");
            return;
        }
        synchronized (this) {
            if (currentUser != null && !currentUser.equals(username)) {
                callback.onError(200, "user " + currentUser + " is already logged in");
                return;
            }
            currentUser = username;
        }
        callback.onSuccess();
    }

    /** Logs the current user out; the conversations stay on the device. */
    public void logout(boolean unbindToken, EMCallBack callback) {
        // unbindToken is ignored; Hyphenate uses it to unbind the push token.
        synchronized (this) {
            currentUser = null;
        }
        callback.onSuccess();
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** The logged-in user's name, or null. */
    public synchronized String getCurrentUser() {
        return currentUser;
    }
}
