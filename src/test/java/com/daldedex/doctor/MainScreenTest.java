/*
 * Starts the app and checks each of the main screen's five tabs, polling the content's joined
 * texts until the server's data is shown. The expert, academic and association tabs are checked as
 * a guest. The booking and 我的 tabs are checked before and after logInOn.
 */
package com.daldedex.doctor;

import android.app.Activity;
import android.view.View;

import com.daldedex.doctor.ui.activity.HXMainActivity;
import com.daldedex.doctor.ui.activity.appoint.AppointSpecialistAty;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The main screen's five tabs, each showing its content from the stand-in server.
 */
public class MainScreenTest extends AppTestBase {

    /**
     * The expert tab is the one shown at start, and the guest's default city is 石家庄市, so a 保定市
     * expert must not appear.
     */
    @Test
    public void expertTabListsTheExpertsOfTheDoctorsCity() {
        View content = startApp().findViewById(R.id.fl_Content);
        waitForText(content, "刘建国");
        String shown = texts(content);
        assertTrue(shown.contains("石家庄市"));
        assertTrue(shown.contains("赵丽"));
        assertFalse(shown.contains("陈晓燕"));
    }

    @Test
    public void academicTabListsTheNewestArticleFirst() {
        View content = tab(startApp(), "学术");
        waitForText(content, "儿童哮喘的规范管理");
        String shown = texts(content);
        // Texts are joined by newlines in view order, so this pins one card's author, title,
        // hospital, department, the 文章 label and the article title together, in that order.
        assertTrue(shown.contains("赵丽\n主任医师\n石家庄市第一医院\n小儿内科\n文章\n儿童哮喘的规范管理"));
        assertFalse(shown.contains("专家"));
    }

    @Test
    public void associationTabShowsTheCitysAssociationsAsPages() {
        View content = tab(startApp(), "协会");
        waitForText(content, "2024年河北省医学会学术年会召开");
        waitForText(content, "医师协会举办青年医师培训");
        String shown = texts(content);
        assertTrue(shown.contains("河北省医学会\n石家庄市医师协会\n"));
        assertFalse(shown.contains("保定市医学会"));
    }

    @Test
    public void bookingTabEntriesNeedALogin() {
        HXMainActivity main = startApp();
        View content = tab(main, "预约");
        // Each entry is followed by its > arrow.
        assertTrue(texts(content).contains("预约门诊\n>\n预约手术\n>\n预约检查"));
        click(content, "预约门诊");
        waitForToast("请先登录");
        logInOn(main, PHONE, PASSWORD);
        click(content, "预约门诊");
        Activity booking = next(main);
        assertEquals(AppointSpecialistAty.class, booking.getClass());
        // The entry's kind travels as a string extra, "1" for 预约门诊.
        assertEquals("1", booking.getIntent().getStringExtra("type"));
    }

    @Test
    public void mineTabAsksAGuestToLogInThenShowsTheDoctorsData() {
        HXMainActivity main = startApp();
        View content = tab(main, "我的");
        assertTrue(texts(content).contains("请先登录"));
        click(content, "我的收藏");
        waitForToast("请先登录");
        logInOn(main, PHONE, PASSWORD);
        // After logging in, comeBack brings the main screen forward again before its doctor data
        // is awaited.
        comeBack(main);
        waitForText(content, "已审核");
        // Badges: new patient requests and unread notices.
        waitForText(content, "我的患者\n>\n1\n我的通知\n>\n1\n我的收藏");
        assertTrue(texts(content).contains("张明\n石家庄市第一医院\n主治医师\n"));
    }

    /**
     * Polls until the view's joined texts contain the text; the text also serves as the wait's
     * description.
     */
    private static void waitForText(View view, String text) {
        waitFor(text, () -> texts(view).contains(text));
    }
}
