/*
 * Fetches one appointment's details by posting its id as JSON through the cached client, then
 * hands the parsed result to the view. A live response with ret 0 goes to the listener, and any
 * other ret shows the server's message as a toast. On a network error, a non-empty cached body is
 * parsed instead and forwarded only when its ret is 0; otherwise nothing is shown.
 */
package com.daldedex.doctor.presenter;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldedex.doctor.callback.AppointDetailsCallbacks;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.AppointDetailsEntities;
import com.daldedex.doctor.net.CachedNetClient;

import java.util.HashMap;

public class AppointmentDetailPresenter<T> extends BaseRequest<AppointDetailsCallbacks.AppointDetailsListener<T>> {
    CachedNetClient httpClient;
    Context context;

    public AppointmentDetailPresenter(Context context, AppointDetailsCallbacks.AppointDetailsListener<T> view) {
        this.httpClient = new CachedNetClient(context);
        this.view = view;
        this.context = context;
    }

    public void loadAppointmentDetail(final String httpUrl, final String poId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("poId", poId);
        // Gson turns the one-entry map into a JSON object such as {"poId":"12"}, which is the
        // whole request body.
        String requestBody = new Gson().toJson(params);
        httpClient.postJsonCached(httpUrl, requestBody, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                AppointDetailsEntities entities = new Gson().fromJson(response, AppointDetailsEntities.class);
                if (entities.getRet() == 0) {
                    view.onAppointDetails(entities);
                } else {
                    Toast.makeText(context, entities.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable, String cache) {
                // The error path reuses the cached body the client hands back. A null or empty
                // cache leaves the screen unchanged, with no toast.
                if (cache != null && !cache.equals("")) {
                    AppointDetailsEntities entities = new Gson().fromJson(cache, AppointDetailsEntities.class);
                    if (entities.getRet() == 0) {
                        view.onAppointDetails(entities);
                    }
                }
            }
        }, false, "获取文章...", false);
    }
}
