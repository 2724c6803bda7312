/*
 * Checks a server for a newer app version and clears the local cache, showing progress on screen
 * for each. checkUpdate posts the current version and a fixed type of "1" through the update_app
 * library, turns the reply into an UpdateAppBean and, when the library reports a newer version,
 * shows a confirm dialog whose upgrade button starts the download with a percent progress dialog.
 * clearCache runs the deletion on a new thread and hands the result back through the handler so
 * the size label is refreshed from the message loop. Both flows share the single progressDialog
 * field through showProgress and dismissProgress.
 */
package com.daldedex.doctor.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.daldedex.doctor.callback.VersionCallbacks;
import com.daldedex.doctor.net.CachedNetClient;
import com.daldedex.doctor.net.OkGoUpdateHttpUtil;
import com.daldedex.doctor.utils.CacheUtils;
import com.daldedex.doctor.utils.ProgressDialogUtils;
import com.daldedex.doctor.utils.UnicodeUnescaper;
import com.daldedex.doctor.widegt.CustomTextView;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.service.DownloadService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor stores the listener in the view field inherited from BaseRequest; this class
 * also keeps the activity for dialogs and the context for toasts, cache and package lookups.
 */
public class AppMaintainer<T> extends BaseRequest<VersionCallbacks.VersionListener<T>> {
    CachedNetClient httpClient;
    Context context;
    Activity activity;
    /**
     * At most one spinner at a time, shared by the update check and cache clearing; null once it
     * has been dismissed.
     */
    private ProgressDialog progressDialog;
    /**
     * Set by clearCache and read later by the handler, so it holds the label of the most recent
     * clearCache call.
     */
    CustomTextView cacheView;

