/*
 * Settings screen with five rows: logout, cache size and clearing, version display and update
 * check, an about page shown in BannerWeb, and password change in ModPassWordAty. AppMaintainer
 * supplies the version name and is given the cache clearing and update check; onDestroy calls its
 * detach. Logout signs out through ChatHelper behind a progress dialog. On success it clears the
 * saved preferences, resets the shared doctor, consult and auth values in AppConstants to "-1",
 * and finishes with RESULT_OK. On failure it only shows a toast.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import butterknife.BindView;

import com.hyphenate.EMCallBack;
import com.daldedex.doctor.R;
import com.daldedex.doctor.callback.VersionCallbacks;
import com.daldedex.doctor.entities.SettingVersionEntities;
import com.daldedex.doctor.presenter.AppMaintainer;
import com.daldedex.doctor.ui.activity.BannerWeb;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.ui.chat.ChatHelper;
import com.daldedex.doctor.utils.AppConstants;
import com.daldedex.doctor.utils.CacheUtils;
import com.daldedex.doctor.widegt.CustomTextView;

/**
 * Overview: 设置
 */

public class MineSettingAty extends BaseActivity implements VersionCallbacks.VersionListener<SettingVersionEntities> {

    SharedPreferences preferences;

    /**
     * 版本当前的名字
     */
    String currentVersion;

    /**
     * 请求更新版本
     */
    AppMaintainer<SettingVersionEntities>versionPresenter;

    SharedPreferences.Editor editor;

    @BindView(R.id.ct_quit)
    CustomTextView ctQuit;
    @BindView(R.id.ct_cache)
    CustomTextView mCache;
    @BindView(R.id.ct_version)
    CustomTextView mVersion;
    @BindView(R.id.ct_about)
    CustomTextView mAbout;
    @BindView(R.id.ct_modPass)
    CustomTextView mMod;

    @Override
    public int getLayoutId() {
        return R.layout.aty_mine_setting;
    }

    @Override
    public void initViews() {

        preferences = getSharedPreferences(AppConstants.infoKey, Context.MODE_PRIVATE);

        initToolbar("设置", true, true).showBackButton();

        // The activity is passed for all three constructor arguments; the detach call in onDestroy
        // pairs with this construction.
        versionPresenter=new AppMaintainer<SettingVersionEntities>(this,this,this);

        // If getVersionName throws, the stack trace is printed, currentVersion stays null and the
        // version row keeps its layout text; the later checkUpdate call then receives null.
        try {
            currentVersion = versionPresenter.getVersionName();
            mVersion.setRightTv("当前版本 " + versionPresenter.getVersionName(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The size is read once, when the screen opens; mCache itself is passed to clearCache
        // below.
        mCache.setRightTv(CacheUtils.getCacheSize(this), null);

        ctQuit.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void onTextViewClick() {
                super.onTextViewClick();
                logout();
            }
        });

        mCache.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void onTextViewClick() {
                super.onTextViewClick();
                // 清除缓存
                versionPresenter.clearCache(mCache);
            }
        });

        mVersion.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void onTextViewClick() {
                super.onTextViewClick();
                // 检查版本升级
                 versionPresenter.checkUpdate(currentVersion);
            }
        });

        mAbout.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void onTextViewClick() {
                super.onTextViewClick();
                launchIntent(new Intent(MineSettingAty.this, BannerWeb.class).putExtra("url", "https://api.clinic.example/chief/about.php"));
            }
        });

        mMod.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener(){
            @Override
            public void onTextViewClick() {
                super.onTextViewClick();
                launchIntent(new Intent(MineSettingAty.this, ModPassWordAty.class));
            }
        });
    }

    @Override
    public void initEvents() {
        super.initEvents();
    }

    /**
     * 退出 清空保存的 id
     */
    void logout() {

        // Declared final so the callbacks below can dismiss it; an outside touch does not close it
        // while the logout runs.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        String stringPlease = getResources().getString(R.string.Are_logged_out);
        progressDialog.setMessage(stringPlease);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // The callbacks post each UI change with runOnUiThread, so the dialog, preferences and
        // finish are all handled on the main thread.
        ChatHelper.getInstance().logout(false,new EMCallBack() {

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        progressDialog.dismiss();
                        editor=preferences.edit();
                        // clear removes every key in the AppConstants.infoKey file, including the
                        // didKey entry that MineNotify reads; commit writes synchronously before
                        // the activity finishes.
                        editor.clear();
                        editor.commit();

                        // "-1" matches the fallback MineNotify uses when no id is saved, so other
                        // screens that read these fields see the signed-out values.
                        AppConstants.defaultDoctorId="-1";
                        AppConstants.defaultConsultId="-1";
                        AppConstants.defaultAuthState="-1";

                        // A caller that launched this screen for a result gets RESULT_OK after a
                        // successful logout.
                        setResult(RESULT_OK);
                        finishWithBackAnimation();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        progressDialog.dismiss();
                        // On failure nothing is cleared: saved preferences and the shared ids stay
                        // as they were.
                        Toast.makeText(MineSettingAty.this, "退出失败", Toast.LENGTH_SHORT).show();

                    }
                });
            }

        });
    }

    /**
     * Left empty; this class does nothing with a loaded version.
     */
    @Override
    public void onVersionLoaded(SettingVersionEntities result) {

    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy, pairing with the AppMaintainer created in initViews.
        versionPresenter.detach();
        super.onDestroy();
    }
}
