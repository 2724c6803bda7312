/*
 * Turns a pushed message into a system notification. onReceive takes the "alert" extra and passes
 * it to showNotification, which builds a notification titled with the app label, with the app icon
 * and the default notification sound, that opens the app's launch activity when tapped. The
 * NotificationManager is looked up on first use and cached on the receiver instance.
 */
package com.daldedex.doctor.ui.chat.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class GCMPushBroadCast extends BroadcastReceiver {

	/**
	 * Fixed id used both for notify and as the PendingIntent request code, so each new push
	 * replaces the notification already shown instead of stacking.
	 */
	protected static int notificationId = 0x155;
	protected NotificationManager notificationManager = null;
	protected static int pushRequestCode = 0x16d;

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("info", "gcmpush onreceive");
		String message = intent.getStringExtra("alert");
		boolean sound = true;
		showNotification(context, message, sound);
	}

	public void showNotification(Context context, String content, boolean sound) {

		if (notificationManager == null) {
			notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		// Any exception while building or posting is caught and only printed, so it is not thrown
		// out of onReceive.
		try {

			PackageManager pm = context.getPackageManager();
			ApplicationInfo info = context.getApplicationInfo();

			String label = (String) pm.getApplicationLabel(info);
			String packageName = context.getApplicationInfo().packageName;

			Uri soundUri = RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

			NotificationCompat.Builder notiBuilder = new NotificationCompat.Builder(
					context).setSmallIcon(context.getApplicationInfo().icon)
					.setSound(soundUri).setWhen(System.currentTimeMillis())
					.setAutoCancel(true);

			Intent intent = context.getPackageManager()
					.getLaunchIntentForPackage(packageName);
			// FLAG_UPDATE_CURRENT refreshes a pending intent already registered under the same
			// request code rather than keeping the old one.
			PendingIntent contentItent = PendingIntent.getActivity(context,
					notificationId, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			notiBuilder.setContentTitle(label);
			notiBuilder.setTicker(content);
			notiBuilder.setContentText(content);
			notiBuilder.setContentIntent(contentItent);

			Notification notification = notiBuilder.build();


			notificationManager.notify(notificationId, notification);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
