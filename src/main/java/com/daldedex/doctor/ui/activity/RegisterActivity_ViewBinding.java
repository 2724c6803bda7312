/*
 * Connects RegisterActivity to its layout. It fills the five view fields and routes clicks on the
 * code button, register button and agreement link to clickCode, onViewClicked and clickAgreement.
 * Checkbox changes go to clickChecked. Each view that gets a listener is also kept in its own
 * field, so unbind can detach the listeners before dropping every reference.
 */
package com.daldedex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  private View codeView;

  private View registerView;

  private View agreementCheckView;

  private View agreementView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_Phone, "field 'mPhone'", EditText.class);
    target.mVerification = Utils.findRequiredViewAsType(source, R.id.et_Register_Verification, "field 'mVerification'", EditText.class);
    // tv_Code is both a field and a click target, so it is looked up once, cast for the field and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_Code, "field 'mCode' and method 'clickCode'");
    target.mCode = Utils.castView(view, R.id.tv_Code, "field 'mCode'", TextView.class);
    codeView = view;
    // DebouncingOnClickListener hands a click to doClick but filters rapid repeat clicks, so one
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCode();
      }
    });
    target.mPassWord = Utils.findRequiredViewAsType(source, R.id.et_PassWord, "field 'mPassWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_Register, "field 'mRegister' and method 'onViewClicked'");
    target.mRegister = Utils.castView(view, R.id.btn_Register, "field 'mRegister'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // cb_agreement has no field, only the clickChecked handler, and the cast to CompoundButton
    // requires the layout view to be one.
    view = Utils.findRequiredView(source, R.id.cb_agreement, "method 'clickChecked'");
    agreementCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.clickChecked(buttonView,isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Agreement, "method 'clickAgreement'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAgreement();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhone = null;
    target.mVerification = null;
    target.mCode = null;
    target.mPassWord = null;
    target.mRegister = null;

    // Detaching the listeners stops these views from calling into an activity that has been
    // unbound.
    codeView.setOnClickListener(null);
    codeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    ((CompoundButton) agreementCheckView).setOnCheckedChangeListener(null);
    agreementCheckView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;

    this.target = null;
  }
}
