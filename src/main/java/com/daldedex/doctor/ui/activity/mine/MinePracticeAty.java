/*
 * Edits the doctor's practice record, made of experience, identity, achievements and specialties.
 * initEvents asks PracticePresenter for the record of AppConstants.defaultDoctorId.
 * onPracticeLoaded fills the four fields from the first entry and sets hasRecord. The toolbar's
 * submit text sends the four field values to the modify endpoint when a record was loaded, and to
 * the add endpoint otherwise; onResult then closes the screen. Tapping a row container focuses its
 * EditText, puts the cursor at the end and shows the keyboard.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daldedex.doctor.R;
import com.daldedex.doctor.callback.PracticeCallbacks;
import com.daldedex.doctor.entities.PracticeEntities;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.presenter.PracticePresenter;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.utils.AppConstants;

/**
 * Overview: 执业经历
 */

public class MinePracticeAty extends BaseActivity implements PracticeCallbacks.PracticeListener<PracticeEntities> {

    /**
     * Chooses between the add and modify endpoints. It stays false until onPracticeLoaded sees at
     * least one entry, so a submit made before the fetch returns goes to the add endpoint.
     */
    boolean hasRecord = false;
    PracticePresenter<PracticeEntities> presenter;
    InputMethodManager inputMethodManager;

    @BindView(R.id.et_GoodAt)
    EditText etGoodAt;
    @BindView(R.id.et_practice)
    EditText etPractice;
    @BindView(R.id.et_Identity)
    EditText etIdentity;
    @BindView(R.id.et_Achievement)
    EditText etAchievement;

    @Override
    public int getLayoutId() {
        return R.layout.aty_mine_practice;
    }

    @Override
    public void initViews() {
        initToolbar("执业经历", true, true).showBackButton().showRightTextWithColor("提交", R.color.white);
    }

    @Override
    public void initEvents() {
        super.initEvents();

        presenter = new PracticePresenter<>(this, this);
        // Uses whatever id is stored in the shared AppConstants.defaultDoctorId, which is "-1"
        // when none has been saved.
        presenter.fetchPracticeInfo("https://api.clinic.example/chief/getDoctorRecord.php", AppConstants.defaultDoctorId);
    }

    @Override
    public void onRightTextClick(TextView rightText) {
        super.onRightTextClick(rightText);
        if (hasRecord) {
            // Both branches pass the four texts in the same order (practice, identity,
            // achievement, specialty); only the endpoint differs.
            presenter.updatePractice("https://api.clinic.example/chief/modDoctorRecord.php", AppConstants.defaultDoctorId, etPractice.getText().toString(), etIdentity.getText().toString(), etAchievement.getText().toString(), etGoodAt.getText().toString());
        } else {
            presenter.updatePractice("https://api.clinic.example/chief/addDoctorRecord.php", AppConstants.defaultDoctorId, etPractice.getText().toString(), etIdentity.getText().toString(), etAchievement.getText().toString(), etGoodAt.getText().toString());
        }
    }

    @OnClick({R.id.ll_GoodAt, R.id.ll_practice, R.id.ll_Identity, R.id.ll_Achievement})
    public void onViewClicked(View view) {

        // The switch below only moves focus; the keyboard is shown once, after it, for whichever
        // field now has focus.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.ll_GoodAt:
                etGoodAt.requestFocus();
                // A selection at the text length places the cursor after the existing text; with 5
                // characters it sits after the fifth.
                etGoodAt.setSelection(etGoodAt.getText().toString().length());
                break;
            case R.id.ll_practice:
                etPractice.requestFocus();
                etPractice.setSelection(etPractice.getText().toString().length());
                break;
            case R.id.ll_Identity:
                etIdentity.requestFocus();
                etIdentity.setSelection(etIdentity.getText().toString().length());
                break;
            case R.id.ll_Achievement:
                etAchievement.requestFocus();
                etAchievement.setSelection(etAchievement.getText().toString().length());
                break;
        }
        // getCurrentFocus returns the EditText that the switch just focused.
        inputMethodManager.showSoftInput(getCurrentFocus(), 0);
    }

    @Override
    public void onPracticeLoaded(PracticeEntities result) {
        // 如果查询到记录
        if (result.getData().size() > 0) {
            hasRecord = true;
            etPractice.setText(result.getData().get(0).getExperience());
            etIdentity.setText(result.getData().get(0).getIdentity());
            etAchievement.setText(result.getData().get(0).getAchievement());
            etGoodAt.setText(result.getData().get(0).getDBeGoodAt());
        }
    }

    @Override
    public void onResult(Result result) {
        // Any result closes the screen; the Result content is not inspected here.
        finishWithBackAnimation();
    }
}
