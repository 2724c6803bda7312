/*
 * Shows one tab and page per followed association. On start it reads the followed list from
 * DynamicTitleCache. If that list is empty, it fetches the current city's associations, saves them
 * as followed and shows them. The settings screen receives the current list and returns a new one,
 * which replaces both the cache and the pages. saveTitles and showTitles are always called
 * together, so the cache and the tabs hold the same list.
 */
package com.daldedex.doctor.ui.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldedex.doctor.MyApplication;
import com.daldedex.doctor.R;
import com.daldedex.doctor.adapter.FragmentAdapter;
import com.daldedex.doctor.cache.DynamicTitleCache;
import com.daldedex.doctor.callback.DynamicTitleCallbacks;
import com.daldedex.doctor.entities.DynamicTitleEntities;
import com.daldedex.doctor.presenter.DynamicTitleRequest;
import com.daldedex.doctor.ui.activity.dynamic.DynamicSettingAty;
import com.daldedex.doctor.ui.base.BaseFragment;
import com.daldedex.doctor.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * The followed associations, one page each; the followed list is kept in DynamicTitleCache and,
 * while it is empty, starts as all the associations of the current city.
 */
public class DynamicFrag extends BaseFragment implements DynamicTitleCallbacks.DynamicTitleListener<DynamicTitleEntities> {
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    DynamicTitleCache titleCache;
    DynamicTitleRequest<DynamicTitleEntities> titleRequest;
    FragmentAdapter adapter;
    /**
     * The list now on screen; showTitles replaces it, and it is sent to the settings screen.
     */
    ArrayList<DynamicTitleEntities.DataBean> titles;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = View.inflate(getContext(), R.layout.frag_dynamic, null);
        setupToolbar("协会", inflate).showRightImage(R.mipmap.setting);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected void initViews() {
        titles = new ArrayList<>();
        // Starts with no pages; they arrive later through updateData.
        adapter = new FragmentAdapter(getChildFragmentManager(), new ArrayList<Fragment>(), titles);
        mViewPager.setAdapter(adapter);
        mTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The tab labels come from the adapter's titles, so they change whenever updateData runs.
        mTabs.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        titleCache = new DynamicTitleCache(getContext());
        titleRequest = new DynamicTitleRequest<>(getActivity(), this);
        ArrayList<DynamicTitleEntities.DataBean> followed = titleCache.getAll();
        // The cache is also empty when every association was unfollowed, so the next start fetches
        // all of the city's associations again.
        if (followed.isEmpty()) {
            titleRequest.queryDynamicTitles("https://api.clinic.example/chief/getSociety.php", AppConstants.defaultDoctorId,
                    MyApplication.province, MyApplication.city);
        } else {
            showTitles(followed);
        }
    }

    @Override
    public void onDynamicTitle(DynamicTitleEntities dynamicTitleEntities) {
        saveTitles(dynamicTitleEntities.getData());
        showTitles(dynamicTitleEntities.getData());
    }

    private void saveTitles(List<DynamicTitleEntities.DataBean> data) {
        // Deleting everything before inserting leaves the cache with exactly the new list, in its
        // order.
        titleCache.deleteAll();
        for (DynamicTitleEntities.DataBean bean : data) {
            titleCache.insert(bean.getSCateName(), bean.getSid());
        }
    }

    private void showTitles(List<DynamicTitleEntities.DataBean> data) {
        // A copy, so later changes to the caller's list do not change the tabs.
        titles = new ArrayList<>(data);
        List<Fragment> pages = new ArrayList<>();
        for (DynamicTitleEntities.DataBean bean : titles) {
            Bundle args = new Bundle();
            args.putString("title", bean.getSCateName());
            args.putString("sid", bean.getSid());
            // New child pages are built on every call; each reads its title and sid from these
            // arguments.
            DynamicChildFrag page = new DynamicChildFrag();
            page.setArguments(args);
            pages.add(page);
        }
        adapter.updateData(pages, titles);
    }

    @Override
    public void onRightImageClick() {
        // Request code 1 is the one onActivityResult checks before reading the new list.
        launchIntentForResult(new Intent(getActivity(), DynamicSettingAty.class)
                .putExtra("province", MyApplication.province)
                .putExtra("city", MyApplication.city)
                .putExtra("data", titles), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // On RESULT_OK the "data" extra is the complete new followed list, which replaces the
            // old one.
            ArrayList<DynamicTitleEntities.DataBean> followed = data.getParcelableArrayListExtra("data");
            saveTitles(followed);
            showTitles(followed);
        }
    }
}
