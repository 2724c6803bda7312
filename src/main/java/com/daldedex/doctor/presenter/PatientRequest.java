/*
 * Fetches a doctor's patient list by posting the id under Did and passes a ret-0 PatientEntities
 * reply to view.onPatients, toasting msg otherwise. The raw reply is logged under "mate" before
 * parsing.
 */
package com.daldedex.doctor.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldedex.doctor.callback.PatientListCallbacks;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.PatientEntities;
import com.daldedex.doctor.net.CachedNetClient;

import java.util.HashMap;
import java.util.Map;

public class PatientRequest<T> extends BaseRequest<PatientListCallbacks.PatientListListener<T>> {
	CachedNetClient http;
	Context context;

	public PatientRequest(Context context, PatientListCallbacks.PatientListListener<T> view) {
		http = new CachedNetClient(context);
		this.view = view;
		this.context = context;
	}

	/**
	 * 获取患者列表
	 */
	public void getPatients(String url, String did) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("Did", did);
		String json = new Gson().toJson(map);
		http.postJsonCached(url, json, new ResponseCallback<String>() {

			@Override
			public void onSuccess(String t) {
				Log.e("mate", t);
				PatientEntities entities = new Gson().fromJson(t,
						PatientEntities.class);
				if (entities.getRet() == 0) {
					view.onPatients(entities);
				} else {
					Toast.makeText(context, entities.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(Throwable ex, String message) {
				// Null or empty error messages are dropped. Others are parsed as PatientEntities
				// and forwarded only when ret is 0, with no toast on this path.
				if (message == null || message.equals("")) {
					return;
				}
				PatientEntities entities = new Gson().fromJson(message,
						PatientEntities.class);
				if (entities.getRet() == 0) {
					view.onPatients(entities);
				}
			}
		}, true, "获取患者...", false);
	}
}
