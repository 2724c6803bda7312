/*
 * Shows the doctor's appointments as three swipeable tabs, with one MineAppointFrag per category;
 * each fragment receives its category as a "title" argument. initViews first copies the saved
 * doctor id from shared preferences into the static AppConstants.defaultDoctorId. It then builds
 * the fragments, the pager adapter and the tab strip, and the intent extra "item" picks the
 * opening tab. The toolbar back button and the system back button do a normal back only while
 * HXMainActivity is open; otherwise they open HXMainActivity and finish this screen.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.daldedex.doctor.R;
import com.daldedex.doctor.adapter.MineAppointAdapter;
import com.daldedex.doctor.ui.activity.HXMainActivity;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.ui.frag.MineAppointFrag;
import com.daldedex.doctor.utils.ActivityStack;
import com.daldedex.doctor.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 文件描述： 个人预约记录列表 <p>
 */
public class MineAppointmentAty extends BaseActivity {


    @BindView(R.id.tabs)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    List<String> titles;
    MineAppointFrag currentFragment;
    List<Fragment> fragments;
    MineAppointAdapter adapter;
    SharedPreferences prefs;

    @Override
    public int getLayoutId() {
        return R.layout.aty_mine_appoint;
    }

    @Override
    public void initViews() {

        prefs = getSharedPreferences(AppConstants.infoKey, Context.MODE_PRIVATE);
        // Uses "-1" when no id was saved. Other screens read this static value as the doctor id in
        // their requests.
        AppConstants.defaultDoctorId = prefs.getString(AppConstants.didKey, "-1");

        initToolbar("我的预约", true, true).showBackButton();
        titles = new ArrayList<>();
        titles.add("门诊");
        titles.add("手术");
        titles.add("检查");
        fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            currentFragment = new MineAppointFrag();
            Bundle bundle = new Bundle();
            // The same string is both the tab label and the fragment's argument, so the order of
            // titles fixes which tab shows which category.
            bundle.putString("title",titles.get(i));
            currentFragment.setArguments(bundle);
            fragments.add(currentFragment);
        }

        adapter = new MineAppointAdapter(getSupportFragmentManager(), fragments, titles);

        mViewPager.setAdapter(adapter);
        // A limit of 3 covers all three pages, so no page is destroyed while switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(getIntent().getIntExtra("item", 0));
        mTab.setupWithViewPager(mViewPager);
        mTab.setTabsFromPagerAdapter(adapter);


    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent() calls read the newest extras.
        setIntent(intent);
    }
    @Override
    public void onBackPressed() {
        if(ActivityStack.getInstance().isActivityOpen("ui.activity.HXMainActivity")){
            super.onBackPressed();
        }else{
            navigateToAndFinish(HXMainActivity.class);
        }
    }
    @Override
    public void clickBack() {
        if(ActivityStack.getInstance().isActivityOpen("ui.activity.HXMainActivity")){
            super.clickBack();
        }else{
            navigateToAndFinish(HXMainActivity.class);
        }

    }
}
