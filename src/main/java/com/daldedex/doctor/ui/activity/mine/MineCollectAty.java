/*
 * Shows the doctor's favorites in two tabs: shared articles in MineCollectShareFrag and
 * association news in MineCollectDynamic. It reuses the MineAppointAdapter pager adapter from the
 * appointments screen. initViews builds the title and fragment lists in matching order, sets the
 * adapter, ties the tab strip to the pager and opens on the first tab.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.daldedex.doctor.R;
import com.daldedex.doctor.adapter.MineAppointAdapter;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.ui.frag.MineCollectDynamic;
import com.daldedex.doctor.ui.frag.MineCollectShareFrag;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 文件描述： 我的收藏 <p>
 */
public class MineCollectAty extends BaseActivity {


    @BindView(R.id.tabs)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    List<String> titles;
    List<Fragment> fragments;
    MineCollectShareFrag shareFrag;
    MineCollectDynamic dynamicFrag;
    MineAppointAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.aty_mine_collect;
    }

    @Override
    public void initViews() {
        initToolbar("我的收藏", true, true).showBackButton();
        titles = new ArrayList<>();
        titles.add("分享文章");
        titles.add("协会动态");
        fragments = new ArrayList<>();
        shareFrag = new MineCollectShareFrag();
        dynamicFrag = new MineCollectDynamic();
        // The fragment order must match titles, because the adapter pairs them by index.
        fragments.add(shareFrag);
        fragments.add(dynamicFrag);
        adapter = new MineAppointAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        // A limit of 2 keeps the other page alive while switching tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);

        mTab.setupWithViewPager(mViewPager);
        mTab.setTabsFromPagerAdapter(adapter);
    }
}
