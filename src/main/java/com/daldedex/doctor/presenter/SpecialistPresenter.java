/*
 * Searches specialists by keyword for a SpecialistListener view. It posts the keyword as JSON
 * through CachedNetClient and passes a ret 0 reply to onSpecialists, while other rets show the
 * server's msg.
 */
package com.daldedex.doctor.presenter;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldedex.doctor.callback.SpecialistCallbacks.SpecialistListener;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.SpecialistEntities;
import com.daldedex.doctor.net.CachedNetClient;

import java.util.HashMap;

public class SpecialistPresenter<T> extends BaseRequest<SpecialistListener<T>> {
    CachedNetClient api;
    Context context;

    public SpecialistPresenter(Context context, SpecialistListener<T> view) {
        api = new CachedNetClient(context);
        this.view = view;
        this.context = context;
    }

    /**
     * keyWord goes out under KeyWord even when empty. This call passes true as the final flag to
     * postJsonCached, as fetchSections does.
     */
    public void searchSpecialists(String url, String keyWord) {
        HashMap<String, String> params = new HashMap<>();
        params.put("KeyWord", keyWord);
        String json = new Gson().toJson(params);
        api.postJsonCached(url, json, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                SpecialistEntities entities = new Gson().fromJson(data, SpecialistEntities.class);
                if (entities.getRet() == 0) {
                    view.onSpecialists(entities);
                } else {
                    Toast.makeText(context, entities.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            // Errors are toasted, and the list keeps its previous contents.
            @Override
            public void onError(Throwable throwable, String data) {
                Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();

            }
        }, true, "请稍候...", true);
    }
}
