/*
 * Assigns the five CustomTextView rows of MineSettingAty from its layout, each by a required
 * lookup that fails at bind time if the id is missing or holds another view type. No click
 * handling is set here, because MineSettingAty attaches its own listeners in initViews. unbind
 * nulls the five fields and the target once, and a second call throws IllegalStateException.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldedex.doctor.R;
import com.daldedex.doctor.widegt.CustomTextView;

public class MineSettingAty_ViewBinding<T extends MineSettingAty> implements Unbinder {
    protected T target;

    @UiThread
    public MineSettingAty_ViewBinding(T target, View source) {
        this.target = target;

        target.ctQuit = Utils.findRequiredViewAsType(source, R.id.ct_quit, "field 'ctQuit'", CustomTextView.class);
        target.mCache = Utils.findRequiredViewAsType(source, R.id.ct_cache, "field 'mCache'", CustomTextView.class);
        target.mVersion = Utils.findRequiredViewAsType(source, R.id.ct_version, "field 'mVersion'", CustomTextView.class);
        target.mAbout = Utils.findRequiredViewAsType(source, R.id.ct_about, "field 'mAbout'", CustomTextView.class);
        target.mMod = Utils.findRequiredViewAsType(source, R.id.ct_modPass, "field 'mMod'", CustomTextView.class);
    }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctQuit = null;
    target.mCache = null;
    target.mVersion = null;
    target.mAbout = null;
    target.mMod = null;

    // Nulling target last makes any later unbind fail the check above.
    this.target = null;
  }
}
