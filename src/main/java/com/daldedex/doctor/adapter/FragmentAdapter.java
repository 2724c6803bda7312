/*
 * Pages a list of category fragments in a ViewPager, taking tab titles from the parallel
 * categories list. updateData swaps both lists. Because getItemPosition always returns
 * POSITION_NONE, every notifyDataSetChanged makes the pager treat all pages as changed and rebuild
 * them. instantiateItem casts each page to DynamicChildFrag and passes it the category name and
 * id.
 */
package com.daldedex.doctor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.daldedex.doctor.entities.DynamicTitleEntities;
import com.daldedex.doctor.ui.frag.DynamicChildFrag;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<DynamicTitleEntities.DataBean> categories;
    FragmentManager fragmentManager;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<DynamicTitleEntities.DataBean> categories) {
        super(fm);
        fragmentManager = fm;
        this.fragments = fragments;
        this.categories = categories;
    }

    /**
     * The two lists must match in length and order, because index i of fragments is titled and set
     * up from index i of categories.
     */
    public void updateData(List<Fragment> fragments, List<DynamicTitleEntities.DataBean> categories) {
        this.fragments = fragments;
        this.categories = categories;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getSCateName();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class may return a fragment the FragmentManager already holds, so the name and
        // id for this position are set here and not only when the fragment is first supplied.
        DynamicChildFrag fragment = (DynamicChildFrag) super.instantiateItem(container, position);
        //将分类的名称和id传递给Fragment
        if (!fragment.getArguments().getString("title").equals(categories.get(position))) {
            fragment.setTitleAndId(categories.get(position).getSCateName(), categories.get(position).getSid());
        }

        return fragment;
    }
}
