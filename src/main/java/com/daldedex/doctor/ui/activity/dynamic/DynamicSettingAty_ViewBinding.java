/*
 * Binds DynamicSettingAty's two RecyclerViews and two text views to their layout ids, and routes
 * clicks on the ll_City row to clickCity, which opens the city picker. The row view is kept so
 * unbind can remove its listener. unbind then nulls every field and throws if it is called again.
 */
package com.daldedex.doctor.ui.activity.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;

public class DynamicSettingAty_ViewBinding<T extends DynamicSettingAty> implements Unbinder {
    protected T target;

    private View viewCity;

    @UiThread
    public DynamicSettingAty_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mRv_City = Utils.findRequiredViewAsType(source, R.id.rv_City, "field 'mRv_City'", RecyclerView.class);
        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_Title_Dynamic, "field 'mTvCity'", TextView.class);
        target.mCity = Utils.findRequiredViewAsType(source, R.id.tv_City, "field 'mCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_City, "method 'clickCity'");
        viewCity = view;
        // Debounced, so a quick double tap does not run clickCity twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mRv = null;
        target.mRv_City = null;
        target.mTvCity = null;
        target.mCity = null;

        // Removing the listener drops the anonymous listener's hold on the activity before the
        // reference is cleared.
        viewCity.setOnClickListener(null);
        viewCity = null;

        this.target = null;
    }
}
