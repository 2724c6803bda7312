/*
 * Fetches the doctor's tag list, lets the user choose one as a filter in a single-choice dialog,
 * and sends a message to a receiver. loadLabels fills the shared labels field, which
 * showLabelDialog reads to build its choices. The dialog writes selectedId and selectedName, and
 * getSelectedId exposes the id afterward. loadLabels must therefore succeed before the dialog can
 * open, and getSelectedId returns null until the user taps a row.
 */
package com.daldedex.doctor.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldedex.doctor.callback.NotifyPatientCallbacks;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.DoctorLabelEntities;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.net.CachedNetClient;

import java.util.HashMap;
import java.util.Map;

public class LabelFilterRequest<T> extends BaseRequest<NotifyPatientCallbacks.NotifyPatientListener<T>>{
	CachedNetClient http;
	Context context;
	/**
	 * Holds the last parsed tag reply whatever its ret, and is replaced on each successful load.
	 */
	DoctorLabelEntities labels;
	/**
	 * Holds "-1" for the all entry, "0" for the ungrouped entry, or otherwise the chosen tag's
	 * ptId.
	 */
	String selectedId;
	/**
	 * Starts as the TextView text when the dialog opens and then follows each tapped row.
	 */
	String selectedName;

	public LabelFilterRequest(Context context, NotifyPatientCallbacks.NotifyPatientListener<T> view) {
		http = new CachedNetClient(context);
		this.view = view;
		this.context = context;
	}
	
	/**
	 * 获取标签
	 */
	public void loadLabels(String url, String did){
		Map<String, String> params = new HashMap<String, String>();
		params.put("Did", did);
		String json = new Gson().toJson(params);
		http.postJsonCached(url, json, new ResponseCallback<String>() {
			@Override
			public void onSuccess(String t) {
				// labels stays null until this succeeds; showLabelDialog opens only after that.
				labels = new Gson().fromJson(t, DoctorLabelEntities.class);
				if (labels.getRet() == 0) {
					
				} 
			}
			@Override
			public void onError(Throwable ex, String message) {
				// A failed load only shows a toast, and labels keeps whatever value it had before.
				Toast.makeText(context, "获取标签失败", Toast.LENGTH_SHORT).show();
				
			}
		}, false, "获取标签...", false);
	}
	
	/**
	 * Returns null until a dialog row has been tapped at least once.
	 */
	public String getSelectedId() {
		return selectedId;
	}





	/***
	 * 显示标签过滤Dialog
	 */
	public void showLabelDialog(final TextView view) {
		// With no loaded reply, or a reply without a data list, the method returns without showing
		// anything.
		if (labels == null || labels.getData() == null) return;
		int selectIndex = -1;
		// Two fixed entries lead the array, so with 3 tags it holds 5 items and tag k sits at
		// index k+2.
		final String[] labelTexts = new String[labels.getData().size()+2];
		for (int i = 0; i < labels.getData().size()+2; i++) {
			if (i == 0) {
				labelTexts[i] = "全部";
			} else if(i == 1){
				labelTexts[i] = "未分组";
			} else {
				labelTexts[i] = labels.getData().get(i-2).getTagName();
			}
		}
		// The current TextView text decides the preselected row. If the text matches no entry,
		// selectIndex stays -1 and no row is checked. If several entries match, the last one wins.
		if (!view.getText().toString().equals("")) {
			for (int i = 0; i < labelTexts.length; i++) {
				if (view.getText().toString().equals(labelTexts[i])) {
					selectIndex = i;
				}
			}
		}
		selectedName = view.getText().toString();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		DialogInterface.OnClickListener labelListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					selectedId = "-1";
				} else if (which == 1){
					selectedId = "0";
				} else {
					// Subtracting 2 undoes the two fixed entries. For example, which 4 maps to
					// data index 2, the third tag.
					selectedId = labels.getData().get(which-2).getPtId();
				}
				selectedName = labelTexts[which];
			}
		};
		builder.setSingleChoiceItems(labelTexts, selectIndex, labelListener);
		// Only the OK button writes the name back to the TextView. A tap on a row alone already
		// changes selectedId, even if the dialog is then closed some other way.
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// With no tap, selectedName is still the text shown when the dialog opened.
				view.setText(selectedName);
				dialog.dismiss();
			}
		});
		builder.show();
	}

	/**
	 * 发送消息
	 */
	public void sendMessage(String url, String uid, String title,
			String content, String receiveid) {
		Map<String, String> params = new HashMap<String, String>();
		// The uid argument is sent under the key sendid.
		params.put("sendid", uid);
		params.put("tokentitle", title);
		params.put("tokencontent", content);
		params.put("receiveid", receiveid);
		String json = new Gson().toJson(params);
		http.postJsonCached(url, json, new ResponseCallback<String>() {

			@Override
			public void onSuccess(String t) {
				Result result = new Gson().fromJson(t, Result.class);
				// On ret 0, the listener gets the Result before the msg toast. Other rets only
				// toast, and a network error shows a fixed failure toast.
				if (result.getRet() == 0) {
					view.onResult(result);
					Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT)
							.show();
				}
			}

			@Override
			public void onError(Throwable ex, String message) {
				Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();

			}
		}, true, "请稍候...", false);
	}

}
