/*
 * Posts a JSON query for a page of academic resources through CachedNetClient and passes the
 * parsed AcademicListEntities to the listener held in view. A reply with ret 0 goes to
 * onAcademicList, and any other ret shows its msg as a short toast.
 */
package com.daldedex.doctor.presenter;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldedex.doctor.callback.AcademicListCallbacks;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.AcademicListEntities;
import com.daldedex.doctor.net.CachedNetClient;
import com.daldedex.doctor.utils.AppConstants;

import java.util.HashMap;
import java.util.Map;

public class AcademicListRequest<T> extends BaseRequest<AcademicListCallbacks.AcademicListListener<T>> {
	CachedNetClient http;
	Context context;

	public AcademicListRequest(Context context, AcademicListCallbacks.AcademicListListener<T> view) {
		http = new CachedNetClient(context);
		this.view = view;
		this.context = context;
	}

	/**
	 * 获取学术资源列表
	 */
	public void getAcademicList(String url, String type, String index) {
		Map<String, String> map = new HashMap<String, String>();
		// An empty index leaves pageno out of the body. For example, index "" sends only CAType
		// and Mid, while "2" adds "pageno":"2".
		if (!index.equals("")) {
			map.put("pageno", index);
		}
		map.put("CAType", type);
		// Mid comes from AppConstants.defaultDoctorId rather than from a parameter, so every call
		// sends that same id.
		map.put("Mid", AppConstants.defaultDoctorId);
		final String json = new Gson().toJson(map);
		http.postJsonCached(url, json, new ResponseCallback<String>() {

			@Override
			public void onSuccess(String t) {
				AcademicListEntities list = new Gson().fromJson(t,
						AcademicListEntities.class);
				if (list.getRet() == 0) {
					view.onAcademicList(list);
				} else {
					Toast.makeText(context, list.getMsg(), Toast.LENGTH_SHORT)
							.show();
				}
			}

			@Override
			public void onError(Throwable ex, String message) {
				// A non-empty error message is parsed as an AcademicListEntities body and
				// delivered only when its ret is 0. Null or empty messages are dropped, and no
				// toast appears on this path.
				if (message != null && !message.equals("")) {
					AcademicListEntities list = new Gson().fromJson(message,
							AcademicListEntities.class);
					if (list.getRet() == 0) {
						view.onAcademicList(list);
					}
				}
			}
		}, false, "请稍候...", false);
	}
}
