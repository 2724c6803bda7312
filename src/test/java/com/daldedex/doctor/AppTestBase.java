package com.daldedex.doctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.daldedex.doctor.ui.activity.HXMainActivity;
import com.daldedex.doctor.ui.activity.LoginActivity;
import com.daldedex.doctor.ui.activity.mine.MineSettingAty;
import com.daldedex.doctor.ui.frag.MineFrag;
import com.daldedex.doctor.utils.AppConstants;
import com.hyphenate.chat.EMClient;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import server.ChiefServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server for each test and drives the app from its launcher, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The seeded, verified doctor. */
    protected static final String PHONE = "13800000001", PASSWORD = "123456";

    protected ChiefServer server;

    /** The main screen, kept by the tests whose steps share it (openPatients). */
    protected HXMainActivity main;

    @Before
    public void startServer() {
        // Port 0 takes a free port, and the URL goes into the property the app's requests use.
        server = ChiefServer.start(0);
        System.setProperty("chief.url", server.url());
        // These are static fields, so they are reset for each test and no value from an earlier
        // test carries over.
        AppConstants.defaultDoctorId = "-1";
        AppConstants.defaultConsultId = "-1";
        AppConstants.defaultAuthState = "-1";
    }

    /**
     * A fresh chat stand-in for each test, as the server is: the activities of earlier tests are
     * never paused, so their message listeners would still read the new messages.
     */
    @Before
    public void freshChat() throws ReflectiveOperationException {
        // Clears EMClient's static singleton field by reflection, so the field name must match
        // EMClient's.
        Field instance = EMClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServer() {
        // ButterKnife takes the next tap only once the looper has run.
        idle();
        server.stop();
    }

    /** Launches the app from its launcher, passes the intro and returns the main screen. */
    protected HXMainActivity startApp() {
        // The launcher intent starts the same first screen a user would see.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = launch(launch);
        click(decor(welcome), "立即进入");
        return next(welcome);
    }

    /** Logs in from the 我的 tab through the login screen, as the given doctor. */
    protected void login(HXMainActivity main, String phone, String password) {
        click(decor(main), "我的");
        tap(main, R.id.iv_mine_avatar);
        logInOn(main, phone, password);
    }

    protected void login(HXMainActivity main) {
        login(main, PHONE, PASSWORD);
    }

    /** Logs in on the login screen the activity has just started, and hands the result back to it. */
    protected void logInOn(Activity from, String phone, String password) {
        Activity login = next(from);
        // Fails here if the tap started some other screen than the login screen.
        assertEquals(LoginActivity.class, login.getClass());
        type(login, R.id.et_Phone, phone);
        type(login, R.id.et_PassWord, password);
        // No idle here, as waitFor idles before its first check.
        login.findViewById(R.id.btn_Login).performClick();
        waitFor("login", login::isFinishing);
        returnResult(from, login);
    }

    /** Starts the app, logs in and opens 我的患者 from the 我的 tab, once its patients are shown. */
    protected Activity openPatients() {
        main = startApp();
        login(main);
        return reopenPatients();
    }

    protected Activity reopenPatients() {
        click(decor(main), "我的患者");
        Activity list = next(main);
        // The list loads over the network, so the test waits for a seeded patient's name.
        waitFor("patients", () -> texts(list.findViewById(R.id.rv_contacts)).contains("孙强"));
        return list;
    }

    /** Clicks the tab of the main screen and returns the tab's content. */
    protected static View tab(HXMainActivity main, String name) {
        click(decor(main), name);
        return main.findViewById(R.id.fl_Content);
    }

    /** The 我的 tab. */
    protected static MineFrag mineFrag(HXMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFrag) {
                return (MineFrag) f;
            }
        }
        throw new AssertionError("no MineFrag");
    }

    /** Opens the settings screen from the icon of the 我的 tab. */
    protected MineSettingAty openSettings(HXMainActivity main) {
        // The looper runs so the start of the settings screen is recorded before next reads it.
        mineFrag(main).getView().findViewById(R.id.tv_RightImag1).performClick();
        idle();
        return next(main);
    }

    /** The activity goes to the background, as when another screen starts over it. */
    protected static void leave(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
    }

    /** The user comes back to the activity, which resumes, and its requests are answered. */
    protected static void back(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        // Requests made on resume are answered before the test goes on.
        settle();
    }

    /** The activity is paused and resumed, as when a screen started over it closes. */
    protected static void comeBack(Activity activity) {
        leave(activity);
        back(activity);
    }

    /** Builds and shows the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from) {
        // Each started intent is taken once, so a second call returns the following start or
        // fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("no activity was started from " + from.getClass().getSimpleName());
        }
        return (T) launch(intent);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            // The intent must name its component, or getComponent returns null.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start and resume and makes it visible.
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the finished activity's result back to the one that started it. */
    protected static void returnResult(Activity from, Activity finished) {
        // The finished activity's own intent is passed along, so the starter sees the matching
        // request.
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the network replies arrive on it. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Replies come from other threads, so real time must pass: up to 10 s, checked every 20
        // ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            // The looper runs before each check, so a condition that already holds returns at
            // once.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        // Only the latest toast counts, so a toast with the same text from an earlier step already
        // satisfies it.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Waits until the app's requests are answered and their replies handled, for screens that
     * show nothing when a reply arrives (their dialogs need it).
     */
    protected static void settle() {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Counts both running and queued calls. It is also zero before any request is sent.
        waitFor("the replies", () -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
        // Runs the reply callbacks posted after the last call ended.
        idle();
    }

    /** The activity's window, with all its views. */
    protected static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** What the activity's TextView with the id shows. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the text into the activity's EditText with the id. */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view; ButterKnife takes the next tap only once the looper has run. */
    protected static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The latest dialog shown. */
    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks what shows the text in the latest dialog. */
    protected static void clickInDialog(String text) {
        click(dialog().getWindow().getDecorView(), text);
    }

    /** Types into the latest input dialog and confirms. */
    protected static void typeInDialog(String text) {
        View view = dialog().getWindow().getDecorView();
        // The first EditText of the dialog takes the text.
        findAll(view, EditText.class).get(0).setText(text);
        click(view, "确认");
    }

    /** Turns the city picker's second wheel to the city (in the province shown) and confirms. */
    protected static void pickCity(String city) {
        View picker = dialog().getWindow().getDecorView();
        // The second NumberPicker is the city wheel. indexOf gives -1 for a city it does not show.
        NumberPicker cities = findAll(picker, NumberPicker.class).get(1);
        cities.setValue(Arrays.asList(cities.getDisplayedValues()).indexOf(city));
        click(picker, "确定");
    }

    /** The content of the latest popup window. */
    protected static View popup() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** What the stand-in server serves at the URL's path: a page or a file the app loads (an error page too). */
    protected byte[] get(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + new URL(url).getFile()).openConnection();
            // Error statuses read the error stream, so error pages are returned instead of thrown.
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // read returns -1 at the end of the stream, which stops the loop.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return out.toByteArray();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The page the app loads from the URL, as the stand-in server serves it. */
    protected String page(String url) {
        return new String(get(url), StandardCharsets.UTF_8);
    }

    /** What the server answers to the endpoint for the JSON body, as the app's other screens would send it. */
    protected String post(String endpoint, String json) {
        try {
            // Endpoint "login", for instance, posts to /chief/login.php on the server.
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/chief/" + endpoint + ".php").openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // An error status makes getInputStream throw, which fails the test.
            try (InputStream in = c.getInputStream()) {
                // "\\A" makes the whole body one token. An empty body throws
                // NoSuchElementException.
                return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The visible texts under the view, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree, as on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Clicks the visible view showing the text, or its nearest clickable parent. */
    protected static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            fail("no view shows " + text);
        }
        // Climbs to the nearest clickable ancestor. If there is none, the topmost view is clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The views of the type under root, in layout order. */
    protected static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        // Checks the root itself too, and does not look at visibility, unlike texts and click.
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only the whole text matches, and the first match in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
