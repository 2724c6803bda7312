/*
 * Drives the 专家 tab, the expert search and an expert's profile through the app's own views. Each
 * list and popup fills from server replies, so every step reads all texts under a view with texts
 * and polls with waitFor for a name to appear or vanish before the next tap. The tab's city,
 * hospital and department filters chain, and each one re-queries the list. pick and chooseCity
 * call settle first, so requests still pending from the previous filter are answered before a
 * popup opens.
 */
package com.daldedex.doctor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.daldedex.doctor.ui.activity.HXMainActivity;
import com.daldedex.doctor.ui.activity.mine.MineAuthAty;
import com.daldedex.doctor.ui.activity.specialist.SpecialistDetailsAty;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Finding experts on the 专家 tab and by search, an expert's profile, and who may book from it.
 */
public class ExpertTest extends AppTestBase {

    /**
     * The doctor's city starts as 石家庄市, so a 保定市 expert is absent at first. A hospital pick drops
     * experts of other hospitals. The department popup has two levels, a group and then a
     * department. A department with no expert in the city must empty the list before another
     * department brings the expert back.
     */
    @Test
    public void filtersNarrowTheExpertListAndARowOpensTheProfile() {
        HXMainActivity main = startApp();
        View tab = decor(main);
        waitFor("experts of 石家庄市", () -> texts(tab).contains("刘建国") && texts(tab).contains("赵丽"));
        assertFalse(texts(tab).contains("陈晓燕"));

        pick(main.findViewById(R.id.tv_Hospital), "石家庄市第一医院");
        waitFor("experts of the hospital", () -> !texts(tab).contains("刘建国"));
        assertTrue(texts(tab).contains("赵丽"));

        // Changing the city drops the old hospital filter: the 保定市 expert appears even though a
        // 石家庄市 hospital was picked.
        chooseCity(main, "保定市");
        waitFor("experts of 保定市", () -> texts(tab).contains("陈晓燕"));
        assertFalse(texts(tab).contains("赵丽"));

        pick(main.findViewById(R.id.tv_Departments), "内科");
        click(popup(), "心内科");
        waitFor("no 心内科 expert in 保定市", () -> !texts(tab).contains("陈晓燕"));

        // A plain tap is enough here, since the department groups were already loaded by the
        // earlier pick.
        main.findViewById(R.id.tv_Departments).performClick();
        click(popup(), "外科");
        click(popup(), "骨科");
        waitFor("the 骨科 expert", () -> texts(tab).contains("陈晓燕"));
        click(tab, "陈晓燕");
        assertEquals(SpecialistDetailsAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The hospital list of a new city is a new list: its rows are picked, not taken for the old pick. */
    @Test
    public void aHospitalPickedAfterChangingTheCityNarrowsTheList() {
        HXMainActivity main = startApp();
        View tab = decor(main);
        waitFor("experts of 石家庄市", () -> texts(tab).contains("赵丽"));
        pick(main.findViewById(R.id.tv_Hospital), "石家庄市第一医院");
        waitFor("experts of the hospital", () -> !texts(tab).contains("刘建国"));

        chooseCity(main, "保定市");
        waitFor("experts of 保定市", () -> texts(tab).contains("陈晓燕"));
        pick(main.findViewById(R.id.tv_Hospital), "保定市第一中心医院");
        waitFor("no expert of that hospital", () -> !texts(tab).contains("陈晓燕"));
        // With no expert rows left, the hospital name can only come from the filter's label, which
        // shows that the new pick took.
        assertTrue(texts(tab).contains("保定市第一中心医院"));
    }

    /**
     * The search is reached through 预约, then 预约门诊, then the expert list's right icon, and that
     * path needs a login. The keyword 消化 returns a matching expert and leaves out one that the tab
     * shows by default.
     */
    @Test
    public void searchFindsExpertsByKeyword() {
        HXMainActivity main = startApp();
        login(main);
        click(decor(main), "预约");
        main.findViewById(R.id.ct_OutPatient).performClick();
        Activity experts = next(main);
        experts.findViewById(R.id.tv_RightImag1).performClick();
        Activity search = next(experts);
        type(search, R.id.et_Search, "消化");
        search.findViewById(R.id.iv_Search).performClick();
        View list = search.findViewById(R.id.rv_Search);
        waitFor("search results", () -> texts(list).contains("王志强"));
        assertFalse(texts(list).contains("刘建国"));
    }

    /**
     * The WebView loads the expert's detail page by Did. The share icon starts a chooser whose
     * wrapped intent carries that URL and the expert's name. The booking popup dims the screen
     * through ll_Black while it is shown.
     */
    @Test
    public void profileShowsThePageSharesItAndOffersOnlyTheBookingsTheExpertTakes() {
        HXMainActivity main = startApp();
        login(main);
        click(decor(main), "专家");
        chooseCity(main, "保定市");
        waitFor("experts of 保定市", () -> texts(decor(main)).contains("陈晓燕"));
        click(decor(main), "陈晓燕");
        Activity details = next(main);

        String page = shadowOf((WebView) details.findViewById(R.id.web_SpecialList)).getLastLoadedUrl();
        assertTrue(page, page.endsWith("/chief/expertDetail.php?Did=12"));
        assertTrue(page(page).contains("关节置换、运动损伤"));

        details.findViewById(R.id.tv_RightImag1).performClick();
        Intent shared = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains(page));
        assertTrue(shared.getStringExtra(Intent.EXTRA_SUBJECT).contains("陈晓燕"));

        details.findViewById(R.id.ll_appointment).performClick();
        // The popup offers only the bookings this expert takes: surgery, without outpatient.
        assertFalse(texts(popup()).contains("预约门诊"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_Black).getVisibility());
        click(popup(), "预约手术");
        assertEquals(View.GONE, details.findViewById(R.id.ll_Black).getVisibility());
        Activity booking = next(details);
        assertTrue(texts(decor(booking)).contains("预约手术"));
        assertTrue(texts(decor(booking)).contains("陈晓燕"));
    }

    /**
     * A guest is told to log in first. Once logged in but not verified, the same tap asks for
     * verification and opens MineAuthAty.
     */
    @Test
    public void bookingFromAProfileNeedsALoggedInVerifiedDoctor() {
        HXMainActivity main = startApp();
        waitFor("experts", () -> texts(decor(main)).contains("刘建国"));
        click(decor(main), "刘建国");
        Activity details = next(main);

        details.findViewById(R.id.ll_appointment).performClick();
        waitForToast("请先登录");
        logInOn(details, "13800000021", PASSWORD);

        details.findViewById(R.id.ll_appointment).performClick();
        waitForToast("请先认证");
        assertEquals(MineAuthAty.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Taps the filter until its popup shows the item (the filter's data arrives from the server),
     * then the item, once the list's own requests (a page loaded for more) are answered, so no
     * late page mixes in.
     */
    private static void pick(View filter, String item) {
        settle();
        // Each failing poll dismisses a showing popup that lacks the item and taps the filter
        // again. A popup built before the data arrived is thus replaced by one built from it.
        waitFor(item, () -> {
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (shown != null && shown.isShowing()) {
                if (texts(shown.getContentView()).contains(item)) {
                    return true;
                }
                shown.dismiss();
            }
            filter.performClick();
            return false;
        });
        click(popup(), item);
    }

    /**
     * The city popup has two levels, the province first and then the city; settle runs first, as
     * in pick.
     */
    private static void chooseCity(Activity main, String city) {
        settle();
        main.findViewById(R.id.tv_City).performClick();
        click(popup(), "河北省");
        click(popup(), city);
    }
}
