/*
 * Robolectric tests of the splash screen. A first launch fills the icon, then shows a start button
 * gated by the privacy notice. A later launch, with PK_FIRST_OPEN written false, shows the slot
 * 2058 ad and a close control, and the screen finishes by itself. Time is driven by hand through
 * idleFor, and the main screen's tests share tap and idleFor.
 */
package com.obviro.flashlight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.aube.common.prefs.PrefsHelper;
import com.flashlight.LED.brightest.callscreen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Before
    public void stepAnimationsWithTheClock() {
        // With frames paused, animation callbacks wait on the looper clock, so animations move
        // only as idleFor advances it.
        ShadowChoreographer.setPaused(true);
    }

    /** Advances the clock in frame-sized steps, so that each animation frame and callback runs. */
    static void idleFor(long millis) {
        // For 2000 ms the loop steps 200 times; for 0 it steps none, and the final idle only runs
        // what is already due.
        for (long step = 0; step < millis; step += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View view) {
        view.performClick();
        // The short idle lets work that the click posts run before the next check or tap.
        idleFor(20);
    }

    private static ActivityController<LoadingActivity> laterLaunch() {
        // a(false) writes the preference, so the activity takes the later-launch path.
        new PrefsHelper(RuntimeEnvironment.getApplication()).getBoolean("PK_FIRST_OPEN", true).a(false);
        ActivityController<LoadingActivity> controller = Robolectric.buildActivity(LoadingActivity.class).setup();
        // Runs the ad reply that the network posts to the main thread, so the ad is in the
        // container on return.
        idleFor(0);
        return controller;
    }

    @Test
    public void firstLaunchShowsNoticeAndStartButton() {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        idleFor(20);
        assertEquals(0, activity.adContainer.getChildCount());
        assertEquals(View.VISIBLE, activity.iconLayout.getVisibility());
        assertEquals(0, activity.iconLayout.getLayoutParams().width);

        // Two seconds in, the icon has filled to its measured width and the start button shows,
        // still disabled until 600 ms later.
        idleFor(2000);
        assertEquals(activity.iconLayout.getMeasuredWidth(), activity.iconLayout.getLayoutParams().width);
        assertEquals(View.VISIBLE, activity.btnStart.getVisibility());
        assertFalse(activity.btnStart.isEnabled());

        idleFor(600);
        assertTrue(activity.btnStart.isEnabled());
        assertTrue(activity.tvAgreeService.isSelected());
        assertEquals(View.VISIBLE, activity.tvAgreeService.getVisibility());
        URLSpan[] links = ((Spanned) activity.tvAgreeService.getText()).getSpans(0, 1000, URLSpan.class);
        assertEquals("http://policy.example/privacy.html", links[0].getURL());

        // Each tap on the notice flips its selection and the start button's enabled state
        // together.
        tap(activity.tvAgreeService);
        assertFalse(activity.btnStart.isEnabled());
        assertFalse(activity.tvAgreeService.isSelected());
        tap(activity.tvAgreeService);
        assertTrue(activity.btnStart.isEnabled());
        assertTrue(activity.tvAgreeService.isSelected());

        tap(activity.btnStart);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchShowsAdThenCountsDownAndCloses() {
        LoadingActivity activity = laterLaunch().get();
        TextView adText = activity.adContainer.findViewById(R.id.ad_text);
        assertEquals("Ad for slot 2058", adText.getText().toString());
        assertEquals(View.INVISIBLE, activity.tvAgreeService.getVisibility());

        // Timeline: the close control is visible by 2000 ms and fully opaque by 4600 ms with the
        // screen still open, and the screen has finished by 6100 ms.
        idleFor(2000);
        assertEquals(View.VISIBLE, activity.btnClose.getVisibility());
        idleFor(2600);
        assertEquals(1f, activity.btnClose.getAlpha(), 0f);
        assertFalse(activity.isFinishing());
        idleFor(1500);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingTheAdOrComingBackClosesTheSplash() {
        ActivityController<LoadingActivity> closed = laterLaunch();
        tap(closed.get().adContainer.findViewById(R.id.ad_skip));
        assertTrue(closed.get().isFinishing());

        ActivityController<LoadingActivity> cameBack = laterLaunch();
        cameBack.pause().resume();
        assertTrue(cameBack.get().isFinishing());

        // The icon fill outlives the closed screens and must not touch their cleared views.
        closed.pause().stop().destroy();
        cameBack.pause().stop().destroy();
        // Runs leftover animation frames after both screens are destroyed; the test passes if none
        // of them throws.
        idleFor(5000);
    }
}
