/*
 * Posts Did, province and city as a JSON object and hands a ret-0 DynamicTitleEntities reply to
 * the listener's onDynamicTitle. Any other ret shows the server msg as a toast, and transport
 * errors produce nothing.
 */
package com.daldedex.doctor.presenter;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldedex.doctor.callback.DynamicTitleCallbacks.DynamicTitleListener;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.DynamicTitleEntities;
import com.daldedex.doctor.net.CachedNetClient;

import java.util.HashMap;

public class DynamicTitleRequest<T> extends BaseRequest<DynamicTitleListener<T>> {

    CachedNetClient client;
    Context context;

    public DynamicTitleRequest(Context context, DynamicTitleListener<T> view) {
        client = new CachedNetClient(context);
        this.view = view;
        this.context = context;
    }

    /**
     * Each call sends a fresh body built from its arguments. With Did "3" the JSON is
     * {"Did":"3","province":...,"city":...}, keyed exactly as the server fields are named.
     */
    public void queryDynamicTitles(String url, String Did, String province, String city){
        HashMap<String, String> tokenMap = new HashMap<>();
        tokenMap.put("Did", Did);
        tokenMap.put("province", province);
        tokenMap.put("city", city);
        Gson gson = new Gson();
        String str = gson.toJson(tokenMap);
        client.postJsonCached(url,str,new ResponseCallback<String>(){
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                DynamicTitleEntities dynamicTitleEntities = gson.fromJson(json, DynamicTitleEntities.class);
                if (dynamicTitleEntities.getRet() == 0) {
                    view.onDynamicTitle(dynamicTitleEntities);
                } else {
                    Toast.makeText(context, dynamicTitleEntities.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            // No callback on failure, so the listener must not wait on onDynamicTitle to end a
            // loading state.
            @Override
            public void onError(Throwable ex, String errorMsg) {
            }
        }, false,"请稍候...",false);
    }
}
