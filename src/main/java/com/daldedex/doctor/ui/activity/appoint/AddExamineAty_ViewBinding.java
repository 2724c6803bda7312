/*
 * Connects an AddExamineAty to its layout. The constructor looks up seven text views into the
 * activity's fields and attaches click handlers to four row containers, each forwarding to
 * onViewClicked, which tells them apart by view id. The row views are kept so unbind can detach
 * their listeners, and unbind then nulls every reference so the activity and the views can be
 * released. Calling unbind a second time throws.
 */
package com.daldedex.doctor.ui.activity.appoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;

public class AddExamineAty_ViewBinding<T extends AddExamineAty> implements Unbinder {
    /**
     * Cleared by unbind, so a null here marks the bindings as already released.
     */
    protected T target;

    private View viewPatient;
    private View viewTime;
    private View viewHospital;
    private View viewExamineType;

    @UiThread
    public AddExamineAty_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or the view is not of
        // the given class, and the field name in the message identifies which lookup failed.
        target.mPatient = Utils.findRequiredViewAsType(source, R.id.tv_Patient, "field 'mPatient'", TextView.class);
        target.mSex = Utils.findRequiredViewAsType(source, R.id.tv_Sex, "field 'mSex'", TextView.class);
        target.mIllnessName = Utils.findRequiredViewAsType(source, R.id.et_illnessName, "field 'mIllnessName'", EditText.class);
        target.mIllnessPlace = Utils.findRequiredViewAsType(source, R.id.et_illnessPlace, "field 'mIllnessPlace'", EditText.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_Time, "field 'mTime'", TextView.class);
        target.mHospital = Utils.findRequiredViewAsType(source, R.id.tv_Hospital, "field 'mHospital'", TextView.class);
        target.mExamineType = Utils.findRequiredViewAsType(source, R.id.tv_ExamineType, "field 'mExamineType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_Patient, "method 'onViewClicked'");
        viewPatient = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap does not, for instance, launch the patient list twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_Time, "method 'onViewClicked'");
        viewTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_Hospital, "method 'onViewClicked'");
        viewHospital = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ExamineType, "method 'onViewClicked'");
        viewExamineType = view;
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
        // Reading the field into a local first lets the null check guard against a second unbind.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mPatient = null;
        target.mSex = null;
        target.mIllnessName = null;
        target.mIllnessPlace = null;
        target.mTime = null;
        target.mHospital = null;
        target.mExamineType = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the target activity.
        viewPatient.setOnClickListener(null);
        viewPatient = null;
        viewTime.setOnClickListener(null);
        viewTime = null;
        viewHospital.setOnClickListener(null);
        viewHospital = null;
        viewExamineType.setOnClickListener(null);
        viewExamineType = null;

        // Nulling target last makes any later unbind hit the IllegalStateException above.
        this.target = null;
    }
}
