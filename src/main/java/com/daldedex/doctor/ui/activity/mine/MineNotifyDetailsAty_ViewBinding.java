/*
 * Binds the three TextViews of MineNotifyDetailsAty from its inflated layout and clears them on
 * unbind. Every lookup is required, so the view tree must hold all three ids or binding fails at
 * once. unbind may run once, after which the target reference is dropped.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;

public class MineNotifyDetailsAty_ViewBinding<T extends MineNotifyDetailsAty> implements Unbinder {
    protected T target;

    @UiThread
    public MineNotifyDetailsAty_ViewBinding(T target, View source) {
        this.target = target;

    // A missing id, or a view of another type, fails here instead of later in initViews.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_Content, "field 'mContent'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_Time, "field 'mTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mContent = null;
    target.mTime = null;

    this.target = null;
  }
}
