package com.hyphenate.util;

import android.util.Log;

/**
 * Stand-in for Hyphenate's EMLog: writes to the Android log.
 */
public class EMLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
