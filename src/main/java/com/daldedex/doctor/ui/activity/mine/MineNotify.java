/*
 * Shows two notification lists, platform notices and patient notices, as tabs over a ViewPager.
 * Each page is a MineNotifyFrag that learns its tab title from the "title" argument. initViews
 * first copies the saved doctor id into the shared AppConstants.defaultDoctorId, then builds the
 * pages and opens on the tab index in the "item" extra, which defaults to 0. The toolbar's right
 * text opens NotifyPatientAty for a result, and a RESULT_OK reply with request code 1 makes every
 * page reload. Back, from the system key or the toolbar, pops normally only when HXMainActivity is
 * open; otherwise it goes there and finishes.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.daldedex.doctor.R;
import com.daldedex.doctor.adapter.MineAppointAdapter;
import com.daldedex.doctor.ui.activity.HXMainActivity;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.ui.frag.MineNotifyFrag;
import com.daldedex.doctor.utils.ActivityStack;
import com.daldedex.doctor.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Overview: 我的通知
 */
public class MineNotify extends BaseActivity {

    List<String> titles;
    List<Fragment> fragments;
    MineNotifyFrag notifyFragment;
    MineAppointAdapter adapter;
    SharedPreferences preferences;

    @BindView(R.id.tabs)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.aty_mine_notify;
    }

    @Override
    public void initViews() {
        preferences = getSharedPreferences(AppConstants.infoKey, Context.MODE_PRIVATE);

        // "-1" is the fallback when no id has been saved, the same value MineSettingAty writes
        // back on logout.
        AppConstants.defaultDoctorId = preferences.getString(AppConstants.didKey, "-1");

        initToolbar("我的通知", true, true).showBackButton().showRightText("通知患者");

        titles = new ArrayList<String>();
        titles.add("平台通知");
        titles.add("患者通知");
        fragments = new ArrayList<Fragment>();


        // Builds one fragment per title in title order, so page i shows titles.get(i): index 0 is
        // platform notices and index 1 is patient notices.
        for (int i = 0; i < titles.size(); i++) {
            notifyFragment = new MineNotifyFrag();
            Bundle bundle = new Bundle();
            bundle.putString("title", titles.get(i));
            notifyFragment.setArguments(bundle);
            fragments.add(notifyFragment);
        }

        adapter = new MineAppointAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        // There are only two pages, so a limit of 3 keeps both alive and neither is destroyed
        // while the other is shown.
        mViewPager.setOffscreenPageLimit(3);
        // An "item" value of 1 opens the patient tab; a missing extra gives 0, the platform tab.
        mViewPager.setCurrentItem(getIntent().getIntExtra("item", 0));

        mTab.setupWithViewPager(mViewPager);
        mTab.setTabsFromPagerAdapter(adapter);
    }

    @Override
    public void onRightTextClick(TextView rightText) {
        super.onRightTextClick(rightText);
        launchIntentForResult(new Intent(this, NotifyPatientAty.class),1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the new extras.
        setIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // The activity is matched by this class-path string; when it is on the stack, the normal
        // back pop returns to it.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used in onRightTextClick; every element of fragments was
        // created as a MineNotifyFrag, so the cast holds.
        if (resultCode == RESULT_OK && requestCode == 1) {
            for (Fragment fragment : fragments) {
                MineNotifyFrag frag = (MineNotifyFrag) fragment;
                frag.reloadData();
            }
        }

    }
}
