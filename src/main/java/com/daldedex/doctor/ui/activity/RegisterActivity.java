/*
 * Runs the doctor registration form. clickCode checks the phone, stores it in lastPhone, starts a
 * 120-second countdown on the code button and asks the presenter to send a code. onViewClicked
 * sends the registration only after a code was requested for the phone still in the field. On
 * success the phone and password go back to the caller as the activity result, and the countdown
 * reposts itself each second through countdownHandler until it hits zero or onDestroy stops it.
 */
package com.daldedex.doctor.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.daldedex.doctor.R;
import com.daldedex.doctor.callback.LoginCallbacks;
import com.daldedex.doctor.entities.CodeEntities;
import com.daldedex.doctor.entities.LoginEntities;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.presenter.LoginRequest;
import com.daldedex.doctor.ui.base.BaseActivity;

public class RegisterActivity extends BaseActivity implements LoginCallbacks.LoginListener<Result> {

    @BindView(R.id.et_Phone)
    EditText mPhone;
    @BindView(R.id.et_Register_Verification)
    EditText mVerification;
    @BindView(R.id.tv_Code)
    TextView mCode;
    @BindView(R.id.et_PassWord)
    EditText mPassWord;
    @BindView(R.id.btn_Register)
    Button mRegister;
    /**
     * Stops the countdown from rescheduling itself; it is set at zero and in onDestroy, and
     * cleared when a new countdown starts.
     */
    boolean countdownFinished;
    /**
     * 防止输入完整手机号后更改手机号码
     * */
    private String lastPhone;

    @Override
    public int getLayoutId() {
        return R.layout.aty_register;
    }

    @Override
    public void initViews() {
        initToolbar("注册", true, true).showBackButton();
    }

    LoginRequest<Result> presenter;

    @Override
    public void initEvents() {
        super.initEvents();
        presenter = new LoginRequest<>(RegisterActivity.this, this);

    }

    @OnClick(R.id.btn_Register)
    public void onViewClicked() {
        // Checks run in this order: empty fields, then no code requested yet, then a phone changed
        // since the request, then an empty code. Only whether a code was typed is checked here,
        // not its value.
        if (mPassWord.getText().toString().equals("") || mPhone.getText().toString().equals("")) {
            Toast.makeText(this, "请将数据补充完整", Toast.LENGTH_SHORT).show();
        } else {
            if (lastPhone==null || lastPhone.equals("")) {
                Toast.makeText(this, "请获取验证码", Toast.LENGTH_SHORT).show();
            } else {
                if ( !lastPhone.equals(mPhone.getText().toString())){
                    Toast.makeText(this, "手机号错误或已更改", Toast.LENGTH_SHORT).show();
                }else if (mVerification.getText().toString().equals("")) {
                    Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
                } else {
                    presenter.register("https://server.example/chief/registerDoctor.php", mPhone.getText().toString(),
                            mPassWord.getText().toString(), mVerification.getText().toString());
                }
            }
        }
    }

    @OnCheckedChanged(R.id.cb_agreement)
    public void clickChecked(CompoundButton compoundButton, boolean b) {
        // The register button is enabled only while the agreement box is checked.
        if (b) {
            mRegister.setEnabled(true);
        } else {
            mRegister.setEnabled(false);
        }
    }

    @OnClick(R.id.tv_Agreement)
    public void clickAgreement() {
        launchIntent(new Intent(this, BannerWeb.class).putExtra("url", "https://server.example/chief/registerDoc.php"));
    }

    @OnClick(R.id.tv_Code)
    public void clickCode() {
        String phone = mPhone.getText().toString();
        if (!isValidPhone(phone))Toast.makeText(this,"请正确输入手机号",Toast.LENGTH_SHORT).show();
        else {
            // Disabling the code button blocks a second request until the countdown enables it
            // again.
            mCode.setEnabled(false);
            lastPhone = phone;
            countdownFinished = false;
            countdownHandler.post(countdownThread);
            presenter.sendCode("https://server.example/chief/getIdentityCode.php", lastPhone);
        }
    }

    private boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) return false;
        // Accepts exactly 11 digits with a leading 1 and a second digit from 3 to 9. An 11-digit
        // string starting 15 passes, while one starting 12 or having only 10 digits fails.
        return phone.matches("[1][3-9]\\d{9}");
    }

    /**
     * 注册成功回调
     * */
    @Override
    public void onResult(Result result) {
        setResult(RESULT_OK, new Intent().putExtra("phone", mPhone.getText().toString())
                .putExtra("pass", mPassWord.getText().toString()));
        finishWithBackAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the flag stops handleMessage from posting again, and removeCallbacks drops any
        // pending post of the runnable.
        countdownFinished = true;
        countdownHandler.removeCallbacks(countdownThread);
    }

    int countdown = 120;
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick shows the count and then decrements it. 120 shows at once and 1 shows 119
            // seconds later; the next tick finds 0, enables the button, restores its text and
            // resets the count to 120 for the next request.
            if (countdown == 0) {
                mCode.setEnabled(true);
                mCode.setText("获取验证码");
                countdown = 120;
                countdownFinished = true;
            } else {
                mCode.setText(countdown-- + "秒后重试");
            }
            if (!countdownFinished) countdownHandler.postDelayed(countdownThread, 1000);
        }
    };
    /**
     * Used only as a Runnable posted to the handler and never started, so run() executes on the
     * handler's thread; it just triggers handleMessage, which ignores the message value.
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

    /**
     * This screen only registers, so the login reply never reaches it.
     */
    @Override
    public void onLogin(LoginEntities loginEntities) {
    }
}
