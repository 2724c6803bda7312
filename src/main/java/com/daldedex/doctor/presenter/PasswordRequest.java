/*
 * Posts a password change request and reports the parsed Result to the listener. On ret 0 it
 * toasts msg and then calls view.onResult; other rets only toast, and network errors are ignored.
 */
package com.daldedex.doctor.presenter;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldedex.doctor.callback.PasswordCallbacks;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.net.CachedNetClient;

import java.util.HashMap;
import java.util.Map;

public class PasswordRequest<T> extends BaseRequest<PasswordCallbacks.PasswordListener<T>> {
	CachedNetClient http;
	Context context;

	public PasswordRequest(Context context, PasswordCallbacks.PasswordListener<T> view) {
		http = new CachedNetClient(context);
		this.view = view;
		this.context = context;
	}

	/**
	 * 修改密码
	 */
	public void changePassword(String url, String loginid, String oldpwd,
			String newpwd, String repwd) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginId", loginid);
		params.put("oldpwd", oldpwd);
		params.put("newpwd", newpwd);
		// All three password values are sent as given. No check that newpwd equals repwd happens
		// here, so the server reply alone decides the outcome.
		params.put("repwd", repwd);
		// loginType is fixed at "1" for every call.
		params.put("loginType", "1");
		String json = new Gson().toJson(params);
		http.postJsonCached(url, json, new ResponseCallback<String>() {

			@Override
			public void onSuccess(String t) {
				Result result = new Gson().fromJson(t, Result.class);
				if (result.getRet() == 0) {
					Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT)
							.show();
					view.onResult(result);
				} else {
					Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT)
							.show();
				}
			}

			// Network errors produce neither a toast nor a callback.
			@Override
			public void onError(Throwable ex, String message) {

			}
		}, true, "请稍候...", false);
	}

}
