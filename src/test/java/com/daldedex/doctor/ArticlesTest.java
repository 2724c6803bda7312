/*
 * Drives the app's academic and association screens under Robolectric against a test server, and
 * checks what the lists, detail pages, favourites and followed associations show. Each test starts
 * the app, reaches a screen through helpers such as academic, open, search and favourites, and
 * reads rows from the quick adapter's data or from the texts of visible views. The private helpers
 * at the end build raw MotionEvent gestures for a pull, a drag and a swipe, and find views by id
 * or title only among views that are visible. Many waits rest on counts from the server's data,
 * such as ten rows for a full first page.
 */
package com.daldedex.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daldedex.doctor.ui.activity.BannerWeb;
import com.daldedex.doctor.ui.activity.HXMainActivity;
import com.daldedex.doctor.ui.activity.academic.CaseDetailsAty;
import com.luck.picture.lib.PictureExternalPreviewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Academic articles and associations: browse, search, read, share, favourite, follow.
 */
public class ArticlesTest extends AppTestBase {

    @Test
    public void browseAcademicArticlesByTypeAndDepartmentAndOpenABanner() {
        HXMainActivity main = startApp();
        View content = academic(main);
        RecyclerView list = visible(content, R.id.rv);
        // Choosing 病例 narrows the list to four rows. The count is the size of the adapter's data,
        // so rows that are off screen count as well.
        choose(content, "类型", "病例");
        waitFor("cases", () -> articles(list) == 4);
        assertTrue(texts(list).contains("病例\n幽门螺杆菌感染一例"));
        // The department filter takes two taps in its popups, 外科 and then 骨科. The type filter
        // chosen above still applies, which leaves one orthopaedic case.
        choose(content, "科室", "外科", "骨科");
        waitFor("orthopaedic cases", () -> articles(list) == 1);
        assertTrue(texts(list).contains("陈晓燕\n副主任医师\n河北大学附属医院\n骨科\n病例\n股骨颈骨折一例"));

        View banners = visible(content, R.id.headerView);
        // The test waits until the header holds two ImageViews before it taps the first one.
        waitFor("banners", () -> images(banners).size() == 2);
        images(banners).get(0).performClick();
        Activity web = next(main);
        assertEquals(BannerWeb.class, web.getClass());
        assertTrue(texts(decor(web)).contains("学术年会报名"));
        // Robolectric renders nothing, so the URL is read from the WebView's shadow, and page(url)
        // is used to check what that URL serves.
        String url = shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl();
        assertEquals(server.url() + "/chief/artDetail.php?id=1", url);
        assertTrue(page(url).contains("冠心病二级预防要点"));
    }

    @Test
    public void pagingEndsAtAnEmptyPageAndAPullStartsAgainAtPageOne() throws Exception {
        View content = academic(startApp());
        RecyclerView list = visible(content, R.id.rv);
        SwipeRefreshLayout swipe = visible(content, R.id.swipeLayout);
        // Scrolling to the end asks for page 2. With eleven articles in all, that page adds one
        // row. The wait also needs the swipe layout to be enabled again, which marks a finished
        // load here.
        scrollToEnd(list);
        waitFor("page 2", () -> articles(list) == 11 && swipe.isEnabled());
        scrollToEnd(list);
        // Page 3 comes back empty, so the count stays at eleven.
        waitFor("page 3", swipe::isEnabled);
        assertEquals(11, articles(list));
        scrollToEnd(list);
        // After the empty page, a further scroll must not start a load, so the swipe layout stays
        // enabled.
        assertTrue("no page is asked for after the empty one", swipe.isEnabled());

        // The list goes back to the top first, because SwipeRefreshLayout only takes a pull when
        // its child cannot scroll up.
        list.scrollToPosition(0);
        idle();
        pullToRefresh(swipe);
        waitFor("refresh", () -> !swipe.isRefreshing());
        // A refresh replaces the eleven rows with page 1's ten instead of adding to them.
        assertEquals(10, articles(list));
        assertTrue(texts(list).contains("儿童哮喘的规范管理"));
    }

    @Test
    public void aFilterTappedAgainIsCleared() {
        View content = academic(startApp());
        RecyclerView list = visible(content, R.id.rv);
        choose(content, "类型", "文章");
        waitFor("articles", () -> articles(list) == 7);
        // Tapping the chosen entry again removes the filter, which brings back the unfiltered
        // first page of ten.
        choose(content, "类型", "文章");
        waitFor("type cleared", () -> articles(list) == 10);
        choose(content, "科室", "心内科");
        waitFor("cardiology", () -> articles(list) == 4);
        choose(content, "科室", "心内科");
        waitFor("department cleared", () -> articles(list) == 10);
    }