    // Message 0 is sent once the cache has been cleared
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what value 0 is handled; any other message value is ignored.
            switch (msg.what) {
                case 0:
                    dismissProgress();
                    // The size is read again here instead of being passed in the message, so the
                    // label shows what CacheUtils reports at this moment.
                    cacheView.setRightTv(CacheUtils.getCacheSize(context), null);
                    Toast.makeText(context, "清理完成", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    public AppMaintainer(Activity activity, Context ctx, VersionCallbacks.VersionListener<T> view) {
        httpClient = new CachedNetClient(ctx);
        this.activity = activity;
        this.view = view;
        context = ctx;
    }

    public void checkUpdate(String currentVersion) {
        // The root of external storage is passed as the download target path.
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        Map<String, String> params = new HashMap<>();
        // Only these two fields are posted: the caller's version string and the constant "1".
        params.put("version", currentVersion);
        params.put("type", "1");

        final String strURL = "https://updates.example/chief/getAppVersionDoc.php";
        new com.vector.update_app.UpdateAppManager.Builder()
                .setActivity(activity)
                .setHttpManager(new OkGoUpdateHttpUtil())
                .setUpdateUrl(strURL)
                .setPost(true)
                .setParams(params)
                .setTargetPath(path)
                .build()
                .checkNewApp(new com.vector.update_app.UpdateCallback() {
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        json = UnicodeUnescaper.unescape(json);
                        Log.e("mate", json);
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            JSONObject obj = new JSONObject(json);
                            // optString yields an empty string for any absent key, so a missing
                            // field becomes "" rather than an exception; the constraint flag is
                            // always set to false here.
                            updateAppBean
                                    .setUpdate(obj.optString("update"))
                                    .setNewVersion(obj.optString("new_version"))
                                    .setApkFileUrl(obj.optString("apk_file_url"))
                                    .setUpdateLog(obj.optString("update_log"))
                                    .setTargetSize(obj.optString("target_size"))
                                    .setConstraint(false);
                        } catch (JSONException e) {
                            // On malformed JSON the stack trace is printed and the bean is still
                            // returned, holding only the fields set before the failure.
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }

                    @Override
                    public void hasNewApp(final UpdateAppBean updateApp, final com.vector.update_app.UpdateAppManager updateAppManager) {
                        if (updateApp.isConstraint()) {
                        }
                        // The dialog is shown whatever the constraint flag holds.
                        showUpdateDialog(updateApp, updateAppManager);
                    }

                    @Override
                    public void onBefore() {
                        // onBefore and onAfter bracket the request with the shared spinner, so a
                        // spinner already showing is reused rather than stacked.
                        showProgress(context, "请稍候...");
                    }

                    @Override
                    public void onAfter() {
                        dismissProgress();
                    }

                    @Override
                    public void noNewApp() {
                        Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 显示更新对话框
     */
    private void showUpdateDialog(final UpdateAppBean updateApp, final com.vector.update_app.UpdateAppManager updateAppManager) {

        String targetSize = updateApp.getTargetSize();
        String updateLog = updateApp.getUpdateLog();

        // Example: size "5M" with log "fixes" gives the size line, two line breaks and then
        // "fixes"; when both are empty the dialog message is empty.
        String msg = "";

        if (!TextUtils.isEmpty(targetSize)) {
            msg = "新版本大小：" + targetSize + "\n\n";
        }

        if (!TextUtils.isEmpty(updateLog)) {
            msg += updateLog;
        }

        new AlertDialog.Builder(activity)
                .setTitle(String.format("是否升级到%s版本？", updateApp.getNewVersion()))
                .setMessage(msg)
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Download progress is shown by ProgressDialogUtils, not by the shared
                        // progressDialog field.
                        updateAppManager.download(new DownloadService.DownloadCallback() {
                            @Override
                            public void onStart() {
                                ProgressDialogUtils.showProgressDialog(activity, "下载进度", false);
                            }

                            @Override
                            public void onProgress(float progress, long max) {
                                // progress is scaled by 100 and rounded, so 0.456 becomes 46
                                // before it reaches the progress bar.
                                int value = Math.round(progress * 100);
                                ProgressDialogUtils.updateProgress(value);
                            }

                            @Override
                            public void setMax(long total) {
                            }

                            @Override
                            public boolean onFinish(File file) {
                                // The progress dialog is closed before returning true to the
                                // library.
                                ProgressDialogUtils.dismissProgressDialog();
                                return true;
                            }

                            @Override
                            public void onError(String error) {
                                // The library's error text is shown as is, then the progress
                                // dialog is closed.
                                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                                ProgressDialogUtils.dismissProgressDialog();
                            }
                        });
                        // The confirm dialog is closed straight after download starts; the
                        // callbacks above keep running after it is gone.
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("暂不升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    public void detach() {
        activity = null;
        context = null;
    }

    public void clearCache(CustomTextView cache) {
        cacheView = cache;
        // The spinner is shown on the calling thread before the worker starts.
        showProgress(context, "正在清理...");
        // A new thread is started on every call; nothing stops two clears from running at once.
        new Thread(new CacheClearTask()).start();
    }

    class CacheClearTask implements Runnable {
        @Override
        public void run() {
            try {
                CacheUtils.clearCache(context);
                // Waits three seconds after clearing before reading the size, so the spinner stays
                // up at least that long.
                Thread.sleep(3000);
                String size = CacheUtils.getCacheSize(context);
                // Success is decided by the first character of the size text: any string beginning
                // with "0" posts message 0, anything else only closes the spinner with no toast
                // and no label update.
                if (size.startsWith("0")) {
                    handler.sendEmptyMessage(0);
                } else {
                    dismissProgress();
                }
            } catch (Exception e) {
                // Any exception from clearing, sleeping or sizing only closes the spinner.
                dismissProgress();
            }
        }
    }

    public String getVersionName() throws PackageManager.NameNotFoundException {
        // Reads versionName of this app's own package; the checked exception is passed on to the
        // caller.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    public void showProgress(Context ctx, String message) {
        // A new dialog is built only when none exists or the old one is no longer showing; while
        // one is visible, a second call keeps the first message.
        if (null == progressDialog || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(ctx);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (null != progressDialog) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                // The field is cleared only after a dialog that was showing is dismissed; a dialog
                // that was not showing stays referenced until showProgress replaces it.
                progressDialog = null;
            }
        }
    }
}
