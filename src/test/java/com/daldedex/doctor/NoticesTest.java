/*
 * Logs in, opens 我的通知 from the 我的 tab, and reads notices on its two pager tabs while checking the
 * unread badge beside that row. Reads are confirmed by polling the server through post before
 * going back, so the main screen's notice check sees them. backWhileUnread clears
 * AppConstants.hasNewNotification before going back and waits for the app to set it again. A fresh
 * true proves the check ran and still found unread notices.
 */
package com.daldedex.doctor;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.daldedex.doctor.ui.activity.HXMainActivity;
import com.daldedex.doctor.utils.AppConstants;
import com.daldedex.doctor.widegt.BadgeView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Reading the doctor's notices from the 我的 tab, and the unread badge there.
 */
public class NoticesTest extends AppTestBase {

    /**
     * The patient notice is opened first, then both platform notices. The badge may hide only once
     * all three are read.
     */
    @Test
    public void readingEveryNoticeClearsTheBadge() {
        HXMainActivity main = loggedIn();
        assertTrue(badgeShown(main));
        Activity notices = openNotices(main);
        assertEquals("系统维护通知\n新版本上线\n", titles(notices, 0));
        assertEquals("患者李华的留言\n", titles(notices, 1));

        Activity details = open(notices, 1, 0);
        assertEquals("返回\n通知详情\n患者李华的留言\n2024-05-19 20:10:00\n　　张医生，我的血压这两天有些偏高，需要调整用药吗？\n",
                texts(decor(details)));
        open(notices, 0, 0);
        open(notices, 0, 1);
        // The server reports flag 1 only when every notice is read, and waiting for it keeps back
        // from racing the last read.
        waitFor("reads stored", () -> post("getMyNotice", "{\"id\":\"1\"}").contains("\"flag\":1"));
        back(main);

        waitFor("badge cleared", () -> !badgeShown(main));
    }

    @Test
    public void theBadgeStaysWhileANoticeIsUnreadAndAReadOneStillOpens() {
        HXMainActivity main = loggedIn();
        open(openNotices(main), 1, 0);
        // Only the patient notice is read, so the platform notices stay unread and the badge must
        // remain.
        waitFor("read stored", () -> post("getNotice", "{\"id\":\"1\",\"type\":\"2\"}").contains("\"rid\""));
        backWhileUnread(main);
        assertTrue(badgeShown(main));

        // A notice that is already read still opens its details.
        Activity again = open(openNotices(main), 1, 0);
        assertTrue(texts(decor(again)).contains("患者李华的留言"));
        backWhileUnread(main);
        assertTrue(badgeShown(main));
    }

    private HXMainActivity loggedIn() {
        HXMainActivity main = startApp();
        login(main);
        comeBack(main);
        waitFor("notice badge", () -> badgeShown(main));
        return main;
    }

    /** Whether the 我的通知 row of the 我的 tab shows its unread badge. */
    private static boolean badgeShown(HXMainActivity main) {
        // The badge is a sibling of the row in the same parent. The first BadgeView found decides,
        // and no BadgeView at all counts as not shown.
        View row = mineFrag(main).getView().findViewById(R.id.ct_mine_inform);
        ViewGroup parent = (ViewGroup) row.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof BadgeView) {
                return parent.getChildAt(i).getVisibility() == View.VISIBLE;
            }
        }
        return false;
    }

    private Activity openNotices(HXMainActivity main) {
        leave(main);
        mineFrag(main).getView().findViewById(R.id.ct_mine_inform).performClick();
        idle();
        Activity notices = next(main);
        // Both lists must have rows before returning, because titles and open read child views
        // directly.
        waitFor("notices", () -> list(notices, 0).getAdapter().getItemCount() > 0 && list(notices, 1).getAdapter().getItemCount() > 0);
        return notices;
    }

    /** The notice list of the tab (0 平台通知, 1 患者通知). */
    private static RecyclerView list(Activity notices, int tab) {
        ViewPager pager = notices.findViewById(R.id.viewpager);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        return page.getView().findViewById(R.id.rv);
    }

    private static String titles(Activity notices, int tab) {
        RecyclerView rv = list(notices, tab);
        StringBuilder out = new StringBuilder();
        // Only rows laid out as children are read, so the result lists what is on screen, not
        // every adapter item.
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.append(texts(rv.getChildAt(i).findViewById(R.id.tv_Title)));
        }
        return out.toString();
    }

    /** Taps the row of the tab and returns the details screen it opens. */
    private Activity open(Activity notices, int tab, int row) {
        ((ViewPager) notices.findViewById(R.id.viewpager)).setCurrentItem(tab);
        // idle lets the pager lay out the chosen tab before its row is tapped.
        idle();
        // row indexes laid-out children, which match adapter positions only while the list is
        // unscrolled.
        list(notices, tab).getChildAt(row).performClick();
        idle();
        return next(notices);
    }

    /** Comes back to the main screen and waits for its notice check to report unread ones. */
    private static void backWhileUnread(HXMainActivity main) {
        // Cleared first so the wait sees a true set by the check after returning, not one left
        // over from before.
        AppConstants.hasNewNotification = false;
        back(main);
        waitFor("unread notices", () -> AppConstants.hasNewNotification);
    }
}
