/*
 * Fetches notifications and marks single notifications read through JSON posts via
 * CachedNetClient. getNotifications delivers ret-0 NotifyEntities to view.onNotifications and
 * toasts msg for other rets. It also accepts a non-empty error message parsed as the same type.
 * markNotifyRead only logs the request and the reply.
 */
package com.daldedex.doctor.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldedex.doctor.callback.NotificationCallbacks;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.NotifyEntities;
import com.daldedex.doctor.net.CachedNetClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 通知消息请求
 */
public class NotificationRequest<T> extends BaseRequest<NotificationCallbacks.NotificationListener<T>>{
	CachedNetClient http;
	Context context;
	
	public NotificationRequest(Context context, NotificationCallbacks.NotificationListener<T> view){
		http = new CachedNetClient(context);
		this.view = view;
		this.context = context;
	}
	
	/**
	 * 获取通知列表
	 */
	public void getNotifications(String url, String Mid, String type) {
		Map<String, String> map = new HashMap<String, String>();
		// The Mid argument is sent under the key id.
		map.put("id", Mid);
		map.put("type", type);
		// readAll is always the fixed string "5" and cannot be set by callers.
		map.put("readAll", "5");
		String json = new Gson().toJson(map);
		http.postJsonCached(url, json, new ResponseCallback<String>() {

			@Override
			public void onSuccess(String t) {
				NotifyEntities entities = new Gson().fromJson(t, NotifyEntities.class);
				if(entities.getRet() == 0){
					view.onNotifications(entities);
				} else{
					Toast.makeText(context, entities.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
			@Override
			public void onError(Throwable ex, String message) {
				// Null or empty error messages are dropped. Others are parsed as NotifyEntities,
				// and only ret 0 reaches the listener, with no toast on this path.
				if(message == null || message.equals("")){
					return;
				}
				NotifyEntities entities = new Gson().fromJson(message, NotifyEntities.class);
				if(entities.getRet() == 0){
					view.onNotifications(entities);
				}

			}
		}, false, "请稍候...", false);
	}
	
	/**
	 * 标记一条通知已读
	 */
	public void markNotifyRead(String url, String readid, String readtype, String tokenid){
		Map<String, String> map = new HashMap<String, String>();
		map.put("readid", readid);
		map.put("readtype", readtype);
		// The third key is tokenid, where AppointmentRequest.markRead sends poid.
		map.put("tokenid", tokenid);
		String json = new Gson().toJson(map);
		Log.e("mate", json);
		http.postJsonCached(url, json, new ResponseCallback<String>() {

			@Override
			public void onSuccess(String t) {
				// The reply is only logged and never parsed, so the caller cannot tell whether the
				// mark succeeded.
				Log.e("mate", t);
			}

			@Override
			public void onError(Throwable ex, String message) {
				Log.e("mate", "标记已读错误");
			}
		}, false, "获取预约...", false);
	}
}
