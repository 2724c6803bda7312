/*
 * Connects SpecialistDetailsAty to its layout. The constructor fills the WebView field and the
 * dim-layer field. It also sends clicks on the history-share view and the appointment view to
 * onViewClicked through debouncing listeners. unbind clears those fields and listeners and throws
 * if it is called a second time.
 */
package com.daldedex.doctor.ui.activity.specialist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;

public class SpecialistDetailsAty_ViewBinding<T extends SpecialistDetailsAty> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the click listener from the same view later.
   */
  private View viewHisShare;

  private View viewAppointment;

  @UiThread
  public SpecialistDetailsAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not of the requested type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_SpecialList, "field 'mWebView'", WebView.class);
    target.mBlack = Utils.findRequiredViewAsType(source, R.id.ll_Black, "field 'mBlack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_his_share, "method 'onViewClicked'");
    viewHisShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_appointment, "method 'onViewClicked'");
    viewAppointment = view;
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
    // The first unbind nulls target, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mBlack = null;

    viewHisShare.setOnClickListener(null);
    viewHisShare = null;
    viewAppointment.setOnClickListener(null);
    viewAppointment = null;

    this.target = null;
  }
}
