/*
 * Binds LoginActivity's two text fields and its three click targets. Each click goes through a
 * debouncing listener to the matching method. unbind clears the fields, removes the listeners and
 * drops the activity reference.
 */
package com.daldedex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View btn_LoginView;

  private View tv_RegisterView;

  private View tv_ForgetView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is missing or the view is not an EditText.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_Phone, "field 'mPhone'", EditText.class);
    target.mPassWord = Utils.findRequiredViewAsType(source, R.id.et_PassWord, "field 'mPassWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_Login, "method 'clickLogin'");
    btn_LoginView = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // so a quick double tap calls clickLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Register, "method 'clickRegister'");
    tv_RegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Forget, "method 'clickForget'");
    tv_ForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickForget();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when called twice, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhone = null;
    target.mPassWord = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // callbacks.
    btn_LoginView.setOnClickListener(null);
    btn_LoginView = null;
    tv_RegisterView.setOnClickListener(null);
    tv_RegisterView = null;
    tv_ForgetView.setOnClickListener(null);
    tv_ForgetView = null;

    this.target = null;
  }
}
