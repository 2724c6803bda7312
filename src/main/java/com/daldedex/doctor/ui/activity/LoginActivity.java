/*
 * Login screen. It checks that both fields are filled, shows a progress dialog and hands phone and
 * password to the LoginRequest presenter, which answers through onLogin. onLogin stores the
 * doctor's profile in preferences, copies id, chat name and auth state into AppConstants statics
 * and starts the chat login. It then closes with RESULT_OK. Registration runs for a result and
 * fills both fields with what it returns.
 */
package com.daldedex.doctor.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.daldedex.doctor.R;
import com.daldedex.doctor.callback.LoginCallbacks;
import com.daldedex.doctor.entities.CodeEntities;
import com.daldedex.doctor.entities.LoginEntities;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.presenter.LoginRequest;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.ui.chat.ChatHelper;
import com.daldedex.doctor.utils.AppConstants;

/**
 * Login with phone and password; on success the doctor's data is kept in the infoKey preferences
 * and the screen finishes with RESULT_OK.
 */
public class LoginActivity extends BaseActivity implements LoginCallbacks.LoginListener<Result> {

    @BindView(R.id.et_Phone)
    EditText mPhone;
    @BindView(R.id.et_PassWord)
    EditText mPassWord;

    /**
     * Created in initEvents; onDestroy calls cancel on it, so initEvents must have run before the
     * screen is destroyed.
     */
    LoginRequest<Result> presenter;

    @Override
    public int getLayoutId() {
        return R.layout.aty_login;
    }

    @Override
    public void initViews() {
        initToolbar("登录", true, true).showBackButton();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // The activity is both the presenter's context and its listener.
        presenter = new LoginRequest<>(this, this);
    }

    @OnClick(R.id.btn_Login)
    public void clickLogin() {
        // Only fully empty fields are refused; a field holding only spaces still counts as filled.
        if (mPhone.getText().toString().equals("") || mPassWord.getText().toString().equals("")) {
            Toast.makeText(this, "请输入手机号和密码", Toast.LENGTH_SHORT).show();
        } else {
            showProgressDialog(this, "正在登录...");
            // The dialog just shown goes to the presenter; on success onLogin dismisses it.
            presenter.login("https://server.example/chief/loginDoctor.php", mPhone.getText().toString(),
                    mPassWord.getText().toString(), progressDialog);
        }
    }

    @OnClick(R.id.tv_Register)
    public void clickRegister() {
        // Request code 1 is the one onActivityResult checks before reading the returned phone and
        // password.
        launchIntentForResult(new Intent(this, RegisterActivity.class), 1);
    }

    @OnClick(R.id.tv_Forget)
    public void clickForget() {
        navigateTo(RetrievePassWordAty.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The extras are read only on RESULT_OK, so a cancelled registration leaves the fields as
        // they were.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            mPhone.setText(data.getStringExtra("phone"));
            mPassWord.setText(data.getStringExtra("pass"));
        }
    }

    @Override
    public void onLogin(LoginEntities loginEntities) {
        LoginEntities.DataBean data = loginEntities.getData();
        // Mode 0 is MODE_PRIVATE. apply updates the in-memory preferences at once and writes them
        // to disk in the background.
        SharedPreferences.Editor editor = getSharedPreferences(AppConstants.infoKey, 0).edit();
        editor.putString(AppConstants.didKey, data.getDid())
                .putString(AppConstants.hxNameKey, data.getHXname())
                .putString(AppConstants.doctorNameKey, data.getDName())
                .putString(AppConstants.doctorHospitalKey, data.getDHospital())
                .putString(AppConstants.professionalTitleKey, data.getDProfessionalTitle())
                .putString(AppConstants.avatarKey, data.getDAvatar())
                .putString(AppConstants.authStateKey, data.getDAuthState())
                .putString(AppConstants.image1Key, data.getDImage1())
                .putString(AppConstants.image2Key, data.getDImage2())
                .putString(AppConstants.doctorCityKey, data.getDCity())
                .putString(AppConstants.doctorProvinceKey, data.getDProvince())
                .putString(AppConstants.doctorSexKey, data.getDSex())
                .putString(AppConstants.doctorPhoneKey, data.getDPhone())
                .putString(AppConstants.level1DepartmentKey, data.getDLevel1Department())
                .putString(AppConstants.level2DepartmentKey, data.getDLevel2Department())
                .putString(AppConstants.aNameKey, data.getAname())
                .apply();
        // These statics give other screens the current doctor without reading preferences; they
        // live only as long as the process, while the preferences persist.
        AppConstants.defaultDoctorId = data.getDid();
        AppConstants.defaultConsultId = data.getHXname();
        AppConstants.defaultAuthState = data.getDAuthState();
        // The chat login runs on its own; the screen finishes without waiting for its outcome.
        ChatHelper.getInstance().login(data.getHXname(), data.getHXpwd());
        dismissProgressDialog();
        // The result must be set before finishing so that the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finishWithBackAnimation();
    }

    /**
     * Not used by this screen.
     */
    @Override
    public void onCode(CodeEntities codeEntities) {
    }

    /**
     * Not used by this screen.
     */
    @Override
    public void onResult(Result result) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's requests so none of its replies reaches this destroyed activity.
        presenter.cancel();
    }
}
