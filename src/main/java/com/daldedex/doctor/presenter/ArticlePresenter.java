/*
 * Loads article lists, department sections and banners for a BannerSectionListener view, posting
 * JSON through CachedNetClient to the caller's URL. Each request parses the reply with Gson into
 * its entity type and calls the matching view method. When a request fails but the error callback
 * still carries a non-empty string, that string is parsed the same way. For lists and banners it
 * is delivered only if its ret is 0, so the view can receive data even on failure, while other
 * failures stay silent.
 */
package com.daldedex.doctor.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldedex.doctor.callback.BannerSectionCallbacks.BannerSectionListener;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.AcademicListEntities;
import com.daldedex.doctor.entities.BannerEntities;
import com.daldedex.doctor.entities.SectionEntities;
import com.daldedex.doctor.net.CachedNetClient;

import java.util.HashMap;

public class ArticlePresenter<T> extends BaseRequest<BannerSectionListener<T>> {
    CachedNetClient api;
    Context context;
    public ArticlePresenter(Context context, BannerSectionListener<T> view) {
        api = new CachedNetClient(context);
        this.view = view;
        this.context = context;
    }

    /**
     * Each filter argument must be non-null, since each is compared with the empty string, and an
     * empty value leaves its key out. For example, aType 1 and pageNo 2 with all the rest empty
     * posts only AType and pageno. The id and pageno keys are lower case, while the other keys are
     * capitalised.
     */
    public void fetchAcademicList(String url ,String id,String aType,String keyWord,String level1Department,String level2Department,String dName,String pageNo){
        HashMap<String, String> params = new HashMap<>();
        if(!aType.equals("")){
            params.put("AType",aType);
        }
        if(!id.equals("")){
            params.put("id",id);
        }
        if(!pageNo.equals("")){
            params.put("pageno",pageNo);
        }
        if(!keyWord.equals("")){
            params.put("KeyWord",keyWord);
        }
        if(!level1Department.equals("")){
            params.put("Level1Department",level1Department);
        }
        if(!level2Department.equals("")){
            params.put("Level2Department",level2Department);
        }
        if(!dName.equals("")){
            params.put("DName",dName);
        }
        String json = new Gson().toJson(params);
        Log.e("mate",json);
        api.postJsonCached(url, json, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Log.e("mate", data);
                AcademicListEntities entities = new Gson().fromJson(data, AcademicListEntities.class);
                if (entities.getRet()==0) {
                    view.onAcademicList(entities);
                } else {
                    Toast.makeText(context, entities.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable, String data) {
                if(data!=null&&!data.equals("")){
                    AcademicListEntities entities = new Gson().fromJson(data, AcademicListEntities.class);
                    if (entities.getRet()==0) {
                        view.onAcademicList(entities);
                    }
                }
            }
        },false, "获取文章...",false);
    }

    /**
     * Posts an empty body. Unlike the other two requests, it delivers the parsed SectionEntities
     * without checking ret, on both the success and the error path. Its final flag is true where
     * the other two requests pass false.
     */
    public void fetchSections(String url){
        api.postJsonCached(url , "", new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                SectionEntities entities = new Gson().fromJson(data, SectionEntities.class);
                view.onSection(entities);
            }

            @Override
            public void onError(Throwable throwable, String data) {
                if(data!=null&&!data.equals("")){
                    SectionEntities entities = new Gson().fromJson(data, SectionEntities.class);
                    view.onSection(entities);
                }
            }
        },false, "获取科室...",true);
    }

    /**
     * Sends the advert type as adverttype. Success and error handling follow fetchAcademicList,
     * with a ret other than 0 shown as a toast only on the success path.
     */
    public void fetchBanners(String url ,String advertType){
        HashMap<String, String> params = new HashMap<>();
        params.put("adverttype", advertType);
        String json = new Gson().toJson(params);
        api.postJsonCached(url, json, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                BannerEntities entities = new Gson().fromJson(data, BannerEntities.class);
                if (entities.getRet()==0) {
                    view.onBanner(entities);
                } else {
                    Toast.makeText(context, entities.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable, String data) {
                if(data!=null&&!data.equals("")){
                    BannerEntities entities = new Gson().fromJson(data, BannerEntities.class);
                    if (entities.getRet()==0) {
                        view.onBanner(entities);
                    }
                }
            }
        },false, "获取文章...",false);
    }

}
