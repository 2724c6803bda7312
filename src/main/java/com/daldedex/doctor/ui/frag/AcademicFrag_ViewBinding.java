/*
 * Binds AcademicFrag's views for ButterKnife. The constructor looks up the list, the overlay and
 * the swipe layout by id and writes them into the fragment's fields, then attaches debounced click
 * listeners that forward to clickDepartments, clickSearch and clickType. unbind reverses every
 * step and may be called only once.
 */
package com.daldedex.doctor.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;

public class AcademicFrag_ViewBinding<T extends AcademicFrag> implements Unbinder {
  protected T target;

  /**
   * Clicked views are kept so unbind can remove their listeners.
   */
  private View viewDepartments;

  private View viewSearch;

  private View viewType;

  @UiThread
  public AcademicFrag_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or of the wrong type, naming the quoted
    // field in the message.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mBlack = Utils.findRequiredViewAsType(source, R.id.ll_Black, "field 'mBlack'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_Departments, "method 'clickDepartments'");
    viewDepartments = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so rapid taps
    // do not run clickDepartments twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDepartments(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'clickSearch'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Type, "method 'clickType'");
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickType(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRv = null;
    target.mBlack = null;
    target.mSwipeRefreshLayout = null;

    // Listeners are detached before the references are dropped so the views no longer hold the
    // fragment.
    viewDepartments.setOnClickListener(null);
    viewDepartments = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewType.setOnClickListener(null);
    viewType = null;

    this.target = null;
  }
}