    @Test
    public void searchArticlesByKeyword() {
        Activity search = search(startApp(), "儿童");
        RecyclerView list = search.findViewById(R.id.rv_Search);
        // Two of the articles match the keyword, one article and one case.
        waitFor("results", () -> articles(list) == 2);
        assertTrue(texts(list).contains("儿童哮喘的规范管理"));
        assertTrue(texts(list).contains("小儿肺炎一例"));
    }

    @Test
    public void anEmptyKeywordFindsEveryArticlePageByPage() {
        Activity search = search(startApp(), "");
        RecyclerView list = search.findViewById(R.id.rv_Search);
        // An empty keyword matches all eleven articles: ten on the first page and one more after a
        // scroll.
        waitFor("page 1", () -> articles(list) == 10);
        scrollToEnd(list);
        waitFor("page 2", () -> articles(list) == 11);
    }

    @Test
    public void readAndShareAnArticle() {
        HXMainActivity main = startApp();
        click(academic(main), "儿童哮喘的规范管理");
        Activity details = next(main);
        WebView web = details.findViewById(R.id.web_CaseDetails);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url.endsWith("/chief/artDetail.php?id=5"));
        assertTrue(page(url).contains("吸入激素是控制药物的首选"));

        // The share icon starts a chooser. The chooser intent carries the send intent under
        // EXTRA_INTENT, with the title as the subject and a fixed first line followed by the page
        // URL as the text.
        visible(decor(details), R.id.tv_RightImag1).performClick();
        Intent send = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("儿童哮喘的规范管理", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("首席医生\n" + url, send.getStringExtra(Intent.EXTRA_TEXT));

        // A link tapped in the page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.url() + "/chief/img/a5.png"));
        // Returning true means the client handles the image link itself: it opens the picture
        // preview instead of loading the link in the WebView.
        assertEquals(PictureExternalPreviewActivity.class, next(details).getClass());
    }

    @Test
    public void favouriteAnArticleAndTakeItBack() {
        HXMainActivity main = startApp();
        // Favouriting needs a logged-in doctor. The guest test below covers the other case.
        login(main);
        View content = academic(main);
        Activity details = open(main, content, "儿童哮喘的规范管理");
        details.findViewById(R.id.iv_heart).performClick();
        waitForToast("收藏成功");
        assertTrue(hearted(details));

        // The second detail screen has to show the heart from the favourite state the server
        // keeps. Here tv_heart is the tap that takes the favourite back.
        Activity again = open(main, content, "儿童哮喘的规范管理");
        waitFor("favourite shown", () -> hearted(again));
        again.findViewById(R.id.tv_heart).performClick();
        waitForToast("已取消收藏");
        assertFalse(hearted(again));
    }

    @Test
    public void aGuestIsAskedToLogInBeforeAFavourite() {
        HXMainActivity main = startApp();
        Activity details = open(main, academic(main), "儿童哮喘的规范管理");
        details.findViewById(R.id.iv_heart).performClick();
        waitForToast("请先登录");
        assertFalse(hearted(details));
        // After logging in from the detail screen, the same screen accepts the favourite without
        // being reopened.
        logInOn(details, PHONE, PASSWORD);
        details.findViewById(R.id.iv_heart).performClick();
        waitForToast("收藏成功");
        assertTrue(hearted(details));
    }

    @Test
    public void anUnknownArticleShowsNoPageAndCannotBeAFavourite() {
        HXMainActivity main = startApp();
        login(main);
        // Opened as an article row opens it, for an article the server does not have.
        Activity details = launch(new Intent(main, CaseDetailsAty.class).putExtra("item", "999").putExtra("title", "已删除"));
        // For id 999 the server returns a not-found page. The favourite request then ends in a
        // toast instead of a filled heart.
        assertTrue(page(shadowOf((WebView) details.findViewById(R.id.web_CaseDetails)).getLastLoadedUrl()).contains("页面不存在"));
        details.findViewById(R.id.iv_heart).performClick();
        waitForToast("内容不存在");
        assertFalse(hearted(details));
    }

