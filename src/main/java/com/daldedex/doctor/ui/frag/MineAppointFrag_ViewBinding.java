package com.daldedex.doctor.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;

/**
 * Binds the refresh layout and list of MineAppointFrag. Construction throws if either id is
 * absent, and a second unbind throws.
 */
public class MineAppointFrag_ViewBinding<T extends MineAppointFrag> implements Unbinder {
  protected T target;

  @UiThread
  public MineAppointFrag_ViewBinding(final T target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mRv = null;

    // Nulled last; the check at the top reads it to detect a repeat call.
    this.target = null;
  }
}
