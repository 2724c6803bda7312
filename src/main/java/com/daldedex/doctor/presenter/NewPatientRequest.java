/*
 * Posts a doctor id to fetch new patients and passes a ret-0 MineNewPatientEntities reply to
 * view.onNewPatients, toasting msg otherwise. The raw reply is logged under "mate" before parsing.
 */
package com.daldedex.doctor.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldedex.doctor.callback.NewPatientCallbacks;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.MineNewPatientEntities;
import com.daldedex.doctor.net.CachedNetClient;

import java.util.HashMap;
import java.util.Map;

public class NewPatientRequest<T> extends BaseRequest<NewPatientCallbacks.NewPatientListener<T>> {
	CachedNetClient http;
	Context context;

	public NewPatientRequest(Context context, NewPatientCallbacks.NewPatientListener<T> view) {
		http = new CachedNetClient(context);
		this.view = view;
		this.context = context;
	}

	/**
	 * 获取新患者列表
	 */
	public void getNewPatients(String url, String did) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("Did", did);
		String json = new Gson().toJson(map);
		http.postJsonCached(url, json, new ResponseCallback<String>() {

			@Override
			public void onSuccess(String t) {
				Log.e("mate", t);
				MineNewPatientEntities entities = new Gson().fromJson(t,
						MineNewPatientEntities.class);
				if (entities.getRet() == 0) {
					view.onNewPatients(entities);
				} else {
					Toast.makeText(context, entities.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(Throwable ex, String message) {
				// The error path returns early on null or empty messages and does nothing with
				// other messages either. Errors therefore never reach the listener or the user.
				if (message == null || message.equals("")) {
					return;
				}
			}
		}, true, "获取患者...", false);
	}
}
