/*
 * Drives the doctor's profile screens from the main activity. Each test starts the app, logs in,
 * opens a screen from the 我的 tab, answers its dialogs and pickers, and then checks the screen, the
 * tab, the stored preferences or the bytes the server serves back. Helpers such as openProfile and
 * openRow call comeBack on the main activity first, then tap, take the started activity with
 * next() and settle, so callers read a screen whose data has loaded. Before each test, PHOTO is
 * written as photo.png into a fresh temporary folder, and the picture.dir property points at that
 * folder, so a byte comparison against PHOTO shows an upload arrived unchanged.
 */
package com.daldedex.doctor;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.daldedex.doctor.ui.activity.HXMainActivity;
import com.daldedex.doctor.utils.AppConstants;
import com.daldedex.doctor.widegt.CustomTextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * My profile, avatar, hospital, verification and practice record, from the 我的 tab.
 */
public class ProfileTest extends AppTestBase {
    /** A 1x1 PNG, the photo in the picker's folder. */
    private static final byte[] PHOTO = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    @Before
    public void putPhotoInPicker() throws Exception {
        // A new folder for each test, so the picker offers only this one file.
        File dir = Files.createTempDirectory("pictures").toFile();
        Files.write(new File(dir, "photo.png").toPath(), PHOTO);
        // This is set before any activity starts, and pickPhoto later clicks the entry named
        // photo.png in this folder.
        System.setProperty("picture.dir", dir.getPath());
    }

    @Test
    public void editMyProfile() {
        HXMainActivity main = startApp();
        login(main);
        Activity info = openProfile(main);

        // Each row opens its own dialog. Calling settle after an answer lets the screen apply it
        // before the next row is tapped.
        info.findViewById(R.id.ll_Name).performClick();
        typeInDialog("李医生");
        settle();
        info.findViewById(R.id.ll_Sex).performClick();
        ListView sexes = ((AlertDialog) dialog()).getListView();
        // Position 1 is the second entry of the sex list, which the edited array below expects to
        // read 女.
        sexes.performItemClick(sexes.getAdapter().getView(1, null, sexes), 1, 1);
        settle();
        info.findViewById(R.id.ll_Area).performClick();
        pickCity("保定市");
        settle();
        info.findViewById(R.id.ll_Section).performClick();
        // The department picker has two levels: this tap chooses the group, and the next one
        // chooses the department that ends up shown.
        tapInDialog("外科");
        tapInDialog("骨科");
        info.findViewById(R.id.ll_Call).performClick();
        tapInDialog("副主任医师");
        info.findViewById(R.id.ll_Assistant).performClick();
        tapInDialog("李助理");

        // The order matches profile(): name, sex, region, department, title and assistant.
        String[] edited = {"李医生", "女", "保定市", "骨科", "副主任医师", "李助理"};
        assertArrayEquals(edited, profile(info));
        info.finish();
        // The values are checked on a freshly opened profile, on the tab's name and title, and
        // after relogin, which makes the screens load what the server stored.
        assertArrayEquals(edited, profile(openProfile(main)));
        assertEquals("李医生", text(main, R.id.tv_mine_Name));
        assertEquals("副主任医师", text(main, R.id.tv_mine_Position));
        relogin(main);
        assertArrayEquals(edited, profile(openProfile(main)));
    }

    @Test
    public void changeMyAvatar() {
        HXMainActivity main = startApp();
        login(main);
        Activity info = openProfile(main);
        info.findViewById(R.id.ll_avatar).performClick();
        pickPhoto(info);
        clickInDialog("确认");
        waitForToast("上传成功");
        // The avatar preference holds the uploaded file's server path, and fetching it under
        // /chief/ must return exactly PHOTO's bytes.
        assertArrayEquals(PHOTO, get(server.url() + "/chief/" + prefs().getString(AppConstants.avatarKey, "")));
        info.finish();
        comeBack(main);
        // Glide crops the fetched image to the view; the placeholder keeps its own smaller size.
        ImageView avatar = main.findViewById(R.id.iv_mine_avatar);
        // The wait polls until the drawable is a bitmap as wide as the view, a width only the
        // fetched image reaches.
        waitFor("the uploaded avatar", () -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == avatar.getWidth());
    }

