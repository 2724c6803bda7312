/*
 * Wires MinePracticeAty to its layout. The four EditTexts are assigned to its fields, and the four
 * row containers get click listeners that pass the clicked view to onViewClicked, which switches
 * on the view's id. The containers are also kept in private fields so unbind can detach their
 * listeners before dropping the target. Every lookup is required, so the layout must hold all
 * eight ids.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;

public class MinePracticeAty_ViewBinding<T extends MinePracticeAty> implements Unbinder {
    protected T target;

    /**
     * These four fields are held only so unbind can remove the listeners set on the containers.
     */
    private View viewGoodAt;
    private View viewPractice;
    private View viewIdentity;
    private View viewAchievement;

    @UiThread
    public MinePracticeAty_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each container lookup in turn; each container is copied into its own field
        // before the variable is overwritten.
        View view;
        target.etGoodAt = Utils.findRequiredViewAsType(source, R.id.et_GoodAt, "field 'etGoodAt'", EditText.class);
        target.etPractice = Utils.findRequiredViewAsType(source, R.id.et_practice, "field 'etPractice'", EditText.class);
        target.etIdentity = Utils.findRequiredViewAsType(source, R.id.et_Identity, "field 'etIdentity'", EditText.class);
        target.etAchievement = Utils.findRequiredViewAsType(source, R.id.et_Achievement, "field 'etAchievement'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_GoodAt, "method 'onViewClicked'");
        viewGoodAt = view;
    // A DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view so the shared handler can tell the four rows apart by id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_practice, "method 'onViewClicked'");
    viewPractice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Identity, "method 'onViewClicked'");
    viewIdentity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Achievement, "method 'onViewClicked'");
    viewAchievement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target marks a finished unbind, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etGoodAt = null;
    target.etPractice = null;
    target.etIdentity = null;
    target.etAchievement = null;

    // Listeners are removed before the view fields are nulled, because the fields are the only way
    // to reach those views.
    viewGoodAt.setOnClickListener(null);
    viewGoodAt = null;
    viewPractice.setOnClickListener(null);
    viewPractice = null;
    viewIdentity.setOnClickListener(null);
    viewIdentity = null;
    viewAchievement.setOnClickListener(null);
    viewAchievement = null;

    this.target = null;
  }
}
