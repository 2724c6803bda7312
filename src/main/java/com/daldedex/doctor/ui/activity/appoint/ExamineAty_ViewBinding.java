/*
 * Binds ExamineAty's single RecyclerView field to the layout view with id rv, throwing if that
 * view is missing, and clears the field on unbind; a second unbind throws IllegalStateException.
 */
package com.daldedex.doctor.ui.activity.appoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;

public class ExamineAty_ViewBinding<T extends ExamineAty> implements Unbinder {
    protected T target;

    @UiThread
    public ExamineAty_ViewBinding(T target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mRv = null;

        this.target = null;
    }
}
