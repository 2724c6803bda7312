/*
 * Groups four independent queries behind one AppointNotifyListener: auth status and patients by
 * Did, and notifications and unread appointments by id and type. Each posts its keys as a JSON
 * object through the shared CachedNetClient and forwards a ret-0 reply to its own listener method,
 * toasting msg otherwise. None of the four reports a transport failure to the listener or the
 * user. Nothing here orders the calls, so they can be issued together.
 */
package com.daldedex.doctor.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldedex.doctor.callback.AppointNotifyCallbacks.AppointNotifyListener;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.AppoUnreadEntities;
import com.daldedex.doctor.entities.AuthStatusEntities;
import com.daldedex.doctor.entities.NotifyEntities;
import com.daldedex.doctor.entities.PatientEntities;
import com.daldedex.doctor.net.CachedNetClient;

import java.util.HashMap;

public class NotifyRequest<T> extends BaseRequest<AppointNotifyListener<T>> {

    CachedNetClient client;
    Context context;

    public NotifyRequest(Context context, AppointNotifyListener<T> view) {
        client = new CachedNetClient(context);
        this.view = view;
        this.context = context;
    }

    /**
     * Sends only Did, for example {"Did":"3"}, and a ret-0 AuthStatusEntities goes to
     * onAuthStatus.
     */
    public void queryAuthStatus(String url, String Did) {
        HashMap<String, String> tokenMap = new HashMap<>();
        tokenMap.put("Did", Did);
        Gson gson = new Gson();
        String str = gson.toJson(tokenMap);
        client.postJsonCached(url, str, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                AuthStatusEntities authStatusEntities = gson.fromJson(json, AuthStatusEntities.class);
                if (authStatusEntities.getRet() == 0) {
                    view.onAuthStatus(authStatusEntities);
                } else {
                    Toast.makeText(context, authStatusEntities.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
            }
        }, false, "请稍候...", false);
    }

    /**
     * id and type go out exactly as given, for example {"id":"4","type":"1"}. queryAppointments
     * sends the same two keys to its own URL.
     */
    public void queryNotify(String url, String id, String type) {
        HashMap<String, String> tokenMap = new HashMap<>();
        tokenMap.put("id", id);
        tokenMap.put("type", type);
        Gson gson = new Gson();
        String str = gson.toJson(tokenMap);
        client.postJsonCached(url, str, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                NotifyEntities notifyEntities = gson.fromJson(json, NotifyEntities.class);
                if (notifyEntities.getRet() == 0) {
                    view.onNotify(notifyEntities);
                } else {
                    Toast.makeText(context, notifyEntities.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            // A failure here ends with no toast and no listener call.
            @Override
            public void onError(Throwable ex, String errorMsg) {
                if (errorMsg != null && !errorMsg.equals("")) {
                }
            }
        }, false, "请稍候...", false);
    }

    /**
     * The reply is logged under the tag mate before parsing, and a ret-0 AppoUnreadEntities goes
     * to onAppoUnread.
     */
    public void queryAppointments(String url, String id, String type) {
        HashMap<String, String> tokenMap = new HashMap<>();
        tokenMap.put("id", id);
        tokenMap.put("type", type);
        Gson gson = new Gson();
        String str = gson.toJson(tokenMap);
        client.postJsonCached(url, str, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Log.e("mate", json);
                Gson gson = new Gson();
                AppoUnreadEntities appoUnreadEntities = gson.fromJson(json, AppoUnreadEntities.class);
                if (appoUnreadEntities.getRet() == 0) {
                    view.onAppoUnread(appoUnreadEntities);
                } else {
                    Toast.makeText(context, appoUnreadEntities.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            // Transport errors for the appointment query are not surfaced anywhere.
            @Override
            public void onError(Throwable ex, String errorMsg) {
            }
        }, false, "获取预约...", false);
    }

    /**
     * Same Did-only body as queryAuthStatus, but the reply is parsed as PatientEntities and
     * delivered to onPatient. It is also logged under mate first.
     */
    public void queryPatients(String url, String Did) {
        HashMap<String, String> tokenMap = new HashMap<>();
        tokenMap.put("Did", Did);
        Gson gson = new Gson();
        String str = gson.toJson(tokenMap);
        client.postJsonCached(url, str, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Log.e("mate", json);
                Gson gson = new Gson();
                PatientEntities patientEntities = gson.fromJson(json, PatientEntities.class);
                if (patientEntities.getRet() == 0) {
                    view.onPatient(patientEntities);
                } else {
                    Toast.makeText(context, patientEntities.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            // Failures end here without a toast or a listener call.
            @Override
            public void onError(Throwable ex, String errorMsg) {
                if (errorMsg != null && !errorMsg.equals("")) {
                }
            }
        }, false, "获取患者...", false);
    }
}
