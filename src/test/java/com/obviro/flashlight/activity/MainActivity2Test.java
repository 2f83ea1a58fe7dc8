package com.obviro.flashlight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {

    private ActivityController<MainActivity2> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity2.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity2.class, launcher).setup();
    }

    @Test
    public void launcherOpensFlashTabWithSplashOverIt() {
        MainActivity2 activity = launch().get();

        assertTrue(activity.tabButtons.get(0).isSelected());
        assertTrue(activity.flashFragment.isVisible());
        assertEquals(LoadingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void destroyClearsBindingsOnce() {
        ActivityController<MainActivity2> controller = launch();
        MainActivity2 activity = controller.get();
        MainActivity2_ViewBinding binding = new MainActivity2_ViewBinding(activity, activity.getWindow().getDecorView());

        controller.destroy();

        assertNull(activity.tabButtons);
        binding.unbind();
        assertThrows(IllegalStateException.class, binding::unbind);
    }
}