    @Test
    public void seeMyFavouritesAndOpenOne() throws IOException {
        // Type 1 is academic and type 2 is association. Both favourites are stored before the app
        // starts, so the favourites list shows them on its first load.
        favourite("1", "5");
        favourite("2", "2");
        HXMainActivity main = startApp();
        login(main);
        Activity collect = favourites(main);
        View root = decor(collect);
        waitFor("favourites", () -> texts(root).contains("医学会开展义诊活动") && texts(root).contains("儿童哮喘的规范管理"));
        // The association favourite sits under the 协会动态 tab, which has to be selected before its
        // row can be tapped.
        click(root, "协会动态");
        click(root, "医学会开展义诊活动");
        Activity details = next(collect);
        assertEquals("文章详情", text(details, R.id.toolbar_title));
        // Association articles load from sartDetail.php, while academic ones load from
        // artDetail.php, as the other tests show.
        assertTrue(shadowOf((WebView) details.findViewById(R.id.web_CaseDetails)).getLastLoadedUrl().endsWith("/chief/sartDetail.php?id=2"));
        waitFor("favourite shown", () -> hearted(details));
    }

    @Test
    public void associationFavouritesArePaged() throws IOException {
        // Eleven association favourites: one more than a full page.
        for (int i = 1; i <= 11; i++) {
            favourite("2", "" + i);
        }
        HXMainActivity main = startApp();
        login(main);
        Activity collect = favourites(main);
        View root = decor(collect);
        click(root, "协会动态");
        waitFor("page 1", () -> texts(root).contains("医师协会表彰优秀医师"));
        // The favourites screen holds more than one list, so the list is chosen by a row it shows.
        RecyclerView list = listShowing(root, "医师协会表彰优秀医师");
        assertEquals(10, articles(list));
        scrollToEnd(list);
        waitFor("page 2", () -> articles(list) == 11);
        // A further scroll, with nothing left to load, must keep the rows already shown.
        scrollToEnd(list);
        assertTrue(texts(list).contains("2024年河北省医学会学术年会召开"));
    }

    @Test
    public void seeAnExpertsArticles() {
        HXMainActivity main = startApp();
        View content = main.findViewById(R.id.fl_Content);
        // The expert list on the main screen fills later, so the test waits for the name before
        // tapping it.
        waitFor("experts", () -> texts(content).contains("刘建国"));
        click(content, "刘建国");
        Activity expert = next(main);
        expert.findViewById(R.id.ll_his_share).performClick();
        Activity his = next(expert);
        RecyclerView list = his.findViewById(R.id.rv);
        waitFor("his articles", () -> articles(list) == 4);
        assertTrue(texts(decor(his)).contains("他的分享"));
        // startsWith fixes which item comes first, not only that it is present.
        assertTrue(texts(list).startsWith("刘建国\n主任医师\n河北医科大学第二医院\n心内科\n病例\n急性心梗一例"));
    }

    @Test
    public void browseAssociationNews() {
        HXMainActivity main = startApp();
        View content = tab(main, "协会");
        waitFor("news", () -> texts(content).contains("医学会开展义诊活动") && texts(content).contains("医师协会举办青年医师培训"));

        images(visible(content, R.id.headerView)).get(0).performClick();
        Activity fromBanner = next(main);
        // The association banner opens its detail screen with the item id and a from marker passed
        // as intent extras.
        assertEquals("1", fromBanner.getIntent().getStringExtra("item"));
        assertEquals("Dynamic", fromBanner.getIntent().getStringExtra("from"));

        click(content, "医学会开展义诊活动");
        Activity details = next(main);
        String url = shadowOf((WebView) details.findViewById(R.id.web_CaseDetails)).getLastLoadedUrl();
        assertTrue(url.endsWith("/chief/sartDetail.php?id=2"));
        assertTrue(page(url).contains("医学会组织专家走进社区"));
    }

