/*
 * Butter Knife binding for MinePatientAty. It fills the list and new-patient fields from the
 * inflated view and attaches debounced click listeners that call clickFriend and onViewClicked.
 * The clicked views are kept in fields so unbind can detach the listeners and drop every
 * reference, after which the binding cannot be used again.
 */
package com.daldedex.doctor.ui.activity.specialist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;

public class MinePatientAty_ViewBinding<T  extends MinePatientAty > implements Unbinder {

  protected T target;
  /**
   * Held only so that unbind can remove the click listeners from these views.
   */
  private View newFriendView;
  private View searchView;

  @UiThread
  public MinePatientAty_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'rvContacts'", RecyclerView.class);
    // The new-patient view is looked up once and serves as both the field and the click source.
    View view = Utils.findRequiredView(source, R.id.rl_NewFriend, "field 'mNewFriend' and method 'clickFriend'");
    target.mNewFriend = Utils.castView(view, R.id.rl_NewFriend, "field 'mNewFriend'", RelativeLayout.class);
    newFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFriend();
      }
    });
    // The search row has no field, only a click handler, so findRequiredView alone locates it.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
		target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvContacts = null;
    target.mNewFriend = null;

	// Detaching the listeners stops later clicks from calling into the released activity.
	newFriendView.setOnClickListener(null);
	newFriendView = null;
	searchView.setOnClickListener(null);
	searchView = null;
    this.target = null;
  }
}
