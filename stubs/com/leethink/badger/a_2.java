// Stand-in for leethink's BadgeUtil (obfuscated a_2): the launcher icon badge is a device feature,
// so the count is only recorded here.
package com.leethink.badger;

import android.app.Notification;
import android.content.Context;

public class a_2 {

    /** The last badge count set. */
    public static int count;

    /** BadgeUtil.sendBadgeNotification: sets the launcher badge to {@code count}. */
    public static void a(Notification notification, int notifyId, Context context,
                         int thisNotifyCount, int count) {
        a_2.count = count;
    }
}
