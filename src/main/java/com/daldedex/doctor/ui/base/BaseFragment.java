/*
 * Base for fragments. onCreateView lets the subclass build its root view in createView, then calls
 * initViews and initEvents before returning that view. The toolbar helpers find R.id.toolbar
 * inside a given root view, store it in mToolbar and return this so calls chain. showLeftImage and
 * showRightImage need one of those helpers to have run first. The launch helpers hide the
 * keyboard, start the intent and apply the forward transition on the host activity.
 */
package com.daldedex.doctor.ui.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldedex.doctor.R;
import com.daldedex.doctor.ui.activity.HXMainActivity;
import com.daldedex.doctor.utils.InputUtils;

public abstract class BaseFragment extends Fragment {

    public Toolbar mToolbar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // createView must build and keep any views that initViews needs, since initViews takes no
        // arguments and runs right after.
        View rootView = createView(inflater, container, savedInstanceState);

        initViews();
        initEvents();

        return rootView;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initViews();

    public BaseFragment hideToolbar(View rootView) {
        mToolbar = rootView.findViewById(R.id.toolbar);
        // Throws a NullPointerException if rootView has no R.id.toolbar view, unlike setupToolbar,
        // which checks for null.
        mToolbar.setVisibility(View.GONE);

        return this;
    }

    public BaseFragment setupToolbar(String title, View rootView) {
        mToolbar = rootView.findViewById(R.id.toolbar);
        // The cast needs the host to be HXMainActivity; under any other activity this throws
        // ClassCastException.
        HXMainActivity mainActivity = (HXMainActivity) getActivity();

        if (null != mToolbar) {
            // Unlike BaseActivity.initToolbar there is no shadow flag, so API 21 and later always
            // get the elevation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mToolbar.setElevation(9.f);
            }
            mainActivity.setSupportActionBar(mToolbar);
            ((TextView)mToolbar.findViewById(R.id.toolbar_title)).setText(title);
        }

        // set toolbar
        ActionBar actionBar = mainActivity.getSupportActionBar();

        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        return this;
    }

    protected void initEvents() {

    }

    public BaseFragment showLeftImage() {
        final ImageView leftImage = mToolbar.findViewById(R.id.title_left_img);
        // Only makes the image visible; no click listener is attached here.
        leftImage.setVisibility(View.VISIBLE);

        return this;
    }

    public BaseFragment showRightImage(int imageId) {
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

    public void onRightImageClick() {

    }

    public void launchIntent(Intent intent) {
        InputUtils.hideKeyboard(getActivity());
        startActivity(intent);
        playForwardAnimation();
    }

    /**
     * Uses the fragment's own startActivityForResult, so the result comes back to this fragment's
     * onActivityResult.
     */
    public void launchIntentForResult(Intent intent, int requestCode) {
        InputUtils.hideKeyboard(getActivity());
        startActivityForResult(intent, requestCode);
        playForwardAnimation();
    }

    /**
     * Starts from the host activity instead, so the result goes to the activity's onActivityResult
     * with the request code unchanged.
     */
    public void launchIntentForResultFromActivity(Intent intent, int requestCode) {
        InputUtils.hideKeyboard(getActivity());
        getActivity().startActivityForResult(intent, requestCode);
        playForwardAnimation();
    }

    /**
     * Needs the fragment to be attached, since getActivity() is dereferenced.
     */
    public void playForwardAnimation() {
        getActivity().overridePendingTransition(R.anim.activity_forward_enter, R.anim.activity_forward_exit);
    }
}
