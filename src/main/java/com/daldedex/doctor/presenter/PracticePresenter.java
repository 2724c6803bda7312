/*
 * Reads and updates a doctor's practice details for a PracticeListener view, posting JSON through
 * CachedNetClient. The fetch delivers a ret 0 reply through onPracticeLoaded, and on failure
 * parses any non-empty error string the same way. The update always sends all five fields and
 * reports a ret 0 Result through onResult.
 */
package com.daldedex.doctor.presenter;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldedex.doctor.callback.PracticeCallbacks.PracticeListener;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.PracticeEntities;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.net.CachedNetClient;

import java.util.HashMap;

public class PracticePresenter<T> extends BaseRequest<PracticeListener<T>> {
    CachedNetClient api;
    Context context;
    public PracticePresenter(Context context, PracticeListener<T> view) {
        api = new CachedNetClient(context);
        this.view = view;
        this.context = context;
    }
   /**
    * did is sent under the key Did. A ret other than 0 is toasted on the success path, while the
    * error path drops such replies silently.
    */
   public void fetchPracticeInfo(String url ,String did){
       HashMap<String, String> params = new HashMap<>();
       params.put("Did", did);
       String json = new Gson().toJson(params);
       api.postJsonCached(url, json, new ResponseCallback<String>() {
           @Override
           public void onSuccess(String data) {
               PracticeEntities entities = new Gson().fromJson(data, PracticeEntities.class);
               if (entities.getRet()==0) {
                   view.onPracticeLoaded(entities);
               } else {
                   Toast.makeText(context, entities.getMsg(), Toast.LENGTH_SHORT).show();
               }
           }

           @Override
           public void onError(Throwable throwable, String data) {
               if(data!=null&&!data.equals("")){
                   PracticeEntities entities = new Gson().fromJson(data, PracticeEntities.class);
                   if (entities.getRet()==0) {
                       view.onPracticeLoaded(entities);
                   }
               }
           }
       },true, "请稍候...",false);
   }
    /**
     * Keys keep their mixed case: Did, Experience, Identity, Achievement and DBeGoodAt. Every key
     * is put even when its value is empty.
     */
    public void updatePractice(String url ,String did,String Experience,String identity,String achievement,String dBeGoodAt){
        HashMap<String, String> params = new HashMap<>();
        params.put("Did", did);
        params.put("Experience", Experience);
        params.put("Identity", identity);
        params.put("Achievement", achievement);
        params.put("DBeGoodAt", dBeGoodAt);
        String json = new Gson().toJson(params);
        api.postJsonCached(url, json, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Result result = new Gson().fromJson(data, Result.class);
                if (result.getRet()==0) {
                    // The server's msg is toasted whatever the ret, so the user sees the outcome
                    // text before the view is told of a success.
                    Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                    view.onResult(result);
                } else {
                    Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            // A failed update reports nothing to the view or the user.
            @Override
            public void onError(Throwable throwable, String data) {

            }
        },true, "请稍候...",false);
    }
}
