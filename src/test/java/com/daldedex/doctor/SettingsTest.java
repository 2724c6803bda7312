/*
 * Robolectric tests for the settings and feedback screens reached from the mine tab of
 * HXMainActivity, run against the ChiefServer held in the inherited server field. Each test logs
 * in through loggedIn, opens screens by clicking their views and takes the started activity with
 * next, then uses waitFor or waitForToast until the app's background work lands before it checks
 * texts, dialogs, preferences or files. Two tests change that shared server: one stops it to make
 * a request fail, and one restarts it with an edited seed.
 */
package com.daldedex.doctor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.daldedex.doctor.ui.activity.HXMainActivity;
import com.daldedex.doctor.ui.activity.LoginActivity;
import com.daldedex.doctor.ui.activity.mine.FeedbackHistoryAty;
import com.daldedex.doctor.utils.AppConstants;
import com.daldedex.doctor.widegt.CustomTextView;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Scanner;
import java.util.zip.ZipFile;

import server.ChiefServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings (log out, cache, about, update check) and feedback, from the 我的 tab.
 */
public class SettingsTest extends AppTestBase {

    @Test
    public void logOutLeavesTheChatAndTheMineTabAsksForLogin() {
        HXMainActivity main = loggedIn();
        // This is a precondition: the chat client must be logged in as d1 before the click, so the
        // checks below show that logout undid it.
        assertEquals("d1", EMClient.getInstance().getCurrentUser());
        Activity settings = openSettings(main);

        settings.findViewById(R.id.ct_quit).performClick();
        // Logout is complete when settings finishes. returnResult then passes its result back to
        // main, and only after that do the checks on main's state and mine tab apply.
        waitFor("logout", settings::isFinishing);
        returnResult(main, settings);

        assertFalse(EMClient.getInstance().isLoggedInBefore());
        // After logout the shared doctor id reads "-1" and the preferences under infoKey are
        // empty.
        assertEquals("-1", AppConstants.defaultDoctorId);
        assertTrue(main.getSharedPreferences(AppConstants.infoKey, 0).getAll().isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(texts(mineFrag(main).getView()).contains("请先登录"));
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsItsSize() throws Exception {
        HXMainActivity main = loggedIn();
        // A 2048-byte file in the cache directory gives the cache at least 2048 / 1024 = 2 KB, so
        // the size label ends in KB.
        File cached = new File(main.getCacheDir(), "glide/img.png");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        Activity settings = openSettings(main);
        CustomTextView cache = settings.findViewById(R.id.ct_cache);
        // The label text is the failure message, so a wrong unit shows what was displayed.
        assertTrue(cache.getRightTv(), cache.getRightTv().endsWith("KB"));

        cache.performClick();
        waitForToast("清理完成");

        assertFalse(cached.exists());
        // Once the cache is cleared, the label is recomputed and reads "0.0B".
        assertEquals("0.0B", cache.getRightTv());
    }

    @Test
    public void aboutShowsTheServersAboutPage() throws Exception {
        Activity settings = openSettings(loggedIn());
        settings.findViewById(R.id.ct_about).performClick();
        Activity web = next(settings);

        // The about screen loads a server URL into its WebView. page fetches that URL so its
        // content can be checked.
        String url = shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/chief/about.php"));
        String page = page(url);
        assertTrue(page, page.contains("关于我们"));
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
        Activity settings = openSettings(loggedIn());
        // "1.0" is the app's own version and is the base for the update check below.
        assertEquals("当前版本 1.0", ((CustomTextView) settings.findViewById(R.id.ct_version)).getRightTv());

        settings.findViewById(R.id.ct_version).performClick();
        // ProgressDialog is an AlertDialog, so the latest dialog could be a progress dialog. The
        // wait goes on until a plain alert, the offer, is showing.
        waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The title and message come from the server's seed: version 1.1.0, size 8M and two
        // release notes.
        assertEquals("是否升级到1.1.0版本？", shadowOf(offer).getTitle().toString());
        assertEquals("新版本大小：8M\n\n1. 新增协会动态收藏\n2. 修复已知问题", shadowOf(offer).getMessage().toString());

        // Accepting starts the download. idle runs the posted main-thread work so that dialog
        // returns the progress dialog.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ProgressDialog progress = (ProgressDialog) dialog();
        assertEquals("下载进度", shadowOf(progress).getTitle().toString());
        // The download ends when the progress dialog is dismissed, and then its progress must be
        // 100.
        waitFor("download", () -> !progress.isShowing());

        assertEquals(100, progress.getProgress());
        File apk = new File(Environment.getExternalStorageDirectory(), "app.apk");
        // The downloaded app.apk is a zip whose version.txt starts with 1.1.0, so the file written
        // is the server's new version.
        try (ZipFile zip = new ZipFile(apk);
             InputStream in = zip.getInputStream(zip.getEntry("version.txt"))) {
            assertEquals("1.1.0", new Scanner(in, "UTF-8").next());
        }
    }

    @Test
    public void noNewerVersionOnTheServerSaysTheAppIsUpToDate() throws Exception {
        // A server whose newest version is the app's own (1.0).
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)
                .replace("\"new_version\": \"1.1.0\"", "\"new_version\": \"1.0\"");
        // The replace matches the seed text exactly: the key, a colon and one space. If seed.json
        // is spaced differently, the copy still says 1.1.0 and the offer dialog appears.
        Path copy = Files.createTempFile("seed", ".json");
        Files.write(copy, seed.getBytes(StandardCharsets.UTF_8));
        server.stop();
        System.setProperty("chief.seed", copy.toString());
        try {
            // Port 0 starts the server on a free port. chief.seed is cleared in finally so that
            // later servers read the default seed. chief.url is then reset because the port has
            // changed.
            server = ChiefServer.start(0);
        } finally {
            System.clearProperty("chief.seed");
        }
        System.setProperty("chief.url", server.url());
        Activity settings = openSettings(loggedIn());

        settings.findViewById(R.id.ct_version).performClick();
        waitForToast("已经是最新版本");

        // Passes only if no alert was shown, or if the only one is a progress dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null
                || ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
    }

    @Test
    public void sentFeedbackShowsInItsHistoryApartFromTheReplies() {
        HXMainActivity main = loggedIn();
        Activity feedback = openFeedback(main);
        Activity history = openHistory(feedback);
        RecyclerView seeded = history.findViewById(R.id.rv);
        // The seed gives two history rows: the feedback first, then its reply.
        assertEquals(2, seeded.getChildCount());
        assertTrue(texts(seeded.getChildAt(0)).contains("反馈内容:希望增加夜间模式"));
        assertTrue(texts(seeded.getChildAt(1)).contains("回复内容:感谢建议，我们会在后续版本考虑。"));

        type(feedback, R.id.et_Content, "希望支持语音输入");
        feedback.findViewById(R.id.btn_Submit).performClick();
        waitForToast("提交成功");
        // A successful submit closes the feedback screen and opens a new history screen.
        assertTrue(feedback.isFinishing());
        Activity shown = next(feedback);
        assertTrue(shown instanceof FeedbackHistoryAty);
        waitFor("new feedback", () -> texts(shown.findViewById(R.id.rv)).contains("反馈内容:希望支持语音输入"));
        String rows = texts(shown.findViewById(R.id.rv));
        // On the new screen the newest feedback comes before the seeded one.
        assertTrue(rows, rows.indexOf("希望支持语音输入") < rows.indexOf("希望增加夜间模式"));

        ((SwipeRefreshLayout.OnRefreshListener) history).onRefresh();
        // The history screen opened earlier keeps its old rows until onRefresh, called directly
        // because that activity is its own refresh listener, reloads them.
        waitFor("refresh", () -> texts(history.findViewById(R.id.rv)).contains("反馈内容:希望支持语音输入"));
    }

    @Test
    public void feedbackThatCannotBeSentSaysSo() {
        Activity feedback = openFeedback(loggedIn());
        // With the server stopped the submit fails, and the screen stays open.
        server.stop();
        type(feedback, R.id.et_Content, "希望支持语音输入");
        feedback.findViewById(R.id.btn_Submit).performClick();
        waitForToast("提交失败");
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        Activity feedback = openFeedback(loggedIn());

        // Empty content is refused at once, so the toast is read without waiting and no screen is
        // started.
        tap(feedback, R.id.btn_Submit);
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(feedback).getNextStartedActivity());

        // Spaces alone pass the empty check above but are refused with another toast, and nothing
        // is stored, as the history check below shows.
        type(feedback, R.id.et_Content, "   ");
        feedback.findViewById(R.id.btn_Submit).performClick();
        waitForToast("请输入反馈内容");
        assertFalse(feedback.isFinishing());

        Activity history = openHistory(feedback);
        assertFalse(texts(history.findViewById(R.id.rv)).contains("反馈内容:   "));
    }

    private HXMainActivity loggedIn() {
        HXMainActivity main = startApp();
        login(main);
        return main;
    }

    /**
     * idle lets the click's activity start go through before next picks it up.
     */
    private Activity openFeedback(HXMainActivity main) {
        mineFrag(main).getView().findViewById(R.id.ct_mine_problem_feedback).performClick();
        idle();
        return next(main);
    }

    private Activity openHistory(Activity feedback) {
        tap(feedback, R.id.tv_RightText);
        Activity history = next(feedback);
        // Returns only once the rows have loaded, since each feedback row contains "反馈内容".
        waitFor("feedback history", () -> texts(history.findViewById(R.id.rv)).contains("反馈内容"));
        return history;
    }
}
