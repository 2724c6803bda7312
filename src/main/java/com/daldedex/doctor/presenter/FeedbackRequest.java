/*
 * Submits feedback and reads back feedback history, both keyed by backid and backtype. Each raw
 * reply is logged at error level under the tag beyond before parsing. Submit reports a Result
 * through onResult, while history reports FeedbackHistoryEntities through onFeedbackHistory.
 * Server rejections and transport failures both end in a toast, and neither method calls the
 * listener unless ret is 0.
 */
package com.daldedex.doctor.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldedex.doctor.callback.FeedbackHistoryCallbacks.FeedbackHistoryListener;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.FeedbackHistoryEntities;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.net.CachedNetClient;

import java.util.HashMap;

public class FeedbackRequest<T> extends BaseRequest<FeedbackHistoryListener<T>> {

    CachedNetClient client;
    Context context;

    public FeedbackRequest(Context context, FeedbackHistoryListener<T> view) {
        client = new CachedNetClient(context);
        this.view = view;
        this.context = context;
    }

    public void submitFeedback(String url, String backid, String backtype, String backcontent) {
        // A raw HashMap still serialises as expected because Gson uses the runtime types of the
        // values. All three values are Strings, so the body is a flat object such as
        // {"backid":"9","backtype":"1","backcontent":"..."}.
        HashMap hashMap = new HashMap();
        hashMap.put("backid", backid);
        hashMap.put("backtype", backtype);
        hashMap.put("backcontent", backcontent);
        Gson gson = new Gson();
        String str = gson.toJson(hashMap);
        client.postJsonCached(url, str, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                // The full reply reaches logcat before parsing, whatever its ret.
                Log.e("beyond", json);
                Gson gson = new Gson();
                Result result = gson.fromJson(json, Result.class);
                // On ret 0 the msg is toasted and then onResult runs. On any other ret only the
                // toast appears.
                if (result.getRet() == 0) {
                    Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                    view.onResult(result);
                } else {
                    Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            // Transport failures are toasted; the screen stays for another try.
            @Override
            public void onError(Throwable ex, String errorMsg) {
                Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
            }
        }, true, "请稍候...", false);
    }

    /**
     * Sends the same two keys as submitFeedback, without backcontent.
     */
    public void queryFeedbackHistory(String url, String backid, String backtype) {
        HashMap hashMap = new HashMap();
        hashMap.put("backid", backid);
        hashMap.put("backtype", backtype);
        Gson gson = new Gson();
        String str = gson.toJson(hashMap);
        client.postJsonCached(url, str, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Log.e("beyond", json);
                Gson gson = new Gson();
                FeedbackHistoryEntities feedbackHistoryEntities = gson.fromJson(json, FeedbackHistoryEntities.class);
                if (feedbackHistoryEntities.getRet() == 0) {
                    view.onFeedbackHistory(feedbackHistoryEntities);
                } else {
                    Toast.makeText(context, feedbackHistoryEntities.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                // Failure gets its own fixed toast text and, as with submit, never reaches the
                // listener.
                Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
            }
        }, true, "请稍候...", false);
    }
}
