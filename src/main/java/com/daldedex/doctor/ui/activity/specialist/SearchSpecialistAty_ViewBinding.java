/*
 * Connects SearchSpecialistAty to its layout. The constructor looks up the search box and the
 * result list and stores them in the activity's fields. It also sends clicks on the back view and
 * the search view to onViewClicked through debouncing listeners. unbind reverses all of this and
 * works once per binding.
 */
package com.daldedex.doctor.ui.activity.specialist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;

public class SearchSpecialistAty_ViewBinding<T extends SearchSpecialistAty> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View viewLeftBack;

  private View viewSearch;

  @UiThread
  public SearchSpecialistAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_Search, "field 'mEtSearch'", EditText.class);
    target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_Search, "field 'mRvSearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_LeftBack, "method 'onViewClicked'");
    viewLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtSearch = null;
    target.mRvSearch = null;

    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;

    this.target = null;
  }
}
