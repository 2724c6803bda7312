/*
 * Binds HXMainActivity's mTab field to the view R.id.tab as a PageBottomTabLayout when
 * constructed, and clears it on unbind; a second unbind throws IllegalStateException because
 * target is already null.
 */
package com.daldedex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;

import me.majiajie.pagerbottomtabstrip.PageBottomTabLayout;

public class HXMainActivity_ViewBinding<T extends HXMainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HXMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", PageBottomTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTab = null;

    this.target = null;
  }
}
