package com.daldedex.doctor.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.daldedex.doctor.R;
import com.daldedex.doctor.widegt.CustomTextView;

/**
 * Binds the views of MineFrag and the avatar click handler; unbind must run once, a second call
 * throws.
 */
public class MineFrag_ViewBinding<T extends MineFrag> implements Unbinder {
  protected T target;

  private View viewAvatar;

  @UiThread
  public MineFrag_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the error for a missing id names
    // both uses.
    view = Utils.findRequiredView(source, R.id.iv_mine_avatar, "field 'mAvatar' and method 'onViewClicked'");
    // castView throws if the view with this id is not an AvatarImageView.
    target.mAvatar = Utils.castView(view, R.id.iv_mine_avatar, "field 'mAvatar'", AvatarImageView.class);
    // Kept so that unbind can still remove the listener after mAvatar is nulled.
    viewAvatar = view;
    // Taps that arrive before the previous one is handled are dropped, so a double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The remaining views are fields only, with no handlers, so unbind just nulls them.
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_mine_Name, "field 'mName'", TextView.class);
    target.mHospital = Utils.findRequiredViewAsType(source, R.id.tv_mine_hospital, "field 'mHospital'", TextView.class);
    target.mPosition = Utils.findRequiredViewAsType(source, R.id.tv_mine_Position, "field 'mPosition'", TextView.class);
    target.mAppointment = Utils.findRequiredViewAsType(source, R.id.ct_mine_appointment, "field 'mAppointment'", CustomTextView.class);
    target.mPatient = Utils.findRequiredViewAsType(source, R.id.ct_mine_Patient, "field 'mPatient'", CustomTextView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.ct_mine_label, "field 'mLabel'", CustomTextView.class);
    target.mPractice = Utils.findRequiredViewAsType(source, R.id.ct_mine_practice, "field 'mPractice'", CustomTextView.class);
    target.mAuth = Utils.findRequiredViewAsType(source, R.id.ct_mine_auth, "field 'mAuth'", CustomTextView.class);
    target.mInform = Utils.findRequiredViewAsType(source, R.id.ct_mine_inform, "field 'mInform'", CustomTextView.class);
    target.mProblemFeedback = Utils.findRequiredViewAsType(source, R.id.ct_mine_problem_feedback, "field 'mProblemFeedback'", CustomTextView.class);
    target.mContactUs = Utils.findRequiredViewAsType(source, R.id.ct_mine_contact_us, "field 'mContactUs'", CustomTextView.class);
    target.mCollect = Utils.findRequiredViewAsType(source, R.id.ct_mine_collect, "field 'mCollect'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAvatar = null;
    target.mName = null;
    target.mHospital = null;
    target.mPosition = null;
    target.mAppointment = null;
    target.mPatient = null;
    target.mLabel = null;
    target.mPractice = null;
    target.mAuth = null;
    target.mInform = null;
    target.mProblemFeedback = null;
    target.mContactUs = null;
    target.mCollect = null;

    // Removing the listener stops the avatar view from referencing the fragment through the
    // handler.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;

    this.target = null;
  }
}
