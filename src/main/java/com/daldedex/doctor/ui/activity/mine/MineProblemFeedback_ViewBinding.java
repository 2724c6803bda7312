/*
 * Binds the content EditText of MineProblemFeedback and sends clicks on the content row to
 * clickContent and on the submit button to clickSubmit, both through debouncing listeners. The two
 * clicked views are kept so unbind can clear their listeners. After unbind the target and all
 * references are null, and a second call throws.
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

public class MineProblemFeedback_ViewBinding<T extends MineProblemFeedback> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the submit button's listener.
     */
    private View viewSubmit;

    private View viewContent;

    @UiThread
    public MineProblemFeedback_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mContent = Utils.findRequiredViewAsType(source, R.id.et_Content, "field 'mContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_Content, "method 'clickContent'");
        viewContent = view;
    // Neither handler takes a view argument, so the listener calls the no-argument method and
    // ignores clickedView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Submit, "method 'clickSubmit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContent = null;

    // Clearing the listeners drops the anonymous listeners, which hold the final target.
    viewContent.setOnClickListener(null);
    viewContent = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
