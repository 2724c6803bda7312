/*
 * Handles a doctor's verification: uploading up to two image files as a multipart post through
 * OkGo, and querying verification status as a cached JSON post. The upload shows a spinner before
 * the request and dismisses it in both its success and error callbacks, so showLoading and
 * hideLoading stay paired around it. Responses are parsed with Gson, and a ret of 0 means success.
 * Success reaches the listener; other values only surface the server message as a toast.
 */
package com.daldedex.doctor.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.daldedex.doctor.callback.AuthStatusCallbacks;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.AuthEntities;
import com.daldedex.doctor.entities.AuthStatusEntities;
import com.daldedex.doctor.net.CachedNetClient;
import com.daldedex.doctor.utils.AppConstants;
import com.daldedex.doctor.utils.UnicodeUnescaper;

import java.io.File;
import java.util.HashMap;

public class AuthPresenter<T> extends BaseRequest<AuthStatusCallbacks.AuthStatusListener<T>> {
    CachedNetClient httpClient;
    Context context;
    /**
     * Holds the dialog created by the last showLoading; hideLoading sets it back to null so the
     * next call builds a fresh one.
     */
    private ProgressDialog loadingDialog;

    public AuthPresenter(Context context, AuthStatusCallbacks.AuthStatusListener<T> view) {
        this.httpClient = new CachedNetClient(context);
        this.view = view;
        this.context = context;
    }

    /**
     * files needs at least two slots. Index 0 is sent as Dimage1 and index 1 as Dimage2, and a
     * null slot just leaves that part out. The doctor id sent is always
     * AppConstants.defaultDoctorId, not a parameter.
     */
    public void uploadAuthImages(String url, final File[] files) {
        showLoading(context, "请稍候...");
        PostRequest request = OkGo.post(url);
        request.params("Did", (AppConstants.defaultDoctorId));
        if (files[0] != null) {
            request.params("Dimage1", files[0]);
        }
        if (files[1] != null) {
            request.params("Dimage2", files[1]);
        }
        request.execute(new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                String result = response.body();
                result = UnicodeUnescaper.unescape(result);
                // Dismissed before parsing, so the spinner is already gone even if fromJson
                // throws.
                hideLoading();
                AuthEntities entities = new Gson().fromJson(result, AuthEntities.class);
                if (entities.getRet() == 0) {
                    // On success the server message is also shown, unlike loadAuthStatus, which
                    // stays silent on ret 0.
                    Toast.makeText(context, entities.getMsg(), Toast.LENGTH_SHORT).show();
                    view.onAuthUploaded(entities);
                } else {
                    Toast.makeText(context, entities.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                hideLoading();
                Log.e("clinic", "发表错误", response.getException());
                Toast.makeText(context, "发表错误", Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void loadAuthStatus(final String httpUrl, final String Did) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Did", Did);
        String requestBody = new Gson().toJson(params);
        httpClient.postJsonCached(httpUrl, requestBody, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                AuthStatusEntities entities = new Gson().fromJson(response, AuthStatusEntities.class);
                if (entities.getRet() == 0) {
                    view.onAuthStatus(entities);
                } else {
                    Toast.makeText(context, entities.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable, String cache) {
                // Any cached body passed here is ignored; every failure only shows a fixed toast.
                Toast.makeText(context, "获取认证状态失败", Toast.LENGTH_SHORT).show();
            }
        }, false, "请稍候...", false);
    }

    public void showLoading(Context context, String msg) {
        // A dialog still on screen is kept, so overlapping calls never stack spinners, and the
        // later message is dropped.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new ProgressDialog(context);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingDialog.setMessage(msg);
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Nulling after dismiss lets showLoading's null check create a new dialog next time.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
