/*
 * Connects SearchArticleAty to its layout: it fills mEtSearch and mRvSearch and sends clicks on
 * the back text and the search icon to onViewClicked, which tells them apart by view id.
 */
package com.daldedex.doctor.ui.activity.academic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;

public class SearchArticleAty_ViewBinding<T extends SearchArticleAty> implements Unbinder {
  protected T target;

  private View viewTvLeftBack;

  private View viewIvSearch;

  @UiThread
  public SearchArticleAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or of another type.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_Search, "field 'mEtSearch'", EditText.class);
    target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_Search, "field 'mRvSearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_LeftBack, "method 'onViewClicked'");
    viewTvLeftBack = view;
    // Debounced, so a fast double tap on search does not send the page 1 request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Search, "method 'onViewClicked'");
    viewIvSearch = view;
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
    // Throws if already unbound; otherwise clears the fields and listeners so the views no longer
    // hold the activity.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtSearch = null;
    target.mRvSearch = null;

    viewTvLeftBack.setOnClickListener(null);
    viewTvLeftBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;

    this.target = null;
  }
}
