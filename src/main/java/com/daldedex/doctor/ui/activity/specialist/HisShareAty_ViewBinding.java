/*
 * Butter Knife binding for HisShareAty. The constructor looks up the list, the swipe layout and
 * both header bars in the inflated view and writes them into the activity's fields, and unbind
 * sets those fields back to null. It holds the activity only between those two calls.
 */
package com.daldedex.doctor.ui.activity.specialist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;

public class HisShareAty_ViewBinding<T extends HisShareAty> implements Unbinder {

  protected T target;

  @UiThread
  public HisShareAty_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup needs a view with that id and type; the quoted text names the field in the error
    // raised otherwise.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'",
        SwipeRefreshLayout.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.ll_Search, "field 'mSearch'", LinearLayout.class);
    target.mSelect = Utils.findRequiredViewAsType(source,R.id.ll_Select,"field 'mSelect'",LinearLayout.class);

  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails at once because the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRv = null;
    target.mSwipeRefreshLayout = null;
    target.mSearch = null;
    target.mSelect= null;

    this.target = null;
  }
}