    @Test
    public void chooseTheAssociationsToFollow() {
        HXMainActivity main = startApp();
        View content = tab(main, "协会");
        Activity setting = associationSetting(main, content);
        RecyclerView followed = setting.findViewById(R.id.rv);
        RecyclerView city = setting.findViewById(R.id.rv_City);

        // Picking a city fills rv_City with that city's associations only.
        setting.findViewById(R.id.ll_City).performClick();
        pickCity("保定市");
        waitFor("保定市's associations", () -> texts(city).equals("保定市医学会\n关注\n"));
        click(city, "关注");
        // Rows move with item animations, which must end before the lists are read.
        letAnimationsEnd();
        // The action on a followed row unfollows it. The list starts with 河北省医学会 and 石家庄市医师协会, so
        // the two that remain are 石家庄市医师协会 and the newly followed 保定市医学会.
        button(followed, "河北省医学会").performClick();
        letAnimationsEnd();
        assertEquals("石家庄市医师协会\n不再关注\n保定市医学会\n不再关注\n", texts(followed));
        // Dragging reorders the followed list, and that order is what the 协会 tab shows once the
        // result comes back.
        drag(followed, "石家庄市医师协会", "保定市医学会");
        assertEquals("保定市医学会\n不再关注\n石家庄市医师协会\n不再关注\n", texts(followed));

        // The back button closes the settings screen, and returnResult hands its result to the
        // main screen, which then shows news from the followed associations.
        setting.findViewById(R.id.tv_LeftBack).performClick();
        returnResult(main, setting);
        waitFor("followed news", () -> texts(content).contains("保定市医学会换届"));
        assertTrue(texts(content).contains("保定市医学会\n石家庄市医师协会\n"));

        // The next start shows the kept list.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // A new launch from the launcher intent shows that the followed list and its order outlast
        // the running activity.
        View restarted = tab(next(launch(launcher)), "协会");
        waitFor("kept list", () -> texts(restarted).contains("保定市医学会换届"));
        assertTrue(texts(restarted).contains("协会\n保定市医学会\n石家庄市医师协会\n"));
    }

    @Test
    public void anAssociationSwipedAwayIsUnfollowed() {
        HXMainActivity main = startApp();
        Activity setting = associationSetting(main, tab(main, "协会"));
        RecyclerView followed = setting.findViewById(R.id.rv);
        RecyclerView city = setting.findViewById(R.id.rv_City);
        // A swipe removes the row from the followed list and shows 关注 again for the same
        // association in the city list.
        swipe(followed, "石家庄市医师协会");
        assertEquals("河北省医学会\n不再关注\n", texts(followed));
        assertEquals("河北省医学会\n不再关注\n石家庄市医师协会\n关注\n", texts(city));
    }

    /** Opens the association settings from the 协会 tab, once both its lists are shown. */
    private Activity associationSetting(HXMainActivity main, View content) {
        waitFor("associations", () -> texts(content).contains("石家庄市医师协会"));
        // The settings icon is looked up among visible views only.
        visible(content, R.id.tv_RightImag1).performClick();
        Activity setting = next(main);
        RecyclerView city = setting.findViewById(R.id.rv_City);
        // The city list loads on its own, so it needs its own wait.
        waitFor("city's associations", () -> texts(city).contains("石家庄市医师协会"));
        return setting;
    }

    /** The 学术 tab, once its first page is shown. */
    private static View academic(HXMainActivity main) {
        View content = tab(main, "学术");
        RecyclerView list = visible(content, R.id.rv);
        // A full first page of ten must be shown before any filter or tap, or a late first page
        // could replace the filtered rows.
        waitFor("articles", () -> articles(list) == 10);
        return content;
    }

    /** Opens the article, once its own requests (its favourite state) are answered. */
    private Activity open(HXMainActivity main, View content, String title) {
        // The title is tapped on the given tab's content, and next returns the activity that the
        // tap started.
        click(content, title);
        Activity details = next(main);
        settle();
        return details;
    }

    private Activity search(HXMainActivity main, String keyword) {
        // 搜索文章 is the search entry on the academic tab, so the tab's first page is waited for
        // first.
        click(academic(main), "搜索文章");
        Activity search = next(main);
        type(search, R.id.et_Search, keyword);
        search.findViewById(R.id.iv_Search).performClick();
        return search;
    }

    private Activity favourites(HXMainActivity main) {
        // The mine tab holds the 我的收藏 entry, which opens the favourites screen.
        View content = tab(main, "我的");
        click(content, "我的收藏");
        return next(main);
    }

    /**
     * Taps the filter, then the entries in its popup, once the list's own requests (a page loaded
     * for more) are answered, so no late page mixes in.
     */
    private static void choose(View content, String filter, String... entries) {
        settle();
        click(content, filter);
        for (String entry : entries) {
            // A popup has its own window root outside the activity's view tree. Each entry is
            // looked for in the root added most recently, which is the popup the previous tap
            // opened.
            String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
            click(WindowManagerGlobal.getInstance().getRootView(names[names.length - 1]), entry);
        }
    }

    private static int articles(RecyclerView list) {
        // The quick adapter's data holds only data rows, unlike getChildCount, which counts
        // laid-out views.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static boolean hearted(Activity details) {
        ImageView heart = details.findViewById(R.id.iv_heart);
        // An ImageView has no checked state, so the drawable's source resource, read from its
        // shadow, is compared with the selected heart image.
        return shadowOf(heart.getDrawable()).getCreatedFromResId() == R.mipmap.selected_heart;
    }

