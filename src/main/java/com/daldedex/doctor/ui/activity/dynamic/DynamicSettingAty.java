/*
 * Edits a list of associations received in the "data" extra, shown next to all associations for a
 * city, which are loaded from a remote query. The received list feeds both adapters. The upper
 * list allows drag and swipe and reports deletions, while the city list reports follow changes
 * that hand a new list to the upper adapter. Picking a province and city re-runs the query, and
 * each response replaces cityList. On leaving, the received list is returned with RESULT_OK only
 * if it differs from a copy taken at start.
 */
package com.daldedex.doctor.ui.activity.dynamic;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.daldedex.doctor.R;
import com.daldedex.doctor.adapter.DynamicCityListAdapter;
import com.daldedex.doctor.adapter.DynamicListAdapter;
import com.daldedex.doctor.callback.DynamicTitlePickerCallbacks;
import com.daldedex.doctor.entities.DynamicTitleEntities;
import com.daldedex.doctor.presenter.DynamicTitlePickerRequest;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态设置/协会设置
 */
public class DynamicSettingAty extends BaseActivity implements CityPicker.OnCityItemClickListener, DynamicTitlePickerCallbacks.DynamicTitlePickerListener<DynamicTitleEntities>, DynamicCityListAdapter.OnFollowChangedListener, DynamicListAdapter.OnItemDeleteListener {
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.rv_City)
    RecyclerView mRv_City;
    @BindView(R.id.tv_Title_Dynamic)
    TextView mTvCity;
    @BindView(R.id.tv_City)
    TextView mCity;

    DynamicTitlePickerRequest<DynamicTitleEntities> presenter;
    DynamicListAdapter listAdapter;
    DynamicCityListAdapter cityAdapter;

    /**
     * Passed to both adapters and returned to the caller; isDataChanged compares it against
     * snapshotData.
     */
    ArrayList<DynamicTitleEntities.DataBean> originalData;
    // 所在城市所有的协会
    ArrayList<DynamicTitleEntities.DataBean> cityList;
    // 快照
    ArrayList<DynamicTitleEntities.DataBean> snapshotData;
    /**
     * Read from the intent and never overwritten by onSelected, so the city picker is built from
     * these starting values.
     */
    String province;
    String city;
    CityPicker cityPicker;

    //条目拖拽处理类
    private ItemDragAndSwipeCallback dragCallback;

    //条目拖拽效果, 使用官方提供的ItemTouchHelper进行实现
    private ItemTouchHelper touchHelper;

    @Override
    public int getLayoutId() {
        return R.layout.aty_dynamic_setting;
    }

    @Override
    public void initViews() {
        initToolbar("协会设置", true, true).showBackButton();
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        mTvCity.setText(city + "协会");
        mCity.setText(city);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setItemAnimator(new DefaultItemAnimator());
        mRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        originalData = getIntent().getParcelableArrayListExtra("data");
        snapshotData = new ArrayList<>();
        // A separate list holding the same elements, so later moves or removals in originalData
        // show up as differences.
        snapshotData.addAll(originalData);
        listAdapter = new DynamicListAdapter(R.layout.apt_dynamic_list, originalData);
        dragCallback = new ItemDragAndSwipeCallback(listAdapter);
        touchHelper = new ItemTouchHelper(dragCallback);
        //将拖拽效果添加到RecyclerView中
        touchHelper.attachToRecyclerView(mRv);
        // Allows swiping in both horizontal directions.
        dragCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        listAdapter.enableDragItem(touchHelper);
        listAdapter.setOnItemDeleteListener(this);
        mRv.setAdapter(listAdapter);

        mRv_City.setLayoutManager(new LinearLayoutManager(this));
        mRv_City.setItemAnimator(new DefaultItemAnimator());
        mRv_City.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        cityList = new ArrayList<>();
        // The city adapter receives originalData as well as cityList, and cityList stays empty
        // until onDynamicTitle fills it.
        cityAdapter = new DynamicCityListAdapter(R.layout.apt_dynamic_list, originalData, cityList);
        cityAdapter.setOnFollowChangedListener(this);
        mRv_City.setAdapter(cityAdapter);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        presenter = new DynamicTitlePickerRequest<>(this, this);
        presenter.queryDynamicTitles("https://api.clinic.example/chief/getSociety.php", AppConstants.defaultDoctorId, province, city);
        cityPicker = presenter.createCityPicker(province, city);
        cityPicker.setOnCityItemClickListener(this);
    }

    @Override
    public void clickBack() {
        // setResult is called before handing off to the superclass, so the result is in place if
        // that call finishes the activity; with no change nothing is set, and the caller sees
        // RESULT_CANCELED.
        if (isDataChanged())
            setResult(RESULT_OK, new Intent().putExtra("data", originalData));
        super.clickBack();
    }

    @Override
    public void onBackPressed() {
        // Same check as clickBack, applied to the system back key.
        if (isDataChanged())
            setResult(RESULT_OK, new Intent().putExtra("data", originalData));
        super.onBackPressed();
    }

    /**
     * Reports a change when the sizes differ or any position holds a different sid, so a reorder
     * alone counts. For example, snapshot sids [4, 7] against current [7, 4] differ at index 0 and
     * return true. Equal lists of any length, including empty ones, return false.
     */
    public boolean isDataChanged(){
        if (snapshotData.size() == originalData.size()) {
            for (int i = 0; i < snapshotData.size(); i++) {
                if (!snapshotData.get(i).getSid().equals(originalData.get(i).getSid()))
                    return true;
            }
            return false;
        }
        return true;
    }

    @OnClick(R.id.ll_City)
    public void clickCity() {
        cityPicker.show();
    }

    @Override
    public void onDynamicTitle(DynamicTitleEntities object) {
        cityList.clear();
        cityList.addAll(object.getData());
        // setNewData hands the same cityList back to the adapter after its contents have been
        // replaced.
        cityAdapter.setNewData(cityList);
    }

    @Override
    public void onFollowChanged(List<DynamicTitleEntities.DataBean> data) {
        listAdapter.setNewData(data);
    }

    @Override
    public void onItemDelete(DynamicTitleEntities.DataBean data) {
        for (int i = 0; i < cityList.size(); i++) {
            // A match needs both SCateName and sid to agree, and each matching row is re-bound.
            if (cityList.get(i).getSCateName().equals(data.getSCateName()) && cityList.get(i).getSid().equals(data.getSid())) {
                cityAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * @param args 省、市
     */
    @Override
    public void onSelected(String... args) {
        String newProvince = args[0];
        String newCity = args[1];
        mCity.setText(newCity);
        mTvCity.setText(newCity + "协会");

        // Only the labels and this query use the picked values; the response arrives in
        // onDynamicTitle and replaces cityList.
        presenter.queryDynamicTitles("https://api.clinic.example/chief/getSociety.php", AppConstants.defaultDoctorId, newProvince, newCity);
    }

    @Override
    public void onCancel() {

    }
}
