/*
 * Fetches examination items for a proParentId and hands a ret-0 ExamineEntities to onExamine,
 * toasting msg on other ret values. Like the details query, it also parses a non-empty errorMsg as
 * a response and forwards it when its ret is 0, so onExamine can be reached from either callback.
 */
package com.daldedex.doctor.presenter;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldedex.doctor.callback.ExamineListCallbacks.ExamineListListener;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.ExamineEntities;
import com.daldedex.doctor.net.CachedNetClient;

import java.util.HashMap;

public class ExamineListRequest<T> extends BaseRequest<ExamineListListener<T>> {

    CachedNetClient client;
    Context context;

    public ExamineListRequest(Context context, ExamineListListener<T> view) {
        client = new CachedNetClient(context);
        this.view = view;
        this.context = context;
    }

    /**
     * proParentId is the only field sent; "5" becomes {"proParentId":"5"}.
     */
    public void queryExamineList(String url, String proParentId) {
        HashMap<String, String> tokenMap = new HashMap<>();
        tokenMap.put("proParentId", proParentId);
        Gson gson = new Gson();
        String str = gson.toJson(tokenMap);
        client.postJsonCached(url, str, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                ExamineEntities examineEntities = gson.fromJson(json, ExamineEntities.class);
                if (examineEntities.getRet() == 0) {
                    view.onExamine(examineEntities);
                } else {
                    Toast.makeText(context, examineEntities.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                // The error payload may still hold a parsable response
                if (errorMsg != null && !errorMsg.equals("")) {
                    Gson gson = new Gson();
                    ExamineEntities examineEntities = gson.fromJson(errorMsg, ExamineEntities.class);
                    // Only ret 0 is forwarded from the error payload. Any other value, and an
                    // empty or null errorMsg, end with no toast and no listener call.
                    if (examineEntities.getRet() == 0) {
                        view.onExamine(examineEntities);
                    }
                }
            }
        }, true, "请稍候...", false);
    }
}
