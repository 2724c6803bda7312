/*
 * Loads a doctor's tag list and adds or clears doctor and patient tags by posting JSON through
 * CachedNetClient. getDoctorLabels parses the reply into DoctorLabelEntities and calls
 * onLabelsLoaded when ret is 0. The three write methods parse a generic Result instead, toast its
 * msg in both outcomes and call onResult only when ret is 0. Their error callbacks are empty, so a
 * network failure there produces no toast and no callback.
 */
package com.daldedex.doctor.presenter;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldedex.doctor.callback.MineLabelCallbacks;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.DoctorLabelEntities;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.net.CachedNetClient;

import java.util.HashMap;
import java.util.Map;

public class DoctorLabelRequest<T> extends BaseRequest<MineLabelCallbacks.MineLabelListener<T>> {
	CachedNetClient http;
	Context context;

	public DoctorLabelRequest(Context context, MineLabelCallbacks.MineLabelListener<T> view) {
		http = new CachedNetClient(context);
		this.view = view;
		this.context = context;
	}

	/**
	 * 获取标签列表
	 */
	public void getDoctorLabels(String url, String did) {
		Map<String, String> params = new HashMap<String, String>();
		// The doctor id goes out under the key "Did", with a capital D.
		params.put("Did", did);
		String json = new Gson().toJson(params);
		http.postJsonCached(url, json, new ResponseCallback<String>() {

			@Override
			public void onSuccess(String t) {
				DoctorLabelEntities entities = new Gson().fromJson(t,
						DoctorLabelEntities.class);
				if (entities.getRet() == 0) {
					view.onLabelsLoaded(entities);
				} else {
					Toast.makeText(context, entities.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(Throwable ex, String message) {
				// A non-empty error message is parsed as DoctorLabelEntities and forwarded only
				// when ret is 0. Anything else is ignored without a toast.
				if (message != null && !message.equals("")) {
					DoctorLabelEntities entities = new Gson().fromJson(message,
							DoctorLabelEntities.class);
					if (entities.getRet() == 0) {
						view.onLabelsLoaded(entities);
					}
				}
			}
		}, false, "获取标签...", false);
	}
	
	/**
	 * 更新标签
	 */
	public void addDoctorTag(String url, String did, String tag){
		Map<String, String> params = new HashMap<String, String>();
		params.put("Did", did);
		// The body pairs the doctor id with the new tag text under TagName.
		params.put("TagName", tag);
		String json = new Gson().toJson(params);
		http.postJsonCached(url, json, new ResponseCallback<String>() {

			@Override
			public void onSuccess(String t) {
				Result result = new Gson().fromJson(t, Result.class);
				// On ret 0, the msg is toasted first and then onResult runs. Any other ret toasts
				// the msg only.
				if(result.getRet() == 0){
					Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
					view.onResult(result);
				} else{
					Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(Throwable ex, String message) {
				
			}
		}, true, "请稍候...", false);
	}
	
	/**
	 * 更新标签
	 */
	public void addPatientTag(String url, String ptId, String tag){
		Map<String, String> params = new HashMap<String, String>();
		// This mirrors addDoctorTag but is keyed by ptId instead of Did, so the tag is attached to
		// a patient.
		params.put("ptId", ptId);
		params.put("TagName", tag);
		String json = new Gson().toJson(params);
		http.postJsonCached(url, json, new ResponseCallback<String>() {

			@Override
			public void onSuccess(String t) {
				Result result = new Gson().fromJson(t, Result.class);
				if(result.getRet() == 0){
					Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
					view.onResult(result);
				} else{
					Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(Throwable ex, String message) {
				
			}
		}, true, "请稍候...", false);
	}
	
	/**
	 * 清除标签
	 */
	public void removePatientTag(String url, String ptId){
		Map<String, String> params = new HashMap<String, String>();
		// Only ptId is sent, with no TagName. That is what separates this body from addPatientTag,
		// whose reply handling is identical.
		params.put("ptId", ptId);
		String json = new Gson().toJson(params);
		http.postJsonCached(url, json, new ResponseCallback<String>() {

			@Override
			public void onSuccess(String t) {
				Result result = new Gson().fromJson(t, Result.class);
				if(result.getRet() == 0){
					Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
					view.onResult(result);
				} else{
					Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(Throwable ex, String message) {
				
			}
		}, true, "请稍候...", false);
	}
}
