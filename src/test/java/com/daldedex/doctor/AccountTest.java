package com.daldedex.doctor;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.daldedex.doctor.ui.activity.BannerWeb;
import com.daldedex.doctor.ui.activity.HXMainActivity;
import com.daldedex.doctor.ui.activity.LoginActivity;
import com.daldedex.doctor.ui.activity.RegisterActivity;
import com.daldedex.doctor.ui.activity.RetrievePassWordAty;
import com.daldedex.doctor.ui.activity.mine.MineSettingAty;
import com.daldedex.doctor.ui.activity.mine.ModPassWordAty;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.ChiefServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs: register with an SMS code, log in, reset a forgotten password, change the password.
 */
public class AccountTest extends AppTestBase {

    @Test
    public void registerWithSmsCodeThenLogInWithTheReturnedPhoneAndPassword() {
        HXMainActivity main = startApp();
        LoginActivity login = openLogin(main);
        RegisterActivity register = openRegister(login);

        tap(register, R.id.tv_Agreement);
        BannerWeb terms = next(register);
        // The agreement link opens a web screen that loads the registration terms page.
        assertTrue(shadowOf((WebView) terms.findViewById(R.id.web)).getLastLoadedUrl().endsWith("/chief/registerDoc.php"));

        type(register, R.id.et_Phone, "13900000002");
        requestCode(register);
        // The server only has a code once requestCode has seen the reply.
        type(register, R.id.et_Register_Verification, server.smsCode("13900000002"));
        type(register, R.id.et_PassWord, "abc123");
        tap(register, R.id.cb_agreement);
        tap(register, R.id.btn_Register);
        waitFor("register", register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // The login screen gets the register result and fills in the new phone.
        returnResult(login, register);
        assertEquals("13900000002", text(login, R.id.et_Phone));
        tap(login, R.id.btn_Login);
        waitFor("login", login::isFinishing);
        returnResult(main, login);
        tap(main, R.id.iv_mine_avatar);
        Activity info = next(main);
        assertTrue(texts(decor(info)).contains("13900000002"));
        tap(info, R.id.ll_Hospital);
        // The hospital field needs a region to be chosen first.
        assertEquals("请先选择地区", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetAForgottenPasswordFromTheLoginScreen() {
        HXMainActivity main = startApp();
        LoginActivity login = openLogin(main);
        tap(login, R.id.tv_Forget);
        RetrievePassWordAty retrieve = next(login);
        type(retrieve, R.id.et_Phone, PHONE);
        requestCode(retrieve);
        type(retrieve, R.id.et_Register_Verification, server.smsCode(PHONE));
        type(retrieve, R.id.et_PassWord, "newpass");
        tap(retrieve, R.id.btn_retrieve);
        waitFor("reset", retrieve::isFinishing);

        // The login screen is still open under the reset screen, and the new password logs in
        // there.
        tryLogin(login, PHONE, "newpass");
        waitFor("login", login::isFinishing);
    }

    @Test
    public void changeThePasswordFromSettings() {
        HXMainActivity main = startApp();
        login(main);
        MineSettingAty settings = openSettings(main);
        ModPassWordAty mod = openModPassword(settings);
        type(mod, R.id.et_Original, PASSWORD);
        type(mod, R.id.et_New, "654321");
        type(mod, R.id.et_Affirm, "654321");
        click(decor(mod), "确定");
        waitFor("change", mod::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        click(decor(settings), "退出登录");
        waitFor("logout", settings::isFinishing);
        returnResult(main, settings);
        LoginActivity login = next(main);
        tryLogin(login, PHONE, PASSWORD);
        // After the change, the old password is refused by the server.
        waitForToast("密码错误");
        tryLogin(login, PHONE, "654321");
        waitFor("login", login::isFinishing);
    }

    @Test
    public void registerChecksTheAgreementTheCodeAndThatThePhoneStaysTheSame() {
        RegisterActivity register = openRegister(startApp());
        // The register button stays disabled until the agreement box is checked.
        assertFalse(register.findViewById(R.id.btn_Register).isEnabled());
        tap(register, R.id.cb_agreement);
        type(register, R.id.et_Phone, "1390000");
        type(register, R.id.et_PassWord, "abc123");
        tap(register, R.id.btn_Register);
        // With no code requested, registering is refused before any request is sent.
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());
        tap(register, R.id.tv_Code);
        // A 7-digit phone is refused before any code is requested.
        assertEquals("请正确输入手机号", ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_Phone, "19900000002");
        requestCode(register);
        // The countdown starts at 120 seconds.
        assertEquals("120秒后重试", text(register, R.id.tv_Code));
        type(register, R.id.et_Register_Verification, wrong(server.smsCode("19900000002")));
        tap(register, R.id.btn_Register);
        waitForToast("验证码错误");
        type(register, R.id.et_Register_Verification, server.smsCode("19900000002"));
        // The code now belongs to another phone. The check is made on the screen itself, as the
        // toast shows with no wait.
        type(register, R.id.et_Phone, "13900000003");
        tap(register, R.id.btn_Register);
        assertEquals("手机号错误或已更改", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());

        // Each second of the countdown is a little longer than 1000 ms, as a frame passes between its ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(130));
        // After the countdown the button shows its label again and takes taps.
        assertEquals("获取验证码", text(register, R.id.tv_Code));
        assertTrue(register.findViewById(R.id.tv_Code).isEnabled());
    }

    @Test
    public void aTakenPhoneGetsNoCodeSoItCannotRegisterAgain() {
        RegisterActivity register = openRegister(startApp());
        type(register, R.id.et_Phone, PHONE);
        requestCode(register);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // No code was sent to the taken phone.
        assertNull(server.smsCode(PHONE));

        // The code is made up, yet the taken phone is refused before it matters. settle is used
        // because nothing on screen changes to wait for.
        type(register, R.id.et_Register_Verification, "123456");
        type(register, R.id.et_PassWord, "abc123");
        tap(register, R.id.cb_agreement);
        tap(register, R.id.btn_Register);
        settle();
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndKeepsTheDoctorLoggedOut() {
        HXMainActivity main = startApp();
        LoginActivity login = openLogin(main);
        tryLogin(login, PHONE, "654321");
        waitForToast("密码错误");
        assertFalse(login.isFinishing());
        // The progress dialog must be dismissed after a failed login.
        assertFalse(dialog().isShowing());
        assertTrue(texts(decor(main)).contains("请先登录"));
    }

    @Test
    public void loginWithTheServerDownSaysLoginFailed() {
        // A stopped server leaves a URL on which nothing listens. The URL set in startServer is
        // replaced, so the login cannot connect.
        ChiefServer down = ChiefServer.start(0);
        down.stop();
        System.setProperty("chief.url", down.url());
        LoginActivity login = openLogin(startApp());
        tryLogin(login, PHONE, PASSWORD);
        waitForToast("登录失败");
        assertFalse(dialog().isShowing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void resetRefusesAnUnregisteredPhoneAPhoneOtherThanTheCodesAndAWrongCode() {
        LoginActivity login = openLogin(startApp());
        tap(login, R.id.tv_Forget);
        RetrievePassWordAty retrieve = next(login);
        type(retrieve, R.id.et_Phone, "13900000002");
        requestCode(retrieve);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertNull(server.smsCode("13900000002"));

        type(retrieve, R.id.et_Phone, PHONE);
        requestCode(retrieve);
        type(retrieve, R.id.et_Register_Verification, wrong(server.smsCode(PHONE)));
        type(retrieve, R.id.et_PassWord, "newpass");
        tap(retrieve, R.id.btn_retrieve);
        waitForToast("验证码错误");
        type(retrieve, R.id.et_Register_Verification, server.smsCode(PHONE));
        // A phone that differs from the one the code was sent to is refused.
        type(retrieve, R.id.et_Phone, "13800000002");
        tap(retrieve, R.id.btn_retrieve);
        assertEquals("手机号错误", ShadowToast.getTextOfLatestToast());
        assertFalse(retrieve.isFinishing());
    }

    @Test
    public void changingThePasswordNeedsTheOriginalOne() {
        HXMainActivity main = startApp();
        login(main);
        ModPassWordAty mod = openModPassword(openSettings(main));
        type(mod, R.id.et_Original, "000000");
        type(mod, R.id.et_New, "654321");
        type(mod, R.id.et_Affirm, "654321");
        click(decor(mod), "确定");
        waitForToast("原密码错误");
        assertFalse(mod.isFinishing());
    }

    private LoginActivity openLogin(HXMainActivity main) {
        click(decor(main), "我的");
        tap(main, R.id.iv_mine_avatar);
        return next(main);
    }

    private RegisterActivity openRegister(HXMainActivity main) {
        return openRegister(openLogin(main));
    }

    private RegisterActivity openRegister(LoginActivity login) {
        tap(login, R.id.tv_Register);
        return next(login);
    }

    private ModPassWordAty openModPassword(MineSettingAty settings) {
        click(decor(settings), "修改密码");
        return next(settings);
    }

    private void tryLogin(LoginActivity login, String phone, String password) {
        type(login, R.id.et_Phone, phone);
        type(login, R.id.et_PassWord, password);
        tap(login, R.id.btn_Login);
    }

    /** Taps 获取验证码 and waits for the reply. */
    private void requestCode(Activity screen) {
        tap(screen, R.id.tv_Code);
        // A dialog shows while the code request runs, and its dismissal means the reply, good or
        // bad, was handled.
        waitFor("code reply", () -> !dialog().isShowing());
    }

    /** Another code of the same length. */
    private static String wrong(String code) {
        // The result never equals the code. For example, "483920" gives "111111" and "111111"
        // gives "222222".
        return code.equals("111111") ? "222222" : "111111";
    }
}
