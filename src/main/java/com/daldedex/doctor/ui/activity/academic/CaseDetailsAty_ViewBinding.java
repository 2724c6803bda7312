/*
 * Connects CaseDetailsAty to its layout: it fills mHeart, mWebView and mImage from the source view
 * and makes both the heart icon and the heart text call clickHeart.
 */
package com.daldedex.doctor.ui.activity.academic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;

public class CaseDetailsAty_ViewBinding<T extends CaseDetailsAty> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listeners.
   */
  private View viewIvHeart;

  private View viewTvHeart;

  @UiThread
  public CaseDetailsAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_heart, "field 'mHeart' and method 'clickHeart'");
    target.mHeart = Utils.castView(view, R.id.iv_heart, "field 'mHeart'", ImageView.class);
    viewIvHeart = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap does not call clickHeart twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHeart();
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_CaseDetails, "field 'mWebView'", WebView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.click_Img, "field 'mImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_heart, "method 'clickHeart'");
    viewTvHeart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHeart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeart = null;
    target.mWebView = null;
    target.mImage = null;

    viewIvHeart.setOnClickListener(null);
    viewIvHeart = null;
    viewTvHeart.setOnClickListener(null);
    viewTvHeart = null;

    this.target = null;
  }
}
