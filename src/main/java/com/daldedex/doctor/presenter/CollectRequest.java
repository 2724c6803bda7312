/*
 * Wraps the collect endpoints for one listener. Each public method puts Mid, CAid and CAType into
 * a JSON object with Gson, posts it through the shared CachedNetClient, and parses the reply on
 * success. In these three methods a ret of 0 is the only case handed to the listener. Other ret
 * values show the server msg as a toast. The methods are independent of one another, and none
 * needs another to have run first.
 */
package com.daldedex.doctor.presenter;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldedex.doctor.callback.CollectCallbacks.CollectListener;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.CollectStatusEntities;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.net.CachedNetClient;

import java.util.HashMap;

public class CollectRequest<T> extends BaseRequest<CollectListener<T>> {

    /**
     * One client per presenter instance, and all three methods post through it.
     */
    CachedNetClient client;
    /**
     * Used only for toasts, and read by the anonymous callbacks when each reply arrives rather
     * than when the call is made.
     */
    Context context;

    /**
     * view is inherited from BaseRequest and must be set here, because every success callback
     * calls a method on it.
     */
    public CollectRequest(Context context, CollectListener<T> view) {
        client = new CachedNetClient(context);
        this.view = view;
        this.context = context;
    }

    /**
     * Only a ret of 0 reaches view.onCollectStatus. Any other ret shows the server's msg as a toast, and
     * the view is not told.
     */
    public void queryCollectStatus(String url, String Mid, String CAid, String CAType) {
        // Gson writes the map as a flat JSON object such as {"Mid":"7","CAid":"12","CAType":"1"},
        // with keys in whatever order the HashMap iterates.
        HashMap<String, String> tokenMap = new HashMap<>();
        tokenMap.put("Mid", Mid);
        tokenMap.put("CAid", CAid);
        tokenMap.put("CAType", CAType);
        Gson gson = new Gson();
        String str = gson.toJson(tokenMap);
        // Network failures are swallowed by the empty onError, so a listener waiting on onCollectStatus
        // gets no callback in that case.
        client.postJsonCached(url, str, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                CollectStatusEntities collectStatusEntities = gson.fromJson(json, CollectStatusEntities.class);
                if (collectStatusEntities.getRet() == 0) {
                    view.onCollectStatus(collectStatusEntities);
                } else {
                    Toast.makeText(context, collectStatusEntities.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
            }
        }, false, "请稍候...", false);
    }

    /**
     * Adds the item to the collection. On ret 0 the server msg toast is queued before
     * view.onResult runs. A transport failure gives a fixed toast and no listener call.
     */
    public void saveCollect(String url, String Mid, String CAid, String CAType) {
        HashMap<String, String> tokenMap = new HashMap<>();
        tokenMap.put("Mid", Mid);
        tokenMap.put("CAid", CAid);
        tokenMap.put("CAType", CAType);
        Gson gson = new Gson();
        String str = gson.toJson(tokenMap);
        client.postJsonCached(url, str, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                // Save and remove both parse into the plain Result type and report it through
                // view.onResult.
                Result collectDeleteEntities = gson.fromJson(json, Result.class);
                if (collectDeleteEntities.getRet() == 0) {
                    Toast.makeText(context, collectDeleteEntities.getMsg(), Toast.LENGTH_SHORT).show();
                    view.onResult(collectDeleteEntities);
                } else {
                    // A non-zero ret toasts msg but skips onResult, so the listener sees a
                    // rejected save the same way as a request that never returned.
                    Toast.makeText(context, collectDeleteEntities.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                Toast.makeText(context, "收藏失败", Toast.LENGTH_SHORT).show();
            }
        }, false, "请稍候...", false);
    }

    /**
     * Same flow as saveCollect against the URL passed in; only the failure toast text differs.
     * Both report through the same onResult, so the listener has to track which of the two it
     * called in order to read the Result.
     */
    public void removeCollect(String url, String Mid, String CAid, String CAType) {
        HashMap<String, String> tokenMap = new HashMap<>();
        tokenMap.put("Mid", Mid);
        tokenMap.put("CAid", CAid);
        tokenMap.put("CAType", CAType);
        Gson gson = new Gson();
        String str = gson.toJson(tokenMap);
        client.postJsonCached(url, str, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                Result collectDeleteEntities = gson.fromJson(json, Result.class);
                if (collectDeleteEntities.getRet() == 0) {
                    Toast.makeText(context, collectDeleteEntities.getMsg(), Toast.LENGTH_SHORT).show();
                    view.onResult(collectDeleteEntities);
                } else {
                    Toast.makeText(context, collectDeleteEntities.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                Toast.makeText(context, "取消收藏失败", Toast.LENGTH_SHORT).show();
            }
        }, false, "请稍候...", false);
    }
}
