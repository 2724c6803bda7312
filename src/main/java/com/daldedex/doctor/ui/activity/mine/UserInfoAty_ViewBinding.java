/*
 * Connects UserInfoAty's view fields and click handling to an inflated layout, and takes those
 * links apart again. The constructor looks up each required view by id, stores it in the
 * activity's field, and gives each clickable view a listener that forwards to onViewClicked.
 * unbind clears the same fields, removes each listener it installed and drops its own references.
 * It must follow the constructor and can run only once.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.daldedex.doctor.R;

public class UserInfoAty_ViewBinding<T extends UserInfoAty> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    protected T target;

    /**
     * Each clickable view is kept so unbind can remove its listener later.
     */
    private View avatarView;
    private View nameView;
    private View sexView;
    private View areaView;
    private View sectionView;
    private View callView;
    private View hospitalView;
    private View assistantView;
    private View avatarContainerView;

    @UiThread
    public UserInfoAty_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is absent from source or the view has another type; the
        // quoted text names the field in that error.
        target.mSex = Utils.findRequiredViewAsType(source, R.id.tv_Sex, "field 'mSex'", TextView.class);
        target.mArea = Utils.findRequiredViewAsType(source, R.id.tv_Area, "field 'mArea'", TextView.class);
        target.mSection = Utils.findRequiredViewAsType(source, R.id.tv_Section, "field 'mSection'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_Phone, "field 'mPhone'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'mName'", TextView.class);
        // iv_avatar is both a field and a click source, so it is found once, cast for the field,
        // and also stored for its listener.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mAvatar' and method 'onViewClicked'");
        target.mAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mAvatar'", AvatarImageView.class);
        avatarView = view;
        // A debouncing listener ignores rapid repeat taps, so one tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_avatar2, "field 'mAvatar2'", ImageView.class);
        target.mCall = Utils.findRequiredViewAsType(source, R.id.tv_Call, "field 'mCall'", TextView.class);
        target.mHospital = Utils.findRequiredViewAsType(source, R.id.tv_Hospital, "field 'mHospital'", TextView.class);
        target.mAssistant = Utils.findRequiredViewAsType(source, R.id.tv_Assistant, "field 'mAssistant'", TextView.class);
        // The row containers have no field in the activity; they are bound only for clicks and
        // kept here alone.
        nameView = Utils.findRequiredView(source, R.id.ll_Name, "method 'onViewClicked'");
        nameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        sexView = Utils.findRequiredView(source, R.id.ll_Sex, "method 'onViewClicked'");
        sexView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        areaView = Utils.findRequiredView(source, R.id.ll_Area, "method 'onViewClicked'");
        areaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        sectionView = Utils.findRequiredView(source, R.id.ll_Section, "method 'onViewClicked'");
        sectionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        callView = Utils.findRequiredView(source, R.id.ll_Call, "method 'onViewClicked'");
        callView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        hospitalView = Utils.findRequiredView(source, R.id.ll_Hospital, "method 'onViewClicked'");
        hospitalView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        assistantView = Utils.findRequiredView(source, R.id.ll_Assistant, "method 'onViewClicked'");
        assistantView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        avatarContainerView = Utils.findRequiredView(source, R.id.ll_avatar, "method 'onViewClicked'");
        avatarContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the end of the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mSex = null;
        target.mArea = null;
        target.mSection = null;
        target.mPhone = null;
        target.mName = null;
        target.mAvatar = null;
        target.mAvatar2 = null;
        target.mCall = null;
        target.mHospital = null;
        target.mAssistant = null;

        // Listeners are removed before the references are dropped, so a view that outlives the
        // binding no longer calls into the activity.
        avatarView.setOnClickListener(null);
        avatarView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        areaView.setOnClickListener(null);
        areaView = null;
        sectionView.setOnClickListener(null);
        sectionView = null;
        callView.setOnClickListener(null);
        callView = null;
        hospitalView.setOnClickListener(null);
        hospitalView = null;
        assistantView.setOnClickListener(null);
        assistantView = null;
        avatarContainerView.setOnClickListener(null);
        avatarContainerView = null;

        // Cleared last, after all fields and listeners, which is what makes a later unbind throw.
        this.target = null;
    }
}
