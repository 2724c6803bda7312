/*
 * Fetches one page of dynamics for a region. queryDynamics posts sid, province, city and pageno as
 * a JSON object through CachedNetClient, and a ret of 0 hands the parsed DynamicEntities to the
 * listener. Any other ret becomes a toast of the server msg.
 */
package com.daldedex.doctor.presenter;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldedex.doctor.callback.DynamicCallbacks.DynamicListener;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.DynamicEntities;
import com.daldedex.doctor.net.CachedNetClient;

import java.util.HashMap;

public class DynamicRequest<T> extends BaseRequest<DynamicListener<T>> {

    CachedNetClient client;
    Context context;

    public DynamicRequest(Context context, DynamicListener<T> view) {
        client = new CachedNetClient(context);
        this.view = view;
        this.context = context;
    }

    /**
     * pageno is sent unchanged as a string. Each reply is delivered to onDynamics on its own and
     * is never merged here with earlier pages, so the listener keeps any accumulated list.
     */
    public void queryDynamics(String url, String sid, String province, String city, String pageno) {
        HashMap<String, String> tokenMap = new HashMap<>();
        tokenMap.put("sid", sid);
        tokenMap.put("province", province);
        tokenMap.put("pageno", pageno);
        tokenMap.put("city", city);
        Gson gson = new Gson();
        String str = gson.toJson(tokenMap);
        client.postJsonCached(url, str, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                DynamicEntities dynamicEntities = gson.fromJson(json, DynamicEntities.class);
                if (dynamicEntities.getRet() == 0) {
                    view.onDynamics(dynamicEntities);
                } else {
                    Toast.makeText(context, dynamicEntities.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            // A transport failure produces neither a toast nor a listener call, so any loading
            // state the view shows must be cleared by the view itself.
            @Override
            public void onError(Throwable ex, String errorMsg) {
            }
        }, false, "请稍候...", false);
    }
}
