package com.daldedex.doctor;

import android.app.Application;

/**
 * The app's Application: holds the doctor's current province and city, the default for the
 * region pickers.
 */
public class MyApplication extends Application {

    public static String province = "河北省";
    public static String city = "石家庄市";
}
