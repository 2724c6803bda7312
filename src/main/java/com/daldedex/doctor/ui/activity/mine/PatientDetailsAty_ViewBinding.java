/*
 * Binds the eight CustomTextView rows of a PatientDetailsAty by id into the activity's fields and
 * routes clicks on the consent button to clickConsent. Only the consent button gets a listener
 * here, because the row click handlers are set by the activity itself. unbind nulls every field
 * and detaches the listener. It throws IllegalStateException if the binding was already cleared.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;
import com.daldedex.doctor.widegt.CustomTextView;

public class PatientDetailsAty_ViewBinding<T extends PatientDetailsAty> implements Unbinder {
    protected T target;

    private View consentView;

    @UiThread
    public PatientDetailsAty_ViewBinding(final T target, View source) {
        this.target = target;

        // Each row must exist and be a CustomTextView, or the lookup throws with the quoted field
        // name in its message.
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.ct_Phone, "field 'mPhone'", CustomTextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.ct_Name, "field 'mName'", CustomTextView.class);
        target.mSex = Utils.findRequiredViewAsType(source, R.id.ct_Sex, "field 'mSex'", CustomTextView.class);
        target.mAge = Utils.findRequiredViewAsType(source, R.id.ct_Age, "field 'mAge'", CustomTextView.class);
        target.mArea = Utils.findRequiredViewAsType(source, R.id.ct_Area, "field 'mArea'", CustomTextView.class);
        target.mHealth = Utils.findRequiredViewAsType(source, R.id.ct_Health, "field 'mHealth'", CustomTextView.class);
        target.mLabel = Utils.findRequiredViewAsType(source, R.id.ct_Label, "field 'mLabel'", CustomTextView.class);
        target.mHousingEstate = Utils.findRequiredViewAsType(source, R.id.ct_HousingEstate, "field 'mHousingEstate'", CustomTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_Consent, "method 'clickConsent'");
        consentView = view;
        // Debounced, so a quick double tap sends one bind request rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickConsent();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPhone = null;
        target.mName = null;
        target.mSex = null;
        target.mAge = null;
        target.mArea = null;
        target.mHealth = null;
        target.mLabel = null;
        target.mHousingEstate = null;

        // Detaching the listener lets the view stop holding the target activity once the binding
        // is cleared.
        consentView.setOnClickListener(null);
        consentView = null;

        this.target = null;
    }
}
