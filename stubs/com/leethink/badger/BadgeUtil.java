// Stand-in for leethink's BadgeUtil: the launcher icon badge is a device feature,
// so the count is only recorded here.
package com.leethink.badger;

import android.app.Notification;
import android.content.Context;

public class BadgeUtil {

    /** The last badge count set. */
    public static int count;

    /** Sets the launcher badge to {@code count}. */
    public static void sendBadgeNotification(Notification notification, int notifyId, Context context,
                                            int thisNotifyCount, int count) {
        BadgeUtil.count = count;
    }
}
