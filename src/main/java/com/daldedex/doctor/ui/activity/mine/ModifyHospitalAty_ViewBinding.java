/*
 * Wires a ModifyHospitalAty to its layout: it finds the search field and the list by id, stores
 * them in the activity, and routes clicks on the search icon to onViewClicked. unbind undoes each
 * step, and calling it a second time throws IllegalStateException.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;

public class ModifyHospitalAty_ViewBinding<T extends ModifyHospitalAty> implements Unbinder {
    protected T target;

    private View searchView;

    @UiThread
    public ModifyHospitalAty_ViewBinding(final T target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_Search, "field 'etSearch'", EditText.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_Search, "method 'onViewClicked'");
        // Kept so that unbind can detach the listener from this exact view.
        searchView = view;
        // The debouncing listener drops a click that arrives too soon after another, so a double
        // tap does not start two searches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etSearch = null;
        target.mRv = null;

        searchView.setOnClickListener(null);
        searchView = null;

        this.target = null;
    }
}
