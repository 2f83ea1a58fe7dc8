/*
 * Robolectric tests of the main screen: its three tabs and their pages, the pageId link, the slot
 * 2002 ad laid over the screen, the exit after the ad's link is opened, and the splash it starts
 * on launch. Each launch idles 20 ms so the posted ad reply and pending clicks run. Statistic
 * events are read back from the log that the statistics service writes under the tag Statistic.
 */
package com.obviro.flashlight.activity;

import static com.obviro.flashlight.activity.LoadingActivityTest.idleFor;
import static com.obviro.flashlight.activity.LoadingActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.aube.common.prefs.PrefsHelper;
import com.flashlight.LED.brightest.callscreen.R;
import com.obviro.flashlight.ad.MainAdManager;
import com.obviro.statistic.AbConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {

    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<MainActivity2> launch() {
        // The app's launcher entry must resolve to this screen.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity2.class.getName(), launcher.getComponent().getClassName());
        return launch(launcher);
    }

    private static ActivityController<MainActivity2> launch(Intent intent) {
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class, intent).setup();
        idleFor(20);
        return controller;
    }

    private Intent link(String pageId) {
        return new Intent(app, MainActivity2.class).setData(Uri.parse("flash://main?pageId=" + pageId));
    }

    /** Checks that only the given tab is selected and only its page shows. */
    private static void assertPage(MainActivity2 activity, int tab, Fragment page) {
        for (int i = 0; i < 3; i++) {
            // Tabs are indexed 0 flash, 1 call flash and 2 setting, as the tests below pair them.
            assertEquals(i == tab, activity.tabButtons.get(i).isSelected());
        }
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Every added fragment is checked, so a page left visible behind another one fails
            // too.
            assertEquals(fragment == page, fragment.isVisible());
        }
    }

    private static long statisticEvents(String event) {
        // The trailing space keeps an event such as CC140 from counting as CC14.
        return ShadowLog.getLogsForTag("Statistic").stream().filter(log -> log.msg.startsWith(event + " ")).count();
    }

    @Test
    public void launcherOpensFlashTabWithSplashOverIt() {
        MainActivity2 activity = launch().get();

        assertPage(activity, 0, activity.flashFragment);
        // Launching the main screen also starts the splash over it.
        assertEquals(LoadingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void destroyClearsBindingsOnce() {
        ActivityController<MainActivity2> controller = launch();
        MainActivity2 activity = controller.get();
        // A second binding over the same views. After destroy, BaseActivity's unbind has cleared
        // tabButtons, and this binding may unbind once, with a second unbind throwing.
        MainActivity2_ViewBinding binding = new MainActivity2_ViewBinding(activity, activity.getWindow().getDecorView());

        controller.destroy();

        assertNull(activity.tabButtons);
        binding.unbind();
        assertThrows(IllegalStateException.class, binding::unbind);
    }

    @Test
    public void leavingMainScreenMakesNextSplashShowAd() {
        // Leaving the main screen writes PK_FIRST_OPEN false, so the next splash takes the
        // later-launch path and shows one ad view.
        launch().pause().stop().destroy();

        assertFalse(new PrefsHelper(app).getBoolean("PK_FIRST_OPEN", true).a());
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        idleFor(20);
        assertEquals(1, splash.adContainer.getChildCount());
    }

    @Test
    public void tabsSwitchPagesAndCallFlashHintStopsOnceOpened() {
        ActivityController<MainActivity2> controller = launch();
        MainActivity2 activity = controller.get();
        // The call flash tab shows an animated hint that runs while the screen is started and
        // stops with it.
        AnimationDrawable hint = (AnimationDrawable) activity.tabButtons.get(1).getDrawable();
        assertTrue(hint.isRunning());
        controller.pause().stop();
        assertFalse(hint.isRunning());
        controller.restart().start().resume();
        assertTrue(hint.isRunning());

        Fragment flash = activity.flashFragment;
        tap(activity.findViewById(R.id.tab_setting));
        assertPage(activity, 2, activity.settingFragment);

        tap(activity.findViewById(R.id.tab_call_flash));
        assertPage(activity, 1, activity.callFlashListFragment);
        // Opening the tab stops the hint for good: the preference is written false, the tab gets
        // the still drawable, and one CC14 event is logged.
        assertFalse(hint.isRunning());
        assertFalse(new PrefsHelper(app).getBoolean("PK_SHOW_CALLFLASH_ANIM", true).a());
        assertEquals(R.drawable.tab_call_flash, shadowOf(activity.tabButtons.get(1).getDrawable()).getCreatedFromResId());
        assertEquals(1, statisticEvents("CC14"));

        // A tap on the selected tab does nothing.
        tap(activity.findViewById(R.id.tab_call_flash));
        assertEquals(1, statisticEvents("CC14"));

        tap(activity.findViewById(R.id.tab_flash));
        assertPage(activity, 0, flash);
        assertSame(flash, activity.flashFragment);
        // Pages are kept and shown again, not recreated: there are three fragments in all, and the
        // flash page is the same instance.
        assertEquals(3, activity.getSupportFragmentManager().getFragments().size());

        controller.pause().stop().restart().start().resume();
        // The replaced hint is not restarted by the next resume.
        assertFalse(hint.isRunning());
    }

    @Test
    public void pageIdInTheLinkOpensThatTab() throws PackageManager.NameNotFoundException {
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, MainActivity2.class), 0);
        // A non-standard launch mode is expected, so a link to the open screen comes through
        // newIntent rather than as a new activity.
        assertNotEquals(ActivityInfo.LAUNCH_MULTIPLE, info.launchMode);

        // pageId 3, -1 and x all fall back to the flash tab, while 1 and 2 select those tabs.
        MainActivity2 outOfRange = launch(link("3")).get();
        assertPage(outOfRange, 0, outOfRange.flashFragment);

        ActivityController<MainActivity2> controller = launch(link("2"));
        assertPage(controller.get(), 2, controller.get().settingFragment);

        controller.newIntent(link("-1"));
        idleFor(20);
        assertPage(controller.get(), 0, controller.get().flashFragment);

        controller.newIntent(link("1"));
        idleFor(20);
        assertPage(controller.get(), 1, controller.get().callFlashListFragment);

        controller.newIntent(link("x"));
        idleFor(20);
        assertPage(controller.get(), 0, controller.get().flashFragment);
    }

    @Test
    public void backClosesTheMainAdFirstThenLeaves() {
        MainActivity2 activity = launch().get();
        TextView ad = activity.findViewById(R.id.ad_text);
        assertEquals("Ad for slot 2002", ad.getText().toString());

        // The first back only removes the ad; the second finishes the screen.
        activity.onBackPressed();
        assertNull(activity.findViewById(R.id.ad_text));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingTheMainAdExitsOnReturn() {
        ActivityController<MainActivity2> controller = launch();
        MainActivity2 activity = controller.get();
        // The ad text's parent is taken as the ad view, whose tap opens the link.
        tap((android.view.View) activity.findViewById(R.id.ad_text).getParent());
        assertTrue(MainAdManager.exitPending);
        Intent opened;
        // Skips the splash and other started activities until the link's ACTION_VIEW intent.
        do {
            opened = shadowOf(app).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(opened.getAction()));
        assertEquals("https://ads.example/slot/2002", opened.getDataString());

        // Coming back with exitPending set clears it, shows a toast, and finishes the screen
        // within a second.
        controller.pause().stop().restart().start().resume();
        assertFalse(MainAdManager.exitPending);
        assertEquals("exiting....", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(activity.isFinishing());
        idleFor(1000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void abNameIsLoggedOnceAndCleared() {
        // AbConfig holds the name in memory; two launches log it only once under TOBI and leave it
        // empty.
        AbConfig.getInstance().setAbName("B");
        launch();
        launch();

        assertEquals("", AbConfig.getInstance().getAbName());
        long logged = ShadowLog.getLogsForTag("TOBI").stream().filter(log -> log.msg.equals("current abName:B")).count();
        assertEquals(1, logged);
    }
}
