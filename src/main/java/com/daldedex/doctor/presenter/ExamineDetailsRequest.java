/*
 * Loads the details of one examination order by poId and returns them to the listener as
 * AppointDetailsEntities. The success path toasts a non-zero ret. The error path parses the error
 * payload as the same type and forwards it only when that ret is 0, staying silent otherwise. Both
 * paths end in the same onExamineDetails call, so the listener cannot tell which one delivered the
 * data.
 */
package com.daldedex.doctor.presenter;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldedex.doctor.callback.ExamineDetailsCallbacks.ExamineDetailsListener;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.AppointDetailsEntities;
import com.daldedex.doctor.net.CachedNetClient;

import java.util.HashMap;

public class ExamineDetailsRequest<T> extends BaseRequest<ExamineDetailsListener<T>> {

    CachedNetClient client;
    Context context;

    public ExamineDetailsRequest(Context context, ExamineDetailsListener<T> view) {
        client = new CachedNetClient(context);
        this.view = view;
        this.context = context;
    }

    /**
     * poId is the only key in the body, for example {"poId":"88"}.
     */
    public void queryExamineDetails(String url, String poId) {
        HashMap<String, String> tokenMap = new HashMap<>();
        tokenMap.put("poId", poId);
        Gson gson = new Gson();
        String str = gson.toJson(tokenMap);
        client.postJsonCached(url, str, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                AppointDetailsEntities examineDetailsEntities = gson.fromJson(json, AppointDetailsEntities.class);
                if (examineDetailsEntities.getRet() == 0) {
                    view.onExamineDetails(examineDetailsEntities);
                } else {
                    Toast.makeText(context, examineDetailsEntities.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                // The error payload may still hold a parsable response
                if (errorMsg != null && !errorMsg.equals("")) {
                    Gson gson = new Gson();
                    AppointDetailsEntities examineDetailsEntities = gson.fromJson(errorMsg, AppointDetailsEntities.class);
                    // A non-zero ret parsed from the error payload is dropped without a toast,
                    // unlike the success path.
                    if (examineDetailsEntities.getRet() == 0) {
                        view.onExamineDetails(examineDetailsEntities);
                    }
                }
            }
        }, true, "请稍候...", false);
    }
}
