/*
 * Offers a two-level province and city picker as a drop-down under an anchor view; the data comes
 * from the city.json asset, parsed once with Gson in the constructor. The left list holds
 * provinces and the right list holds the cities of the province in focus. The adapters call back
 * into onLeftItemSelected and onItemSelected. currentProvince is the province being browsed, while
 * selectedProvince and selectedCity hold the chosen pair, or -1 for none. A choice or a clear is
 * reported through CityListener and closes the window, so setListener must come before show.
 */
package com.daldedex.doctor.utils.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldedex.doctor.R;
import com.daldedex.doctor.adapter.DPopLeftListAdapter;
import com.daldedex.doctor.adapter.DPopRightListAdapter;
import com.daldedex.doctor.entities.CityEntities;
import com.daldedex.doctor.entities.MedicalEntities;
import com.daldedex.doctor.utils.AssetReader;

import java.util.ArrayList;
import java.util.List;

public class CityPopup implements View.OnClickListener, PopupWindow.OnDismissListener, DPopLeftListAdapter.OnLeftItemSelectedListener, DPopRightListAdapter.OnRightItemSelectedListener {

    private Context mContext;
    private PopupWindow mPopupWindow;
    RecyclerView leftList, rightList;

    private CityListener mListener;

    DPopLeftListAdapter leftAdapter;

    private ArrayList<MedicalEntities.DataBean> leftItems;
    DPopRightListAdapter rightAdapter;

    private ArrayList<MedicalEntities.DataBean> rightItems;

    /**
     * Index of the province whose cities fill the right list; it can differ from selectedProvince
     * when the user browses without choosing.
     */
    int currentProvince = 0;
    int selectedProvince = -1, selectedCity = -1;

    CityEntities cityData;

    TextView cityLabel;

    List<CityEntities.ProvincesBean> provinces;

    boolean showing;

    public CityPopup(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_area, null);
        initViews(view);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOnDismissListener(this);
        String json = AssetReader.readAssetFile(context, "city.json");
        cityData = new Gson().fromJson(json, CityEntities.class);
    }

    private void initViews(View view) {
        cityLabel = view.findViewById(R.id.city);
        provinces = new ArrayList<>();

        leftItems = new ArrayList<>();
        leftList = view.findViewById(R.id.lv_Left);
        leftAdapter = new DPopLeftListAdapter(mContext, R.layout.apt_d_pop_left, leftItems);
        leftAdapter.setOnItemSelectedListener(this);
        leftList.setLayoutManager(new LinearLayoutManager(mContext));
        leftList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        leftList.setAdapter(leftAdapter);

        rightItems = new ArrayList<>();
        rightList = view.findViewById(R.id.lv_Right);
        rightList.setLayoutManager(new LinearLayoutManager(mContext));
        rightList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        rightAdapter = new DPopRightListAdapter(mContext, R.layout.apt_d_pop_left, rightItems);
        rightAdapter.setOnItemSelectedListener(this);
        rightList.setAdapter(rightAdapter);
    }

    public void show(View parent, String cityName) {
        cityLabel.setText(cityName);
        // provinces starts as an empty list and is then set to the parsed list itself, so the rows
        // are built on the first show only. Later shows find the same list and just update the
        // label. If the parsed list is empty, the two lists compare equal and no rows are built.
        if (!provinces.equals(cityData.getProvinces())) {
            provinces = cityData.getProvinces();
            int scrollPosition = -1, p = -1;
            // A matching province name marks that row; with a null name, or one that matches no
            // province, every pass sets p to 0, so the first province is marked.
            boolean known = false;
            for (CityEntities.ProvincesBean province : provinces) {
                known |= province.getProvinceName().equals(cityName);
            }
            if (!known) cityName = null;
            for (int i = 0; i < provinces.size(); i++) {
                if (cityName != null && cityName.equals(provinces.get(i).getProvinceName())) {
                    scrollPosition = i;
                    p = i;
                } else if (cityName == null) {
                    scrollPosition = 0;
                    p = 0;
                }
                // Only the row whose index equals p is marked. Rows before a match see p as -1,
                // and rows after it see the matched index.
                leftItems.add(new MedicalEntities.DataBean(i == p, provinces.get(i).getProvinceName()));
            }
            leftAdapter.setNewData(leftItems);

            // scroll four rows past the selected province, capped at the list size
            scrollPosition = scrollPosition + 4 > provinces.size() ? provinces.size() : scrollPosition + 4;
            leftList.scrollToPosition(scrollPosition);
            currentProvince = p;

            // p is not -1 here, because either a row matched or the fallback set p to 0. The
            // focused province's cities are listed with none marked.
            for (int j = 0; j < provinces.get(p).getCitys().size(); j++) {
                rightItems.add(new MedicalEntities.DataBean(false, provinces.get(p).getCitys().get(j).getCitysName()));
            }
            rightAdapter.setNewData(rightItems);
        }

        mPopupWindow.showAsDropDown(parent);
        //设置此参数获得焦点，否则无法点击
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        showing = true;
        mPopupWindow.update();
    }

    public void dismiss() {
        showing = false;
        mPopupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDismiss() {
        mListener.onCityDismissed();
    }

    public void setListener(CityListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onLeftItemSelected(int position) {
        // Rebuilds the right list for the tapped province and marks a city only when this province
        // holds the current choice. With city 2 of province 5 chosen, browsing province 3 shows no
        // mark, and returning to province 5 marks row 2 again.
        currentProvince = position;
        rightItems.clear();
        for (int i = 0; i < provinces.get(position).getCitys().size(); i++) {
            if (position == selectedProvince && i == selectedCity) {
                rightItems.add(new MedicalEntities.DataBean(true, provinces.get(position).getCitys().get(i).getCitysName()));
            } else {
                rightItems.add(new MedicalEntities.DataBean(false, provinces.get(position).getCitys().get(i).getCitysName()));
            }
        }

        rightAdapter.setNewData(rightItems);
    }

    @Override
    public void onItemSelected(int position) {
        // Tapping the city already chosen in the focused province clears the choice and reports
        // two empty strings. Any other tap records the pair and reports the province and city
        // names. Either way the window closes, which also fires onCityDismissed.
        if (selectedProvince == currentProvince && selectedCity == position) {
            selectedProvince = -1;
            selectedCity = -1;
            rightAdapter.clearSelection();
            mListener.onCityChosen("", "");
        } else {
            selectedProvince = currentProvince;
            selectedCity = position;
            mListener.onCityChosen(provinces.get(currentProvince).getProvinceName(), provinces.get(currentProvince).getCitys().get(selectedCity).getCitysName());
        }
        dismiss();
    }

    public interface CityListener {
        void onCityDismissed();

        void onCityChosen(String provinceName, String cityName);
    }
}
