package com.daldedex.doctor.ui.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.util.EMLog;

/**
 * The app's link to the chat service: logs the doctor's chat account in and out and owns the
 * notifier for new messages.
 */
public class ChatHelper {

    /**
     * Created lazily by getInstance under the class lock, and kept for the life of the process.
     */
    private static ChatHelper instance;

    private final EaseNotifier notifier = new EaseNotifier();

    private ChatHelper() {
    }

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized ChatHelper getInstance() {
        if (instance == null) {
            instance = new ChatHelper();
        }
        return instance;
    }

    /** Gives the notifier its context; until then new messages show no notification. */
    public void init(Context context) {
        notifier.init(context);
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /** Logs the doctor's chat account in; the outcome is only logged. */
    public void login(String hxName, String pwd) {
        // The callbacks arrive asynchronously, and a failure is only logged. Callers get no signal
        // and must not assume the account is online when this returns.
        EMClient.getInstance().login(hxName, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                EMLog.d("ChatHelper", "chat login succeeded");
            }

            @Override
            public void onError(int code, String error) {
                EMLog.d("ChatHelper", "chat login failed: " + code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * The result goes only to callback. This class keeps no login state of its own.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindToken, callback);
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}
