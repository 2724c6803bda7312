/*
 * Butter Knife binding for PatientHealthRecordAty: the constructor looks up each required view by
 * id, casts it and stores it in the activity's field, then attaches click listeners to five rows
 * that all forward to onViewClicked. The row views are kept in private fields so unbind can detach
 * their listeners. unbind clears every field it set and the target itself, so a second unbind
 * throws.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;

public class PatientHealthRecordAty_ViewBinding<T extends PatientHealthRecordAty> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to detect a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewBloodType;

  private View viewFormerly;

  private View viewFamily;

  private View viewFormerlyTitle;

  private View viewFamilyTitle;

  @UiThread
  public PatientHealthRecordAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mStature = Utils.findRequiredViewAsType(source, R.id.et_Stature, "field 'mStature'", EditText.class);
    target.mWeight = Utils.findRequiredViewAsType(source, R.id.et_Weight, "field 'mWeight'", EditText.class);
    target.mBloodType = Utils.findRequiredViewAsType(source, R.id.tv_BloodType, "field 'mBloodType'", TextView.class);
    target.mHeartRate = Utils.findRequiredViewAsType(source, R.id.et_HeartRate, "field 'mHeartRate'", EditText.class);
    target.mLowTension = Utils.findRequiredViewAsType(source, R.id.et_LowTension, "field 'mLowTension'", EditText.class);
    target.mHighPressure = Utils.findRequiredViewAsType(source, R.id.et_HighPressure, "field 'mHighPressure'", EditText.class);
    target.mBloodGlucose = Utils.findRequiredViewAsType(source, R.id.et_BloodGlucose, "field 'mBloodGlucose'", EditText.class);
    target.mFormerly = Utils.findRequiredViewAsType(source, R.id.et_Formerly, "field 'mFormerly'", EditText.class);
    target.mFamily = Utils.findRequiredViewAsType(source, R.id.et_Family, "field 'mFamily'", EditText.class);
    target.mTvFamily = Utils.findRequiredViewAsType(source, R.id.tv_Family, "field 'mTvFamily'", TextView.class);
    target.mTvFormerly = Utils.findRequiredViewAsType(source, R.id.tv_Formerly, "field 'mTvFormerly'", TextView.class);
    target.mRvX = Utils.findRequiredViewAsType(source, R.id.rv_X, "field 'mRvX'", RecyclerView.class);
    target.mRvTest = Utils.findRequiredViewAsType(source, R.id.rv_Test, "field 'mRvTest'", RecyclerView.class);
    target.mRvElse = Utils.findRequiredViewAsType(source, R.id.rv_Else, "field 'mRvElse'", RecyclerView.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.down_Scroll, "field 'mScroll'", NestedScrollView.class);
    // The Formerly and Family title rows and content rows are bound separately, but all five rows
    // call the same onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.ll_BloodType, "method 'onViewClicked'");
    viewBloodType = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Formerly, "method 'onViewClicked'");
    viewFormerly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Family, "method 'onViewClicked'");
    viewFamily = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Formerly_Title, "method 'onViewClicked'");
    viewFormerlyTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Family_Title, "method 'onViewClicked'");
    viewFamilyTitle = view;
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
    // Guards against a second unbind, since every reference below has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStature = null;
    target.mWeight = null;
    target.mBloodType = null;
    target.mHeartRate = null;
    target.mLowTension = null;
    target.mHighPressure = null;
    target.mBloodGlucose = null;
    target.mFormerly = null;
    target.mFamily = null;
    target.mTvFamily = null;
    target.mTvFormerly = null;
    target.mRvX = null;
    target.mRvTest = null;
    target.mRvElse = null;
    target.mScroll = null;

    // Detaching the listeners removes the anonymous classes' references to the target, and nulling
    // the fields lets the views be released.
    viewBloodType.setOnClickListener(null);
    viewBloodType = null;
    viewFormerly.setOnClickListener(null);
    viewFormerly = null;
    viewFamily.setOnClickListener(null);
    viewFamily = null;
    viewFormerlyTitle.setOnClickListener(null);
    viewFormerlyTitle = null;
    viewFamilyTitle.setOnClickListener(null);
    viewFamilyTitle = null;

    // Cleared last; this is the state the guard at the top checks.
    this.target = null;
  }
}
