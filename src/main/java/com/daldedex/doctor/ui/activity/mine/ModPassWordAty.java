/*
 * Changes the login password. The toolbar's confirm text sends the doctor id from AppConstants,
 * together with the original, new and confirmation texts, to PasswordRequest.changePassword, and
 * onResult closes the screen.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.daldedex.doctor.R;
import com.daldedex.doctor.callback.PasswordCallbacks;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.presenter.PasswordRequest;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.utils.AppConstants;

/**
 * 描述 修改密码
 */

public class ModPassWordAty extends BaseActivity implements PasswordCallbacks.PasswordListener<Result> {

    PasswordRequest<Result> presenter;

    @BindView(R.id.et_Original)
    EditText mOriginal;
    @BindView(R.id.et_New)
    EditText mNew;
    @BindView(R.id.et_Affirm)
    EditText mAffirm;

    @Override
    public int getLayoutId() {
        return R.layout.aty_mod_pass;
    }

    @Override
    public void initViews() {
        initToolbar("修改密码", true, true).showBackButton().showRightTextWithColor("确定", R.color.white);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        presenter = new PasswordRequest<>(this, this);
    }

    @Override
    public void onRightTextClick(TextView rightText) {
        super.onRightTextClick(rightText);
        // The three texts are passed exactly as typed, with empty fields sent as empty strings and
        // no comparison of the new and confirmation entries made in this class.
        presenter.changePassword("https://api.clinic.example/chief/modLoginPwd.php", AppConstants.defaultDoctorId, mOriginal.getText().toString(), mNew.getText().toString(), mAffirm.getText().toString());
    }

    @Override
    public void onResult(Result result) {
        // Any result closes the screen; the Result is not examined here.
        finishWithBackAnimation();
    }
}
