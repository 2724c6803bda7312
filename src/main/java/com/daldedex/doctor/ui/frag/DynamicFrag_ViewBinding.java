/*
 * Finds DynamicFrag's tab layout and view pager when it is bound, and clears both on unbind.
 */
package com.daldedex.doctor.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;

public class DynamicFrag_ViewBinding<T extends DynamicFrag> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicFrag_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or the view has a different type.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabs = null;
    target.mViewPager = null;

    this.target = null;
  }
}
