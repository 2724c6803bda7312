/*
 * Connects MineAuthAty's layout to the activity. Both image views are stored in mDoctor and mCard
 * and send taps to onViewClicked, and the submit button calls clickSubmit. Each listener is a
 * Butter Knife DebouncingOnClickListener, which drops a click that arrives right after another.
 * The views are also kept in private fields so unbind can detach every listener and null the bound
 * fields and the target; a second unbind throws.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;

public class MineAuthAty_ViewBinding<T extends MineAuthAty> implements Unbinder {
  protected T target;

  private View doctorView;

  private View cardView;

  private View submitView;

  @UiThread
  public MineAuthAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_Doctor, "field 'mDoctor' and method 'onViewClicked'");
    target.mDoctor = Utils.castView(view, R.id.iv_Doctor, "field 'mDoctor'", ImageView.class);
    doctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Card, "field 'mCard' and method 'onViewClicked'");
    target.mCard = Utils.castView(view, R.id.iv_Card, "field 'mCard'", ImageView.class);
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The submit button has no field on the activity. Only its click is bound, and submitView
    // keeps the view so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'clickSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDoctor = null;
    target.mCard = null;

    doctorView.setOnClickListener(null);
    doctorView = null;
    cardView.setOnClickListener(null);
    cardView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
