package com.daldedex.doctor;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.daldedex.doctor.ui.chat.ChatHelper;
import com.lzy.okgo.OkGo;

import java.io.InputStream;

/**
 * The app's Application: starts the chat helper, has Glide fetch images with OkGo's client (so
 * chief.url reaches them too) and holds the doctor's current province and city, the default for
 * the region pickers.
 */
public class MyApplication extends Application {

    /**
     * These are the defaults until the doctor picks a region. Being static, they go back to these
     * values whenever the process restarts.
     */
    public static String province = "河北省";
    public static String city = "石家庄市";

    @Override
    public void onCreate() {
        super.onCreate();
        ChatHelper.getInstance().init(this);
        // This replaces Glide's default URL loader. Loads started before this line still use the
        // default loader, not OkGo's client.
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(OkGo.getInstance().getOkHttpClient()));
    }
}
