/*
 * Binds AppointAty's views and click handler in the ButterKnife style. The constructor assigns ten
 * view fields, routes clicks on the patient, hospital, describe and time rows to onViewClicked,
 * and keeps those four rows for unbind. The hospital row does double duty: it is the
 * mHopsitalLayout field that AppointAty hides for type "1", and it is also a click target. unbind
 * clears all fields and listeners, then nulls target, so it can run only once.
 */
package com.daldedex.doctor.ui.activity.specialist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;

public class AppointAty_ViewBinding<T extends AppointAty> implements Unbinder {
  protected T target;

  /**
   * Row views are kept only so unbind can detach their listeners.
   */
  private View hospitalView;

  private View appointTimeView;

  private View patientView;

  private View describeView;

  @UiThread
  public AppointAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is absent or the view has the
    // wrong type, so the layout must contain all of these ids.
    target.mPatient = Utils.findRequiredViewAsType(source, R.id.tv_Patient, "field 'mPatient'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.tv_Sex, "field 'mSex'", TextView.class);
    target.mSpecialist = Utils.findRequiredViewAsType(source, R.id.tv_Specialist, "field 'mSpecialist'", TextView.class);
    target.mAppointTime = Utils.findRequiredViewAsType(source, R.id.tv_appointTime, "field 'mAppointTime'", TextView.class);
    target.mHospital = Utils.findRequiredViewAsType(source, R.id.tv_Hospital, "field 'mHospital'", TextView.class);
    target.mIllnessName = Utils.findRequiredViewAsType(source, R.id.et_illnessName, "field 'mIllnessName'", EditText.class);
    target.mIllnessPlace = Utils.findRequiredViewAsType(source, R.id.et_illnessPlace, "field 'mIllnessPlace'", EditText.class);
    target.mDescribe = Utils.findRequiredViewAsType(source, R.id.et_Describe, "field 'mDescribe'", EditText.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // One lookup serves both roles. castView checks that the row is a LinearLayout for the field,
    // and the same view then gets the click listener.
    view = Utils.findRequiredView(source, R.id.ll_Hospital, "field 'mHopsitalLayout' and method 'onViewClicked'");
    target.mHopsitalLayout = Utils.castView(view, R.id.ll_Hospital, "field 'mHopsitalLayout'", LinearLayout.class);
    hospitalView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // then forwards the clicked view to the activity's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Patient, "method 'onViewClicked'");
    patientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Describe, "method 'onViewClicked'");
    describeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_appointTime, "method 'onViewClicked'");
    appointTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPatient = null;
    target.mSex = null;
    target.mSpecialist = null;
    target.mAppointTime = null;
    target.mHospital = null;
    target.mIllnessName = null;
    target.mIllnessPlace = null;
    target.mDescribe = null;
    target.mRv = null;
    // The hospital row's field is cleared here, while its click listener is removed below through
    // hospitalView.
    target.mHopsitalLayout = null;

    // Each listener captures target, so removing it stops the rows from keeping the activity
    // reachable.
    hospitalView.setOnClickListener(null);
    hospitalView = null;
    patientView.setOnClickListener(null);
    patientView = null;
    describeView.setOnClickListener(null);
    describeView = null;
    appointTimeView.setOnClickListener(null);
    appointTimeView = null;

    this.target = null;
  }
}
