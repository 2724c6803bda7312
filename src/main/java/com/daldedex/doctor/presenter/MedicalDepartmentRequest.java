/*
 * Fetches the department list with an empty request body and hands the parsed SectionEntities
 * straight to onMedicalDepartments. No ret check and no toast happen here, and transport failures
 * are ignored.
 */
package com.daldedex.doctor.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.daldedex.doctor.callback.MedicalDepartmentCallbacks.MedicalDepartmentListener;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.SectionEntities;
import com.daldedex.doctor.net.CachedNetClient;

public class MedicalDepartmentRequest<T> extends BaseRequest<MedicalDepartmentListener<T>> {

    CachedNetClient client;
    Context context;

    public MedicalDepartmentRequest(Context context, MedicalDepartmentListener<T> view) {
        client = new CachedNetClient(context);
        this.view = view;
        this.context = context;
    }

    public void queryDepartments(String url) {
        // The body is an empty string, not an empty JSON object. The final argument is true here,
        // while every other call in these presenters passes false.
        client.postJsonCached(url, "", new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                SectionEntities sectionEntities = gson.fromJson(json, SectionEntities.class);
                // Delivered whatever its ret, so the listener must check ret and msg itself.
                view.onMedicalDepartments(sectionEntities);
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
            }
        }, false, "获取科室...", true);
    }
}
