/*
 * Sends account requests as JSON through CachedNetClient and hands successful replies to the
 * CodeListener view inherited through BaseRequest. Each call builds a small string map, serializes
 * it with Gson and posts it to the caller's URL. A reply whose ret is 0 goes to the view, and any
 * other ret shows the server's msg as a toast. A request error shows a fixed failure toast, so the
 * view hears only about successes.
 */
package com.daldedex.doctor.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldedex.doctor.callback.CodeCallbacks.CodeListener;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.CodeEntities;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.net.CachedNetClient;

import java.util.HashMap;

public class AccountPresenter<T> extends BaseRequest<CodeListener<T>>{
    CachedNetClient api;
    Context context;
    public AccountPresenter(Context context, CodeListener<T> view) {
        api = new CachedNetClient(context);
        this.view = view;
        this.context = context;
    }


    /**
     * phone is sent as DPhone alongside a fixed Type of 1. On ret 0 the view receives the parsed
     * CodeEntities through onCode.
     */
    public void sendVerificationCode(String url ,String phone){
        HashMap<String, String> params = new HashMap<>();
        params.put("DPhone", phone);
        params.put("Type", "1");
        String json = new Gson().toJson(params);
        api.postJsonCached(url, json, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Log.e("mate",data);
                CodeEntities entities = new Gson().fromJson(data, CodeEntities.class);
                if (entities.getRet()==0) {
                    view.onCode(entities);
                } else {
                    Toast.makeText(context, entities.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable, String data) {
                Toast.makeText(context, "获取验证码失败", Toast.LENGTH_SHORT).show();

            }
        },true, "请稍候...",false);
    }


    /**
     * Sends phone, new password, the yzm value and the SMS code. On ret 0 the parsed Result
     * reaches the view through onResult rather than onCode.
     */
    public void resetPassword(String url ,String phone, String newPassowrd, String yzm, String smsCode){
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("newpasswd", newPassowrd);
        // The third argument is sent under the key "type"; the server checks the SMS code.
        params.put("type", yzm);
        params.put("code", smsCode);
        String json = new Gson().toJson(params);
        api.postJsonCached(url, json, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Result entities = new Gson().fromJson(data, Result.class);
                if (entities.getRet()==0) {
                    view.onResult(entities);
                } else {
                    Toast.makeText(context, entities.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable, String data) {
                Toast.makeText(context, "找回密码失败", Toast.LENGTH_SHORT).show();

            }
        },true, "请稍候...",false);
    }
}
