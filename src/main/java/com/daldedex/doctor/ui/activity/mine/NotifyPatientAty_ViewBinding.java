/*
 * Connects a NotifyPatientAty to its view tree: it stores the group label and the two text fields
 * in the activity. It sends clicks on the content row and the group row to the same onViewClicked,
 * which tells them apart by view id. unbind clears the fields and both listeners, and it may run
 * only once.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;

public class NotifyPatientAty_ViewBinding<T extends NotifyPatientAty> implements Unbinder {
    protected T target;

    private View contentView;
    private View groupView;

    @UiThread
    public NotifyPatientAty_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        View view;
        // findRequiredView and findRequiredViewAsType throw on a missing id or a wrong view type,
        // naming the field or method in the message.
        view = Utils.findRequiredView(source, R.id.ll_content, "method 'onViewClicked'");
        contentView = view;
        // Passing v lets onViewClicked switch on its id. The debouncing listener ignores a click
        // that follows another too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_group, "method 'onViewClicked'");
        groupView = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvGroup = null;
        target.etTitle = null;
        target.etContent = null;

        // Removing each listener drops its reference to the target activity, together with the
        // stored view references.
        contentView.setOnClickListener(null);
        contentView = null;
        groupView.setOnClickListener(null);
        groupView = null;

        this.target = null;
    }
}
