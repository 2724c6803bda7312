/*
 * Binds AppointDetailsAty's view fields to the views in an inflated layout and later releases
 * them. The constructor looks up each id under source and casts it to the field's type.
 * Utils.findRequiredViewAsType throws an exception naming the field when a view is absent or has
 * another type. unbind nulls every field the constructor set, so the activity no longer holds the
 * views, and then clears target, so a second call throws.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;
import com.daldedex.doctor.widegt.CustomTextView;

/**
 * ViewBinder class
 */
public class AppointDetailsAty_ViewBinding<T extends AppointDetailsAty> implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as released.
     */
    protected T target;

    @UiThread
    public AppointDetailsAty_ViewBinding(T target, View source) {
        this.target = target;
        // The quoted text only serves to name the field in the error raised when the lookup fails.
        target.mPatient = Utils.findRequiredViewAsType(source, R.id.ct_Patient, "field 'mPatient'", CustomTextView.class);
        target.mHospital = Utils.findRequiredViewAsType(source, R.id.ct_Hospital, "field 'mHospital'", CustomTextView.class);
        target.mSpecialist = Utils.findRequiredViewAsType(source, R.id.ct_Specialist, "field 'mSpecialist'", CustomTextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.ct_Time, "field 'mTime'", CustomTextView.class);
        target.mAppointMan = Utils.findRequiredViewAsType(source, R.id.ct_AppointMan, "field 'mAppointMan'", CustomTextView.class);
        target.mAppointPhone = Utils.findRequiredViewAsType(source, R.id.ct_AppointPhone, "field 'mAppointPhone'", CustomTextView.class);
        target.mBillId = Utils.findRequiredViewAsType(source, R.id.ct_BillId, "field 'mBillId'", CustomTextView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.ct_Status, "field 'mStatus'", CustomTextView.class);
        target.mIllnessName = Utils.findRequiredViewAsType(source, R.id.ct_illnessName, "field 'mIllnessName'", CustomTextView.class);
        target.mIllnessPlace = Utils.findRequiredViewAsType(source, R.id.ct_illnessPlace, "field 'mIllnessPlace'", CustomTextView.class);
        target.mIllnessDescribe = Utils.findRequiredViewAsType(source, R.id.tv_Describe, "field 'mIllnessDescribe'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mScroll = Utils.findRequiredViewAsType(source, R.id.down_Scroll, "field 'mScroll'", NestedScrollView.class);
        target.mPayTime = Utils.findRequiredViewAsType(source, R.id.ct_PayTime, "field 'mPayTime'", CustomTextView.class);
        target.mAppointCreat = Utils.findRequiredViewAsType(source, R.id.ct_AppointCreat, "field 'mAppointCreat'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against releasing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPatient = null;
        target.mHospital = null;
        target.mSpecialist = null;
        target.mTime = null;
        target.mAppointMan = null;
        target.mAppointPhone = null;
        target.mBillId = null;
        target.mStatus = null;
        target.mIllnessName = null;
        target.mIllnessPlace = null;
        target.mIllnessDescribe = null;
        target.mRv = null;
        target.mScroll = null;
        target.mPayTime = null;
        target.mAppointCreat = null;

        // Cleared last, so a repeat call hits the check above.
        this.target = null;
    }
}