    @Test
    public void failedAvatarUploadKeepsTheOldAvatar() {
        HXMainActivity main = startApp();
        login(main);
        Activity info = openProfile(main);
        info.findViewById(R.id.ll_avatar).performClick();
        pickPhoto(info);
        // The server is stopped after the photo is picked, so only the upload itself fails.
        server.stop();
        clickInDialog("确认");
        waitForToast("上传失败");
        // The preference still holds the seeded avatar path, which shows the failed upload did not
        // overwrite it.
        assertEquals("img/d1.png", prefs().getString(AppConstants.avatarKey, ""));
    }

    @Test
    public void theAssistantPickerWaitsForItsList() {
        HXMainActivity main = startApp();
        login(main);
        // The server is stopped before the profile opens, so the assistant list never loads.
        server.stop();
        Activity info = openProfile(main);
        settle();
        info.findViewById(R.id.ll_Assistant).performClick();
        // dialog() is checked for null because no dialog may have been created at all.
        assertFalse(dialog() != null && dialog().isShowing());
    }

    @Test
    public void anEmptyNameIsNotSent() {
        HXMainActivity main = startApp();
        login(main);
        openProfile(main).findViewById(R.id.ll_Name).performClick();
        // An empty name is confirmed. After relogin, the first profile field must still show the
        // seeded name.
        typeInDialog("");
        settle();
        relogin(main);
        assertEquals("张明", profile(openProfile(main))[0]);
    }

    @Test
    public void changeMyHospital() {
        HXMainActivity main = startApp();
        login(main);
        Activity info = openProfile(main);
        tap(info, R.id.ll_Hospital);
        Activity hospitals = next(info);
        settle();
        View list = hospitals.findViewById(R.id.rv);
        // The expected text has one line per hospital, each ending in a newline.
        assertEquals("河北医科大学第二医院\n石家庄市第一医院\n", texts(list));
        ((EditText) hospitals.findViewById(R.id.et_Search)).setText("第二");
        // Searching for 第二 must narrow the list to the single hospital whose name contains it.
        hospitals.findViewById(R.id.iv_Search).performClick();
        settle();
        assertEquals("河北医科大学第二医院\n", texts(list));
        click(list, "河北医科大学第二医院");
        settle();
        // The hospital screen's result is handed back to the profile, and that result is what
        // fills tv_Hospital.
        returnResult(info, hospitals);
        assertEquals("河北医科大学第二医院", text(info, R.id.tv_Hospital));
        info.finish();
        comeBack(main);
        assertEquals("河北医科大学第二医院", text(main, R.id.tv_mine_hospital));
    }

    @Test
    public void getVerified() {
        HXMainActivity main = startApp();
        loginUnverifiedDoctor(main);
        assertEquals("未认证", authState(main));
        Activity auth = openRow(main, R.id.ct_mine_auth);
        // Opening the verification screen while unverified shows the current state as a toast.
        assertEquals("未认证", ShadowToast.getTextOfLatestToast());
        auth.findViewById(R.id.iv_Doctor).performClick();
        pickPhoto(auth);
        auth.findViewById(R.id.iv_Card).performClick();
        pickPhoto(auth);
        auth.findViewById(R.id.btn_submit).performClick();
        waitForToast("提交成功，请等待审核");
        // A successful submission closes the screen.
        assertTrue(auth.isFinishing());
        // The path stored under image2Key must serve back PHOTO's bytes.
        assertArrayEquals(PHOTO, get(server.url() + "/chief/" + prefs().getString(AppConstants.image2Key, "")));
        comeBack(main);
        // Back on the main activity, the tab's verification row now reads 待审核.
        assertEquals("待审核", authState(main));
    }

    @Test
    public void verificationWithoutPhotosIsRefused() {
        HXMainActivity main = startApp();
        loginUnverifiedDoctor(main);
        Activity auth = openRow(main, R.id.ct_mine_auth);
        // Submitting with no photo picked must show a toast, keep the screen open and leave the
        // state at 未认证.
        click(decor(auth), "提交");
        waitForToast("请上传认证照片");
        assertFalse(auth.isFinishing());
        comeBack(main);
        assertEquals("未认证", authState(main));
    }

