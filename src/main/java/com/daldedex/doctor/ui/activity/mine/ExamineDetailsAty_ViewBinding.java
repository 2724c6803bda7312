/*
 * Binds ExamineDetailsAty's view fields to the views found under a layout root and releases them
 * again. Each lookup throws an exception naming the field if the id is missing or the view has
 * another type. unbind nulls the same fields and then clears target, so a second unbind throws.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;
import com.daldedex.doctor.widegt.CustomTextView;

/**
 * ViewBinder class
 */
public class ExamineDetailsAty_ViewBinding<T extends ExamineDetailsAty> implements Unbinder {
    /**
     * Non-null between construction and unbind.
     */
    protected T target;

    @UiThread
    public ExamineDetailsAty_ViewBinding(T target, View source) {
        this.target = target;
        // The quoted field name is used only in the error message when a lookup fails.
        target.mPatient = Utils.findRequiredViewAsType(source, R.id.ct_Patient, "field 'mPatient'", CustomTextView.class);
        target.mHospital = Utils.findRequiredViewAsType(source, R.id.ct_Hospital, "field 'mHospital'", CustomTextView.class);
        target.mSpecialist = Utils.findRequiredViewAsType(source, R.id.ct_Specialist, "field 'mSpecialist'", CustomTextView.class);
        target.mSpecialistPhone = Utils.findRequiredViewAsType(source, R.id.ct_SpecialistPhone, "field 'mSpecialistPhone'", CustomTextView.class);
        target.mBillId = Utils.findRequiredViewAsType(source, R.id.ct_BillId, "field 'mBillId'", CustomTextView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.ct_Status, "field 'mStatus'", CustomTextView.class);
        target.mObjName = Utils.findRequiredViewAsType(source, R.id.ct_ObjName, "field 'mObjName'", CustomTextView.class);
        target.mIllnessName = Utils.findRequiredViewAsType(source, R.id.ct_illnessName, "field 'mIllnessName'", CustomTextView.class);
        target.mIllnessPlace = Utils.findRequiredViewAsType(source, R.id.ct_illnessPlace, "field 'mIllnessPlace'", CustomTextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.ct_Time, "field 'mTime'", CustomTextView.class);
        target.mPayTime = Utils.findRequiredViewAsType(source, R.id.ct_PayTime, "field 'mPayTime'", CustomTextView.class);
        target.mAppointCreat = Utils.findRequiredViewAsType(source, R.id.ct_AppointCreat, "field 'mAppointCreat'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPatient = null;
        target.mHospital = null;
        target.mSpecialist = null;
        target.mSpecialistPhone = null;
        target.mBillId = null;
        target.mStatus = null;
        target.mObjName = null;
        target.mIllnessName = null;
        target.mIllnessPlace = null;
        target.mTime = null;
        target.mPayTime = null;
        target.mAppointCreat = null;

        // Cleared after the fields, so the guard above catches repeat calls.
        this.target = null;
    }
}
