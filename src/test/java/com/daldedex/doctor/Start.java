/*
 * Starts a ChiefServer on a free port, points the app at it through chief.url, and launches the
 * package's launch intent under Robolectric. It follows the activities the app opens itself: while
 * the current one has started another and is finishing, the started one is built next. It prints
 * the class of the screen it stops on and the non-empty texts of that screen's visible TextViews,
 * depth first.
 */
package com.daldedex.doctor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ChiefServer;

/**
 * Starts the stand-in server and the app as Android would: the manifest's launcher activity, then
 * whatever it starts itself. Prints the screen it reaches: the activity's class and the texts
 * visible on it.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ChiefServer server = ChiefServer.start(0);
        System.setProperty("chief.url", server.url());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = launch(launch);
        Intent next;
        // Both conditions are needed. A screen that starts another but stays open, or starts
        // nothing, is where the walk stops. For example, a splash that starts login and finishes
        // leads to the login screen.
        while ((next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity()) != null
                && activity.isFinishing()) {
            activity = launch(next);
        }
        StringBuilder screen = new StringBuilder("Screen: " + activity.getClass().getName() + "\n");
        texts(activity.getWindow().getDecorView(), screen);
        System.out.println(screen);
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The started intent must name an explicit component, since its class is loaded by name.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume until it is visible, so that
        // views and any follow-up start exist.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void texts(View view, StringBuilder out) {
        // A hidden or gone view skips its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
