/*
 * Runs the password reset form with the same code-and-countdown flow as registration. clickCode
 * checks the phone, stores it in lastPhone, starts a 120-second countdown on the code button and
 * asks AccountPresenter to send a code. clickRetrieve sends the reset only when both fields are
 * filled, the phone still matches lastPhone and a code was typed. On success the screen simply
 * closes.
 */
package com.daldedex.doctor.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.daldedex.doctor.R;
import com.daldedex.doctor.callback.CodeCallbacks;
import com.daldedex.doctor.entities.CodeEntities;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.presenter.AccountPresenter;
import com.daldedex.doctor.ui.base.BaseActivity;

public class RetrievePassWordAty extends BaseActivity implements CodeCallbacks.CodeListener<Result> {

    @BindView(R.id.et_Phone)
    EditText mPhone;
    @BindView(R.id.et_PassWord)
    EditText mPassWord;
    @BindView(R.id.tv_Code)
    TextView mCode;
    @BindView(R.id.et_Register_Verification)
    EditText mVerification;

    @Override
    public int getLayoutId() {
        return R.layout.aty_retrieve_password;
    }

    @Override
    public void initViews() {
        initToolbar("找回密码", true, true).showBackButton();
    }

    AccountPresenter<Result> presenter;

    @Override
    public void initEvents() {
        super.initEvents();
        presenter = new AccountPresenter<>(this, this);

    }

    /**
     * 找回密码
     */
    @OnClick(R.id.btn_retrieve)
    public void clickRetrieve() {
        if (mPassWord.getText().toString().equals("") || mPhone.getText().toString().equals("")) {
            Toast.makeText(this, "请将数据补充完整", Toast.LENGTH_SHORT).show();
        } else {
            // A null lastPhone means no code was requested; that case and a changed phone both
            // show the same message.
            if (lastPhone == null || !lastPhone.equals(mPhone.getText().toString())) {
                Toast.makeText(this, "手机号错误", Toast.LENGTH_SHORT).show();
            } else {
                if (mVerification.getText().toString().equals("")) {
                    Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
                } else {
                    // The fixed "2" is passed through to resetPassword as its fourth argument.
                    presenter.resetPassword("https://server.example/chief/findPwd.php", mPhone.getText().toString(),
                            mPassWord.getText().toString(), "2", mVerification.getText().toString());
                }
            }
        }
    }

    @Override
    public void onResult(Result result) {
        finishWithBackAnimation();
    }

    @OnClick(R.id.tv_Code)
    public void clickCode() {
        String phone = mPhone.getText().toString();
        if (!isValidPhone(phone))Toast.makeText(this,"请正确输入手机号",Toast.LENGTH_SHORT).show();
        else {
            // Disabling the button blocks another request until the countdown reaches zero.
            mCode.setEnabled(false);
            lastPhone = phone;
            countdownFinished = false;
            countdownHandler.post(countdownThread);
            presenter.sendVerificationCode("https://server.example/chief/getIdentityCode.php", lastPhone);
        }
    }

    private boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) return false;
        // Same rule as registration: exactly 11 digits, the first 1 and the second from 3 to 9.
        return phone.matches("[1][3-9]\\d{9}");
    }

    private String lastPhone;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag stops further reposts, and removeCallbacks drops a pending one.
        countdownFinished = true;
        countdownHandler.removeCallbacks(countdownThread);
    }

    int countdown = 120;
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Counts down one step per second from 120. At 0 it enables the button, restores the
            // text and resets the count to 120.
            if (countdown == 0) {
                mCode.setEnabled(true);
                mCode.setText("获取验证码");
                countdown = 120;
                countdownFinished = true;
            } else {
                mCode.setText(countdown-- + "秒后重试");
            }
            // Rescheduling stops once the flag is set, so the chain ends at zero or after
            // onDestroy.
            if (!countdownFinished) countdownHandler.postDelayed(countdownThread, 1000);
        }
    };
    boolean countdownFinished;
    /**
     * Posted to the handler as a Runnable and never started, so run() executes on the handler's
     * thread.
     */
    Thread countdownThread = new Thread(new Runnable() {
        @Override
        public void run() {
            countdownHandler.sendEmptyMessage(0x111);
        }
    });

    @Override
    public void onCode(CodeEntities codeEntities) {
        // The server keeps the code and checks the one typed when the form is sent.

    }
}
