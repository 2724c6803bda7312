/*
 * Connects RetrievePassWordAty to its layout: it fills four view fields and routes tv_Code clicks
 * to clickCode and btn_retrieve clicks to clickRetrieve. The two clicked views are also kept so
 * unbind can remove their listeners before clearing the fields, and a second unbind throws because
 * target is already null.
 */
package com.daldedex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;

public class RetrievePassWordAty_ViewBinding<T extends RetrievePassWordAty> implements Unbinder {
  protected T target;

  private View codeView;

  private View retrieveView;

  @UiThread
  public RetrievePassWordAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_Phone, "field 'mPhone'", EditText.class);
    target.mPassWord = Utils.findRequiredViewAsType(source, R.id.et_PassWord, "field 'mPassWord'", EditText.class);
    // tv_Code serves as both field and click target, so one lookup is cast for mCode and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_Code, "field 'mCode' and method 'clickCode'");
    target.mCode = Utils.castView(view, R.id.tv_Code, "field 'mCode'", TextView.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCode();
      }
    });
    target.mVerification = Utils.findRequiredViewAsType(source, R.id.et_Register_Verification, "field 'mVerification'", EditText.class);
    // btn_retrieve has only a handler, so it is neither cast nor stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_retrieve, "method 'clickRetrieve'");
    retrieveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRetrieve();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhone = null;
    target.mPassWord = null;
    target.mCode = null;
    target.mVerification = null;

    codeView.setOnClickListener(null);
    codeView = null;
    retrieveView.setOnClickListener(null);
    retrieveView = null;

    this.target = null;
  }
}
