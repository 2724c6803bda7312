/*
 * Loads the home screen lists (specialists, sections, hospitals and banners) from caller-supplied
 * URLs and hands the parsed results to a BannerHospitalSectionListener. Each fetch serialises its
 * filters into a JSON object with Gson, posts it through CachedNetClient.postJsonCached and parses
 * the reply text into the matching entity class. On success a ret of 0 goes to the listener and
 * any other ret shows the server's msg as a toast; fetchSections skips that check. On error,
 * non-empty error text is parsed as the same entity and delivered only when its ret is 0.
 */
package com.daldedex.doctor.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldedex.doctor.callback.BannerHospitalSectionCallbacks;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.BannerEntities;
import com.daldedex.doctor.entities.HospitalEntities;
import com.daldedex.doctor.entities.SectionEntities;
import com.daldedex.doctor.entities.SpecialistEntities;
import com.daldedex.doctor.net.CachedNetClient;

import java.util.HashMap;

public class ContentRepository<T> extends BaseRequest<BannerHospitalSectionCallbacks.BannerHospitalSectionListener<T>> {
    CachedNetClient httpClient;
    Context context;

    public ContentRepository(Context applicationContext, BannerHospitalSectionCallbacks.BannerHospitalSectionListener<T> view) {
        httpClient = new CachedNetClient(applicationContext);
        this.view = view;
        context = applicationContext;
    }

    /**
     * Every argument must be non-null, since each is compared with equals, and only non-empty ones
     * become request fields; the dLevelTow name is kept as it stands.
     */
    public void fetchSpecialists(String url, String dProvince, String dCity, String dHospital, String dLevelOne, String dLevelTow, String pageNumber, String outType) {
        HashMap<String, String> params = new HashMap<>();

        if (!dProvince.equals("")) {
            params.put("DProvince", dProvince);
        }

        if (!pageNumber.equals("")) {
            params.put("pageno", pageNumber);
        }

        if (!dCity.equals("")) {
            params.put("DCity", dCity);
        }

        if (!dHospital.equals("")) {
            params.put("DHospital", dHospital);
        }

        if (!dLevelOne.equals("")) {
            params.put("DLevel1Department", dLevelOne);
        }

        if (!dLevelTow.equals("")) {
            params.put("DLevel2Department", dLevelTow);
        }

        if (!outType.equals("")) {
            params.put("outtype", outType);
        }

        // Example: province "A", page "2" and all else empty gives a JSON object with only
        // DProvince and pageno; the order of keys follows the HashMap, not the code order.
        String jsonParams = new Gson().toJson(params);
        Log.e("mate", jsonParams);

        httpClient.postJsonCached(url, jsonParams, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Log.e("mate", response);
                // A nonzero ret shows the server message and nothing reaches the listener.
                SpecialistEntities entities = new Gson().fromJson(response, SpecialistEntities.class);
                if (entities.getRet() == 0) {
                    view.onSpecialists(entities);
                } else {
                    Toast.makeText(context, entities.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                // Null or empty error text ends the call silently with no callback and no toast.
                if (errorMsg == null || errorMsg.equals("")) {
                    return;
                }
                // The error text is read as a full SpecialistEntities reply, and a ret of 0 is
                // delivered exactly like a success.
                SpecialistEntities entities = new Gson().fromJson(errorMsg, SpecialistEntities.class);
                if (entities.getRet() == 0) {
                    view.onSpecialists(entities);
                }
            }
        }, false, "获取文章...", false);
    }

    public void fetchSections(String url) {
        // An empty string is posted as the body, so no filters are sent.
        httpClient.postJsonCached(url, "", new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                SectionEntities entities = new Gson().fromJson(response, SectionEntities.class);
                // No ret check here: whatever parses is passed on, even a reply that reports an
                // error.
                view.onSection(entities);
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                if (errorMsg == null || errorMsg.equals("")) {
                    return;
                }
                // As in the success path, a parsed error reply is delivered with no ret check.
                SectionEntities entities = new Gson().fromJson(errorMsg, SectionEntities.class);
                view.onSection(entities);
            }
        }, false, "获取科室...", true);
    }

    public void fetchHospitals(String url, String hospitalProvince, String hospitalCity) {
        HashMap<String, String> params = new HashMap<>();

        // Both keys are always put, even when the caller passes empty strings.
        params.put("HProvince", hospitalProvince);
        params.put("HCity", hospitalCity);

        String jsonParams = new Gson().toJson(params);
        httpClient.postJsonCached(url, jsonParams, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                HospitalEntities entities = new Gson().fromJson(response, HospitalEntities.class);
                // Only ret 0 reaches onHospital; any other value is shown to the user as a toast.
                if (entities.getRet() == 0) {
                    view.onHospital(entities);
                } else {
                    Toast.makeText(context, entities.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                if (errorMsg == null || errorMsg.equals("")) {
                    return;
                }
                HospitalEntities entities = new Gson().fromJson(errorMsg, HospitalEntities.class);
                // Error text that parses with ret 0 is treated as a normal result.
                if (entities.getRet() == 0) {
                    view.onHospital(entities);
                }
            }
        }, true, "请稍候...", true);
    }

    public void fetchBanners(String url, String bannerType) {
        HashMap<String, String> params = new HashMap<>();

        // The banner type is the only request field.
        params.put("adverttype", bannerType);

        String jsonParams = new Gson().toJson(params);
        httpClient.postJsonCached(url, jsonParams, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                BannerEntities entities = new Gson().fromJson(response, BannerEntities.class);
                // Same ret rule as the other fetches: 0 goes to onBanner, anything else shows msg.
                if (entities.getRet() == 0) {
                    view.onBanner(entities);
                } else {
                    Toast.makeText(context, entities.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                if (errorMsg == null || errorMsg.equals("")) {
                    return;
                }
                BannerEntities entities = new Gson().fromJson(errorMsg, BannerEntities.class);
                // Non-empty error text with ret 0 is delivered to onBanner; other error replies
                // are dropped without a message.
                if (entities.getRet() == 0) {
                    view.onBanner(entities);
                }
            }
        }, false, "获取文章...", true);
    }
}
