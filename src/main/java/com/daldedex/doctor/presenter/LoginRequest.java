/*
 * Handles the phone account flow. sendCode requests a code for a phone number, register posts
 * phone, password and that code, and login posts phone and password together with the device push
 * token. Each method posts a JSON object through one CachedNetClient and passes a ret-0 reply to
 * the matching listener method. login alone takes a ProgressDialog owned by the caller, which it
 * dismisses on both failure branches and leaves open on success.
 */
package com.daldedex.doctor.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldedex.doctor.callback.LoginCallbacks.LoginListener;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.CodeEntities;
import com.daldedex.doctor.entities.LoginEntities;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.net.CachedNetClient;
import com.tencent.android.tpush.XGPushConfig;

import java.util.HashMap;

public class LoginRequest<T> extends BaseRequest<LoginListener<T>> {

    CachedNetClient client;
    Context context;

    public LoginRequest(Context context, LoginListener<T> view) {
        client = new CachedNetClient(context);
        this.view = view;
        this.context = context;
    }

    /**
     * The code argument is sent as DPwd. DType "2" and logintype "1" are fixed by this method, and
     * pushtoken is read from XGPushConfig with the application context at call time.
     */
    public void login(String url, String phone, String code, ProgressDialog progressDialog) {
        HashMap<String, String> tokenMap = new HashMap<>();
        tokenMap.put("DPhone", phone);
        tokenMap.put("DPwd", code);
        tokenMap.put("DType", "2");
        tokenMap.put("pushtoken", XGPushConfig.getToken(context.getApplicationContext()));
        tokenMap.put("logintype", "1");
        Gson gson = new Gson();
        String str = gson.toJson(tokenMap);
        client.postJsonCached(url, str, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                LoginEntities loginEntities = gson.fromJson(json, LoginEntities.class);
                if (loginEntities.getRet() == 0) {
                    // The dialog is left open on this branch, so closing it falls to whatever
                    // handles onLogin.
                    view.onLogin(loginEntities);
                } else {
                    Toast.makeText(context, loginEntities.getMsg(), Toast.LENGTH_SHORT).show();
                    // Dismissed after a server rejection so the screen is usable for another
                    // attempt. The transport-failure branch below does the same.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        }, false, "正在登录...", false);
    }

    /**
     * Registration posts the phone, password and SMS code with DType 2 but no push token; the
     * server checks the code. The server msg is toasted in both branches.
     */
    public void register(String url, String phone, String code, String smsCode) {
        HashMap<String, String> tokenMap = new HashMap<>();
        tokenMap.put("DPhone", phone);
        tokenMap.put("DType", "2");
        tokenMap.put("DPwd", code);
        tokenMap.put("code", smsCode);
        Gson gson = new Gson();
        String str = gson.toJson(tokenMap);
        client.postJsonCached(url, str, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                Result result = gson.fromJson(json, Result.class);
                if (result.getRet() == 0) {
                    Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                    view.onResult(result);
                } else {
                    Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                Toast.makeText(context, "注册失败", Toast.LENGTH_SHORT).show();
            }
        }, true, "正在注册...", false);
    }

    /**
     * Only DPhone is sent. A ret-0 CodeEntities reply goes to onCode, and any other ret is
     * toasted.
     */
    public void sendCode(String url, String phone) {
        HashMap<String, String> tokenMap = new HashMap<>();
        tokenMap.put("DPhone", phone);
        Gson gson = new Gson();
        String str = gson.toJson(tokenMap);

        client.postJsonCached(url, str, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                CodeEntities codeEntities = gson.fromJson(json, CodeEntities.class);
                if (codeEntities.getRet() == 0) {
                    view.onCode(codeEntities);
                } else {
                    Toast.makeText(context, codeEntities.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                Toast.makeText(context, "获取验证码失败", Toast.LENGTH_SHORT).show();
            }
        }, true, "请稍候...", false);
    }

    /**
     * Delegates to CachedNetClient.cancel on the one client that login, register and sendCode all
     * use.
     */
    public void cancel() {
        client.cancel();
    }
}
