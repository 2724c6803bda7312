package com.daldedex.doctor.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One horizontal progress dialog (0 to 100) shown at a time, e.g. for a download.
 */
public class ProgressDialogUtils {
    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Activity activity, String title, boolean cancelable) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle(title);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void updateProgress(int progress) {
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
        }
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }
}
