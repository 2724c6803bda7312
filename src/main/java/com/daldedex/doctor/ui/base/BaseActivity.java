/*
 * Base for the app's screens. onCreate registers the activity with ActivityStack, then lets a
 * subclass read parameters, then sets the layout from getLayoutId, then calls initViews and
 * initEvents. Every setContentView override binds ButterKnife views. Subclasses call initToolbar
 * and then chain the show* helpers, which route clicks to the overridable hooks. Navigation
 * helpers hide the keyboard and pair each start or finish with a slide transition. One
 * progressDialog field is shared by the show and dismiss methods.
 */
package com.daldedex.doctor.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldedex.doctor.R;
import com.daldedex.doctor.utils.ActivityStack;
import com.daldedex.doctor.utils.InputUtils;

public abstract class BaseActivity extends AppCompatActivity {

    public Toolbar mToolbar;
    /**
     * Set by initToolbar. When true, the system back key also runs finishWithBackAnimation after
     * the default handling.
     */
    public boolean mFinishOnBack;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityStack.getInstance().pushActivity(this);

        // Runs before the layout is set, so overrides can read the intent or saved state but must
        // not touch views yet.
        initParams(savedInstanceState);
        setContentView(getLayoutId());

        // Views are already bound here because setContentView binds ButterKnife. initEvents runs
        // after initViews.
        initViews();
        initEvents();
    }

    public void initParams(Bundle savedInstanceState) {

    }

    /**
     * Must run before any show* helper, since those dereference mToolbar and throw a
     * NullPointerException if the layout has no R.id.toolbar. Returns this so calls chain, e.g.
     * initToolbar(t, true, true).showBackButton().
     */
    public BaseActivity initToolbar(String title, boolean needShadow, boolean finishOnBack) {
        this.mFinishOnBack = finishOnBack;

        mToolbar = this.findViewById(R.id.toolbar);

        if (null != mToolbar) {
            // setElevation exists only from API 21, so older devices get no shadow even when
            // needShadow is true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && needShadow) {
                mToolbar.setElevation(9.f);
            }
            setSupportActionBar(mToolbar);
            ((TextView)mToolbar.findViewById(R.id.toolbar_title)).setText(title);
        }

        // set toolbar
        ActionBar actionBar = getSupportActionBar();

        // The built-in title and up arrow are turned off so that only the custom toolbar_title and
        // tv_LeftBack views show.
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        return this;
    }

    public BaseActivity showBackButton() {
        final TextView titleBack = mToolbar.findViewById(R.id.tv_LeftBack);
        titleBack.setVisibility(View.VISIBLE);

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBack();
            }
        });

        return this;
    }

    public BaseActivity showRightText(String text) {
        final TextView titleRight = mToolbar.findViewById(R.id.tv_RightText);

        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(text);
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightTextClick(titleRight);
            }
        });

        return this;
    }

    public BaseActivity showRightTextWithColor(String text, int colorId) {
        final TextView titleRight = mToolbar.findViewById(R.id.tv_RightText);

        titleRight.setVisibility(View.VISIBLE);
        // colorId is a color resource id, resolved here to a color value, not a raw ARGB int.
        titleRight.setTextColor(getResources().getColor(colorId));
        titleRight.setText(text);
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightTextClick(titleRight);
            }
        });

        return this;
    }

    public BaseActivity showRightImage(int imageId) {
        final ImageView rightImage = mToolbar.findViewById(R.id.tv_RightImag1);

        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(imageId);
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightImageClick();
            }
        });

        return this;
    }

    /**
     * The default handling runs first. The extra finish and backward transition apply only when
     * mFinishOnBack was set.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (mFinishOnBack) {
            finishWithBackAnimation();
        }
    }

    public void clickBack() {
        finishWithBackAnimation();
    }

    public void onRightTextClick(TextView titleRight) {

    }

    public void onRightImageClick() {

    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public void initEvents() {

    }

    /**
     * Starts the target first, then finishes this activity so it is left off the back stack.
     */
    public void navigateToAndFinish(Class<?> cls) {
        navigateTo(cls);
        finish();
    }

    public void navigateTo(Class<?> cls) {
        InputUtils.hideKeyboard(this);
        startActivity(new Intent(this, cls));
        // overridePendingTransition takes effect only when called right after startActivity or
        // finish, which is why each launch helper ends with this call.
        playForwardAnimation();
    }

    public void launchIntent(Intent intent) {
        InputUtils.hideKeyboard(this);
        startActivity(intent);
        playForwardAnimation();
    }

    public void launchIntentForResult(Intent intent, int requestCode) {
        InputUtils.hideKeyboard(this);
        startActivityForResult(intent, requestCode);
        playForwardAnimation();
    }

    public void playForwardAnimation() {
        overridePendingTransition(R.anim.activity_forward_enter, R.anim.activity_forward_exit);
    }

    public void finishWithBackAnimation() {
        InputUtils.hideKeyboard(this);
        finish();
        // Called after finish for the same reason, which gives the backward slide.
        playBackwardAnimation();
    }

    public void playBackwardAnimation() {
        overridePendingTransition(R.anim.activity_backward_enter, R.anim.activity_backward_exit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ActivityStack.getInstance().finishActivity(this);
    }

    public void showProgressDialog(Context context, String msg) {
        // A dialog that is already showing is kept as is, so a second call while loading neither
        // stacks dialogs nor updates the message.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Cleared so the next showProgressDialog builds a new dialog.
            progressDialog = null;
        }
    }
}
