/*
 * Wires AddPatientAty's layout to its fields and click handler in the ButterKnife style. The
 * constructor looks up each required view, assigns the seven text fields and routes clicks on the
 * four rows to onViewClicked. It keeps those rows so unbind can detach them later. unbind clears
 * every field and listener, then nulls target so the binding counts as used up.
 */
package com.daldedex.doctor.ui.activity.specialist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;

public class AddPatientAty_ViewBinding<T extends AddPatientAty> implements Unbinder {
  protected T target;

  /**
   * Row views are held only so unbind can remove their click listeners.
   */
  private View areaView;

  private View labelView;

  private View yearView;

  private View sexView;

  @UiThread
  public AddPatientAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The string names the field in the error raised when the id is missing or the view has a
    // different type, so the layout must contain every one of these ids.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_Phone, "field 'mPhone'", EditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.et_Name, "field 'mName'", EditText.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.tv_Sex, "field 'mSex'", TextView.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.tv_Area, "field 'mArea'", TextView.class);
    target.mYear = Utils.findRequiredViewAsType(source, R.id.tv_Year, "field 'mYear'", TextView.class);
    target.mHousingEstate = Utils.findRequiredViewAsType(source, R.id.et_HousingEstate, "field 'mHousingEstate'", EditText.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.tv_Label, "field 'mLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_Area, "method 'onViewClicked'");
    areaView = view;
    // DebouncingOnClickListener drops a further click that arrives before the current one has been
    // handled, then forwards the view to the activity's single switch-based handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Label, "method 'onViewClicked'");
    labelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Year, "method 'onViewClicked'");
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Sex, "method 'onViewClicked'");
    sexView = view;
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
    // A second call throws here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhone = null;
    target.mName = null;
    target.mSex = null;
    target.mArea = null;
    target.mYear = null;
    target.mHousingEstate = null;
    target.mLabel = null;

    // Each listener captures target, so removing them stops the row views from keeping the
    // activity reachable.
    areaView.setOnClickListener(null);
    areaView = null;
    labelView.setOnClickListener(null);
    labelView = null;
    yearView.setOnClickListener(null);
    yearView = null;
    sexView.setOnClickListener(null);
    sexView = null;

    this.target = null;
  }
}
