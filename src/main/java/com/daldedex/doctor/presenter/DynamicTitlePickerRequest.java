/*
 * Loads dynamic titles for a region and builds the province and city picker. queryDynamicTitles
 * posts Did, province and city and forwards a ret-0 reply to view.onDynamicTitle, toasting msg
 * otherwise. createCityPicker is a separate, synchronous factory that makes no network call. Both
 * methods rely on the Context given to the constructor.
 */
package com.daldedex.doctor.presenter;

import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.daldedex.doctor.callback.DynamicTitlePickerCallbacks.DynamicTitlePickerListener;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.DynamicTitleEntities;
import com.daldedex.doctor.net.CachedNetClient;

import java.util.HashMap;

/**
 * This matches DynamicTitleRequest but reports through a DynamicTitlePickerListener, and it can also build the
 * region picker used to choose province and city.
 */
public class DynamicTitlePickerRequest<T> extends BaseRequest<DynamicTitlePickerListener<T>> {

    CachedNetClient client;
    /**
     * Used both for toasts and as the builder's Context in createCityPicker.
     */
    Context context;

    public DynamicTitlePickerRequest(Context context, DynamicTitlePickerListener<T> view) {
        client = new CachedNetClient(context);
        this.view = view;
        this.context = context;
    }

    /**
     * The body is a flat JSON object of the three string arguments, for example
     * {"Did":"3","province":"P","city":"C"}.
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

            // Transport failures end here with no toast and no listener call.
            @Override
            public void onError(Throwable ex, String errorMsg) {
            }
        }, false,"请稍候...",false);
    }

    // Builds the region picker preset to the given province and city
    public CityPicker createCityPicker(String province, String city){
        // Each call builds a new picker whose initial selection is the given province and city.
        // onlyShowProvinceAndCity(true) asks for two levels, and the cyclic flags set to false
        // keep the wheels from wrapping around. The picker is returned and is not shown here.
        return  new CityPicker.Builder(context)
                .textSize(20)
                .title("所在地区")
                .titleBackgroundColor("#2196F3")
                .titleTextColor("#FFFFFF")
                .confirTextColor("#FFFFFF")
                .cancelTextColor("#FFFFFF")
                .province(province)
                .city(city)
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .onlyShowProvinceAndCity(true)
                .itemPadding(10)
                .build();
    }
}
