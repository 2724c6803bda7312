/*
 * Sends appointment list queries and read marks as JSON posts through CachedNetClient. The two
 * list methods differ only in whether the body carries orderType or subType next to orderId. Both
 * parse the reply into MineAppointEntities, pass ret-0 results to view.onAppointments and toast
 * msg otherwise. markRead only logs the reply under the tag "mate" and never reaches the listener.
 */
package com.daldedex.doctor.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldedex.doctor.callback.AppointmentListCallbacks;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.MineAppointEntities;
import com.daldedex.doctor.net.CachedNetClient;

import java.util.HashMap;
import java.util.Map;

public class AppointmentRequest<T> extends BaseRequest<AppointmentListCallbacks.AppointmentListListener<T>> {
	CachedNetClient http;
	Context context;

	/**
	 * The listener is stored in the inherited view field, which every list callback in this class
	 * reads.
	 */
	public AppointmentRequest(Context context, AppointmentListCallbacks.AppointmentListListener<T> view) {
		http = new CachedNetClient(context);
		this.view = view;
		this.context = context;
	}

	/**
	 * 获取预约列表
	 */
	public void getAppointments(String url, String orderId, String orderType) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("orderId", orderId);
		map.put("orderType", orderType);
		// Gson serializes the HashMap, so the key order in the JSON body is not fixed.
		String json = new Gson().toJson(map);
		http.postJsonCached(url, json, new ResponseCallback<String>() {

			@Override
			public void onSuccess(String t) {
				MineAppointEntities entities = new Gson().fromJson(t,
						MineAppointEntities.class);
				if (entities.getRet() == 0) {
					view.onAppointments(entities);
				} else {
					Toast.makeText(context, entities.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(Throwable ex, String message) {
				// On error, a non-empty message is read as a MineAppointEntities body and
				// forwarded only when its ret is 0. No toast is shown for any other case.
				if (message == null || message.equals("")) {
					return;
				}
				MineAppointEntities entities = new Gson().fromJson(message,
						MineAppointEntities.class);
				if (entities.getRet() == 0) {
					view.onAppointments(entities);
				}
			}
		}, false, "获取预约...", false);
	}

	/**
	 * 获取预约列表
	 */
	public void getAppointmentsBySubType(String url, String orderId, String subType) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("orderId", orderId);
		map.put("subType", subType);
		String json = new Gson().toJson(map);
		http.postJsonCached(url, json, new ResponseCallback<String>() {

			@Override
			public void onSuccess(String t) {
				// The raw reply is logged at error level before parsing. This is the only
				// difference from getAppointments besides the subType key.
				Log.e("mate", t);
				
				MineAppointEntities entities = new Gson().fromJson(t,
						MineAppointEntities.class);
				if (entities.getRet() == 0) {
					view.onAppointments(entities);
				} else {
					Toast.makeText(context, entities.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(Throwable ex, String message) {
				// This follows the same error rule as getAppointments: messages that are null or
				// empty are dropped, and a ret of 0 is forwarded.
				if (message == null || message.equals("")) {
					return;
				}
				MineAppointEntities entities = new Gson().fromJson(message,
						MineAppointEntities.class);
				if (entities.getRet() == 0) {
					view.onAppointments(entities);
				}
			}
		}, false, "获取预约...", false);
	}

	/**
	 * 标记一条预约已读
	 */
	public void markRead(String url, String readid, String readtype, String poid) {
		// The body carries three keys: readid, readtype and poid.
		Map<String, String> map = new HashMap<String, String>();
		map.put("readid", readid);
		map.put("readtype", readtype);
		map.put("poid", poid);
		String json = new Gson().toJson(map);
		// The outgoing JSON is logged before the post.
		Log.e("mate", json);
		http.postJsonCached(url, json, new ResponseCallback<String>() {

			@Override
			public void onSuccess(String t) {
				// The reply is never parsed. Success and failure both produce only log lines, so
				// the caller gets no signal back.
				Log.e("mate", t);
			}

			@Override
			public void onError(Throwable ex, String message) {
				Log.e("mate", "标记已读错误");
			}
		}, false, "获取预约...", false);
	}
}
