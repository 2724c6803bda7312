/*
 * Looks up the three EditText fields of a ModPassWordAty in its view tree, writes them into that
 * activity, and clears them again on unbind. The binding keeps the target until unbind, and a null
 * target means it was already cleared.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;

public class ModPassWordAty_ViewBinding<T extends ModPassWordAty> implements Unbinder {
    protected T target;

    @UiThread
    public ModPassWordAty_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted field name in the message, if the id is missing or
        // the view is not an EditText.
        target.mOriginal = Utils.findRequiredViewAsType(source, R.id.et_Original, "field 'mOriginal'", EditText.class);
        target.mNew = Utils.findRequiredViewAsType(source, R.id.et_New, "field 'mNew'", EditText.class);
        target.mAffirm = Utils.findRequiredViewAsType(source, R.id.et_Affirm, "field 'mAffirm'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mOriginal = null;
        target.mNew = null;
        target.mAffirm = null;

        this.target = null;
    }
}
