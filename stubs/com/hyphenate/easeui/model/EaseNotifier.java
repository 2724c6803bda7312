// Stand-in for EaseUI's EaseNotifier: shows a new message as a status-bar notification (sender and
// text) that opens the app.
package com.hyphenate.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;

/**
 * Does nothing until {@link #init(Context)} gives it a context.
 */
public class EaseNotifier {

    private static final int NOTIFICATION_ID = 341;
    private static final String CHANNEL_ID = "chat_messages";

    private Context appContext;

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * This stub always posts a status-bar notification for the message and plays no sound and no
     * vibration; EaseUI's notifier can also play a tone and vibrate.
     */
    public synchronized void onNewMsg(EMMessage message) {
        if (appContext == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) appContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        String text = message.getBody() != null ? message.getBody().getMessage()
                : "[" + message.getType() + "]";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(appContext.getApplicationInfo().icon)
                .setContentTitle(message.getFrom())
                .setContentText(text)
                .setTicker(text)
                .setAutoCancel(true);
        Intent launch = appContext.getPackageManager()
                .getLaunchIntentForPackage(appContext.getPackageName());
        if (launch != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT
                    | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
            builder.setContentIntent(PendingIntent.getActivity(appContext, NOTIFICATION_ID, launch, flags));
        }
        Notification notification = builder.build();
        manager.notify(NOTIFICATION_ID, notification);
    }
}
