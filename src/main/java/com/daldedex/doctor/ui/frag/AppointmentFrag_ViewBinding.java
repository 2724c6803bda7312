/*
 * ButterKnife binding for AppointmentFrag. The constructor writes the three CustomTextViews found
 * by id into the fragment's fields, and unbind nulls them and the target. No click listeners are
 * wired here; the fragment sets its own in initViews.
 */
package com.daldedex.doctor.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;
import com.daldedex.doctor.widegt.CustomTextView;

public class AppointmentFrag_ViewBinding<T extends AppointmentFrag> implements Unbinder {
  protected T target;

  @UiThread
  public AppointmentFrag_ViewBinding(T target, View source) {
    this.target = target;

    target.mOutPatient = Utils.findRequiredViewAsType(source, R.id.ct_OutPatient, "field 'mOutPatient'", CustomTextView.class);
    target.mOperation = Utils.findRequiredViewAsType(source, R.id.ct_Operation, "field 'mOperation'", CustomTextView.class);
    target.mExamine = Utils.findRequiredViewAsType(source, R.id.ct_Examine, "field 'mExamine'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOutPatient = null;
    target.mOperation = null;
    target.mExamine = null;

    this.target = null;
  }
}
