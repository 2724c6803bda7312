/*
 * Launches the welcome pager twice against the same app state. The first launch shows a two-page
 * intro, and its 立即进入 starts HXMainActivity. The second launch finishes at once and goes straight
 * to the main screen, so what the first run stored is remembered across launches.
 */
package com.daldedex.doctor;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.daldedex.doctor.ui.activity.HXMainActivity;
import com.daldedex.doctor.ui.activity.WelcomeViewPager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LauncherTest extends AppTestBase {

    @Test
    public void firstLaunchShowsTheIntroOnceThenTheMainScreen() {
        Activity first = launch(new Intent(Intent.ACTION_MAIN).setClass(org.robolectric.RuntimeEnvironment.getApplication(), WelcomeViewPager.class));
        ViewPager pager = first.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        click(decor(first), "立即进入");
        assertEquals(HXMainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // No reset happens between the two launches, so whatever the first run stored still
        // applies here.
        Activity second = launch(new Intent(Intent.ACTION_MAIN).setClass(org.robolectric.RuntimeEnvironment.getApplication(), WelcomeViewPager.class));
        assertTrue(second.isFinishing());
        assertEquals(HXMainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
