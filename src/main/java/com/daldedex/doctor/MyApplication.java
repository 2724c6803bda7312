package com.daldedex.doctor;

import android.app.Application;

import com.daldedex.doctor.ui.chat.ChatHelper;

/**
 * The app's Application: starts the chat helper and holds the doctor's current province and
 * city, the default for the region pickers.
 */
public class MyApplication extends Application {

    public static String province = "河北省";
    public static String city = "石家庄市";

    @Override
    public void onCreate() {
        super.onCreate();
        ChatHelper.getInstance().init(this);
    }
}