    @Test
    public void keepMyPracticeRecord() {
        HXMainActivity main = startApp();
        login(main);
        Activity practice = openRow(main, R.id.ct_mine_practice);
        // A doctor with no record yet sees all four fields empty.
        assertArrayEquals(new String[]{"", "", "", ""}, record(practice));
        String[] added = {"高血压、冠心病的诊治", "心内科临床工作十年", "市医学会委员", "发表论文五篇"};
        submitRecord(practice, added);
        // The first submission creates the record and closes the screen. The second, on the
        // reopened screen, updates it, and the two toasts tell the paths apart.
        waitForToast("添加成功");
        assertTrue(practice.isFinishing());

        practice = openRow(main, R.id.ct_mine_practice);
        assertArrayEquals(added, record(practice));
        String[] changed = {"心力衰竭", added[1], added[2], added[3]};
        submitRecord(practice, changed);
        waitForToast("修改成功");
        assertArrayEquals(changed, record(openRow(main, R.id.ct_mine_practice)));
    }

    /**
     * Field ids in the order record() reads them and submitRecord() fills them.
     */
    private static final int[] RECORD = {R.id.et_GoodAt, R.id.et_practice, R.id.et_Identity, R.id.et_Achievement};

    /** Good at, experience, identity and achievement as MinePracticeAty shows them. */
    private static String[] record(Activity practice) {
        String[] out = new String[RECORD.length];
        for (int i = 0; i < RECORD.length; i++) {
            // out[i] holds the text of RECORD[i], so the result lines up with the arrays the test
            // builds.
            out[i] = text(practice, RECORD[i]);
        }
        return out;
    }

    private static void submitRecord(Activity practice, String[] values) {
        for (int i = 0; i < RECORD.length; i++) {
            ((EditText) practice.findViewById(RECORD[i])).setText(values[i]);
        }
        click(decor(practice), "提交");
    }

    /** Logs in as the seeded doctor who is not verified yet. */
    private void loginUnverifiedDoctor(HXMainActivity main) {
        // This uses a different seeded phone number from login(main), with the same PASSWORD.
        login(main, "13800000021", PASSWORD);
        comeBack(main);
    }

    private static String authState(HXMainActivity main) {
        // The right-hand text of the auth row is the verification state.
        return ((CustomTextView) main.findViewById(R.id.ct_mine_auth)).getRightTv();
    }

    /** Taps a row of the 我的 tab and returns the screen it opens, once its data is in. */
    private Activity openRow(HXMainActivity main, int row) {
        // Returning to the main activity first lets the helper be called again after an earlier
        // screen has finished, as keepMyPracticeRecord does.
        comeBack(main);
        tap(main, row);
        Activity opened = next(main);
        settle();
        return opened;
    }

    /** Picks the photo in the picture stand-in that the given screen has opened. */
    private void pickPhoto(Activity from) {
        // idle runs pending work so that the picker activity has been started before next() takes
        // it.
        idle();
        Activity picker = next(from);
        click(decor(picker), "photo.png");
        // The picker's result goes back to the screen that asked, which then shows or uploads the
        // photo.
        returnResult(from, picker);
    }

    private static SharedPreferences prefs() {
        // Reads the app's user-info preference file, where the avatar and image paths are kept.
        return RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.infoKey, Context.MODE_PRIVATE);
    }

    /** Name, sex, region, department, title and assistant as UserInfoAty shows them. */
    private static String[] profile(Activity info) {
        int[] ids = {R.id.tv_Name, R.id.tv_Sex, R.id.tv_Area, R.id.tv_Section, R.id.tv_Call, R.id.tv_Assistant};
        String[] out = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // out[i] is the text of ids[i], giving the fixed order the tests compare against.
            out[i] = text(info, ids[i]);
        }
        return out;
    }

    /** Opens UserInfoAty from the avatar of the 我的 tab and waits for its lists. */
    private Activity openProfile(HXMainActivity main) {
        comeBack(main);
        tap(main, R.id.iv_mine_avatar);
        Activity info = next(main);
        settle();
        return info;
    }

    private static void tapInDialog(String text) {
        // settle after each tap, so a following dialog, such as the department picker's second
        // level, is showing before the next clickInDialog.
        clickInDialog(text);
        settle();
    }

    /** Logs out from the settings screen and logs in again, so the screens show what the server stored. */
    private void relogin(HXMainActivity main) {
        comeBack(main);
        Activity settings = openSettings(main);
        settings.findViewById(R.id.ct_quit).performClick();
        // Waiting until settings is finishing ensures that returnResult hands main a finished
        // screen. logInOn then signs in again with PHONE and PASSWORD.
        waitFor("logout", settings::isFinishing);
        returnResult(main, settings);
        logInOn(main, PHONE, PASSWORD);
    }
}