    private static void scrollToEnd(RecyclerView list) {
        // This uses the adapter's item count rather than the data size, so the list reaches the
        // adapter's last position. For a quick adapter that position can be its load-more view.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }

    /** Pulls the list down far enough to refresh, and lets the spinner settle. */
    private static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        // The pull runs down the middle of the layout: twenty moves of 40 px take the finger from
        // y 10 to 810, 800 px in all, well past the refresh distance.
        float x = swipe.getWidth() / 2f;
        touch(swipe, MotionEvent.ACTION_DOWN, x, 10);
        for (int i = 1; i <= 20; i++) {
            touch(swipe, MotionEvent.ACTION_MOVE, x, 10 + 40 * i);
        }
        touch(swipe, MotionEvent.ACTION_UP, x, 810);
        assertTrue(swipe.isRefreshing());
        // The spinner's move animation ends (Robolectric draws no frames to end it).
        Field end = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        end.setAccessible(true);
        ((Animation.AnimationListener) end.get(swipe)).onAnimationEnd(null);
    }

    /** Long-presses the row and drags it onto the other one (within the list: at its edge the list would scroll on). */
    private static void drag(RecyclerView list, String title, String onto) {
        View row = row(list, title);
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // The move is 1.2 times the gap between the two rows' tops, so it passes the target row
        // without leaving the list. For example, rows 100 px apart give dy 120.
        float dy = (row(list, onto).getTop() - row.getTop()) * 1.2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // The DOWN event gives the touch helper its starting point, and the long press starts the
        // drag.
        row.performLongClick();
        // Ten steps of dy/10 carry the row past the rows in between instead of jumping over them.
        for (int i = 1; i <= 10; i++) {
            touch(list, MotionEvent.ACTION_MOVE, x, y + dy * i / 10);
        }
        touch(list, MotionEvent.ACTION_UP, x, y + dy);
        letAnimationsEnd();
    }

    /** Swipes the row to the end, past half its width. */
    private static void swipe(RecyclerView list, String title) {
        View row = row(list, title);
        // Starting a quarter of the way in leaves room to move right.
        float x = row.getWidth() / 4f, y = row.getTop() + row.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            // Ten steps of 7% add 70% of the row's width, and the UP lands at the same point, past
            // half the width.
            touch(list, MotionEvent.ACTION_MOVE, x + row.getWidth() * 0.07f * i, y);
        }
        touch(list, MotionEvent.ACTION_UP, x + row.getWidth() * 0.7f, y);
        letAnimationsEnd();
    }

    private static void touch(View view, int action, float x, float y) {
        // Both the down time and the event time are now. The event is recycled once it has been
        // dispatched, and the looper is idled so posted work runs before the next event.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    /** Lets the list's item animations finish. */
    private static void letAnimationsEnd() {
        // The paused main looper is moved on by one second, which runs the animation work posted
        // in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View row(RecyclerView list, String title) {
        // Only laid-out children are searched, so the row must be on screen, and the title must
        // match exactly.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_Title);
            if (text != null && text.getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static View button(RecyclerView list, String title) {
        // The row's tv_delete view is the action that unfollows a followed association.
        return row(list, title).findViewById(R.id.tv_delete);
    }

    /** The images of a banner. */
    private static List<ImageView> images(View banner) {
        return findAll(banner, ImageView.class);
    }

    private static RecyclerView listShowing(View root, String text) {
        // The first list in tree order whose texts contain the given text is returned.
        for (RecyclerView list : findAll(root, RecyclerView.class)) {
            if (texts(list).contains(text)) {
                return list;
            }
        }
        throw new AssertionError("no list shows " + text);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T visible(View view, int id) {
        // A hidden view returns null before its id is checked, so only views shown through every
        // ancestor are found. The cast is unchecked, so a wrong type fails at the caller's
        // assignment.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = visible(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Favourites an article for the seeded doctor, as the heart does (type "1" academic, "2" association). */
    private void favourite(String type, String id) {
        // The favourite is posted straight to collectArticle rather than made through the UI. ret
        // 0 means success, and the reply becomes the assertion message when it is not.
        String reply = post("collectArticle", "{\"Mid\":\"1\",\"CAid\":\"" + id + "\",\"CAType\":\"" + type + "\"}");
        assertTrue(reply, reply.contains("\"ret\":0"));
    }
}
