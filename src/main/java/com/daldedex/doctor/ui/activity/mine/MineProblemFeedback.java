/*
 * Collects a free-text problem report and submits it through FeedbackRequest with the doctor id
 * from AppConstants and the literal type value "2". Any result then moves to FeedbackHistoryAty
 * through navigateToAndFinish. The toolbar's right text opens the same history screen with
 * launchIntent instead.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.daldedex.doctor.R;
import com.daldedex.doctor.callback.FeedbackHistoryCallbacks;
import com.daldedex.doctor.entities.FeedbackHistoryEntities;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.presenter.FeedbackRequest;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.utils.AppConstants;
import com.daldedex.doctor.utils.InputUtils;

/**
 * Overview: 问题反馈
 */

public class MineProblemFeedback extends BaseActivity implements FeedbackHistoryCallbacks.FeedbackHistoryListener<Result> {

    FeedbackRequest<Result> presenter;

    @BindView(R.id.et_Content)
    EditText mContent;

    @Override
    public int getLayoutId() {
        return R.layout.aty_mine_problem_feedback;
    }

    @Override
    public void initViews() {

        initToolbar("问题反馈", true, true).showBackButton().showRightTextWithColor("历史记录", R.color.white);

    }

    @Override
    public void initEvents() {
        super.initEvents();
        presenter = new FeedbackRequest<Result>(this, this);
    }

    /**
     * Lets a tap on the whole row container bring up the keyboard on the content field.
     */
    @OnClick(R.id.ll_Content)
    public void clickContent() {
        InputUtils.showSoftInput(this, mContent);
    }

    @OnClick(R.id.btn_Submit)
    public void clickSubmit() {

        // The check is an exact comparison with the empty string, so text made only of spaces
        // passes and is submitted.
        if (mContent.getText().toString().equals("")) {
            Toast.makeText(this, "请填写内容", Toast.LENGTH_SHORT).show();
        } else {
            presenter.submitFeedback("https://api.clinic.example/chief/addBack.php", AppConstants.defaultDoctorId, "2", mContent.getText().toString());
        }
    }

    @Override
    public void onRightTextClick(TextView rightText) {
        super.onRightTextClick(rightText);
        launchIntent(new Intent(this, FeedbackHistoryAty.class));
    }

    /**
     * Left empty; nothing in this class asks the presenter for history.
     */
    @Override
    public void onFeedbackHistory(FeedbackHistoryEntities result) {

    }

    @Override
    public void onResult(Result result) {
        // Any result leads here; the Result content is not checked.
        navigateToAndFinish(FeedbackHistoryAty.class);

    }
}
