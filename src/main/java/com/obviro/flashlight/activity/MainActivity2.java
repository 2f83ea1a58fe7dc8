/*
 * Hosts three tabs (flash, call flash and settings), each backed by a fragment that is created on
 * first use and then hidden or shown in one container. onCreate and onNewIntent pick the starting
 * tab from a pageId query parameter, and showFragment and selectTab then keep the visible fragment
 * and the selected tab button in step. onCreate also puts LoadingActivity on top, loads a
 * MainAdManager ad, and prepares the call-flash tab animation, which onResume starts and onStop
 * stops. A back press closes a showing ad first, and a pending exit flag on resume shows a short
 * toast and finishes the screen.
 */
package com.obviro.flashlight.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatImageButton;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindViews;
import butterknife.OnClick;

import com.aube.common.prefs.PrefsHelper;
import com.aube.common.task.TaskRunner;
import com.aube.util.LogUtils;
import com.flashlight.LED.brightest.callscreen.R;
import com.obviro.flashlight.activity.base.BaseActivity;
import com.obviro.flashlight.ad.MainAdManager;
import com.obviro.flashlight.fragment.CallFlashListFragment;
import com.obviro.flashlight.fragment.FlashFragment;
import com.obviro.flashlight.fragment.SettingFragment;
import com.obviro.flashlight.util.StatisticHelper;
import com.obviro.libad.ad.AdListener;
import com.obviro.statistic.AbConfig;

import java.util.List;

public class MainActivity2 extends BaseActivity {

    /**
     * Non-null only when the call-flash tab's drawable is an AnimationDrawable at creation time.
     */
    private AnimationDrawable tabAnimation;

    /**
     * Bound to the PK_SHOW_CALLFLASH_ANIM key with default true. onClickTabCallFlash updates it,
     * and onResume consults it before starting the tab animation.
     */
    private com.a.a.a.e<Boolean> callFlashAnimPref;
    private com.a.a.a.e<Boolean> permissionRequestPref;

    private FragmentManager fragmentManager;

    /**
     * All three fragments start null and are created by showFragment on first use. A non-null
     * fragment has already been added to the container.
     */
    FlashFragment flashFragment;

    CallFlashListFragment callFlashListFragment;

    SettingFragment settingFragment;

    @BindViews
    List<AppCompatImageButton> tabButtons;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity2.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // A non-empty AB name is cleared after being read, so the value logged below is the one
        // that was set before this launch.
        String abName = AbConfig.getInstance().getAbName();
        if (!TextUtils.isEmpty(abName)) {
            AbConfig.getInstance().setAbName("");
        }

        LogUtils.i("TOBI", "current abName:" + abName);

        // The loading screen is started before this activity's own setup and appears above it.
        // Finishing it uncovers the tabs.
        LoadingActivity.start(this);
        currentPage = 0;
        Uri data = getIntent().getData();
        if (data != null) {
            try {
                // pageId must be 0–2 (flash, call flash, settings). A missing parameter makes
                // parseInt(null) throw NumberFormatException, so the page stays 0, as it does for
                // any other number.
                currentPage = Integer.parseInt(data.getQueryParameter("pageId"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (currentPage < 0 || currentPage > 2) {
                currentPage = 0;
            }
        }
        LogUtils.d("TOBI", "onCreate pageid:" + currentPage);

        PrefsHelper prefs = new PrefsHelper(this);

        callFlashAnimPref = prefs.getBoolean("PK_SHOW_CALLFLASH_ANIM", true);
        permissionRequestPref = prefs.getBoolean("PK_SHOW_PERMISSION_REQUEST", true);

        fragmentManager = getSupportFragmentManager();

        showFragment(currentPage);
        // tabButtons is ordered flash, call flash, settings, so the page index picks the matching
        // button.
        selectTab(tabButtons.get(currentPage));
        loadAd();

        // The call-flash tab (index 1) animates only when its drawable is an AnimationDrawable;
        // otherwise tabAnimation stays null and every animation call is skipped.
        Drawable callFlashTabDrawable = tabButtons.get(1).getDrawable();
        if(callFlashTabDrawable != null && callFlashTabDrawable instanceof AnimationDrawable){
            tabAnimation = (AnimationDrawable) callFlashTabDrawable;
        }
    }

    /**
     * Page index 0–2 chosen in onCreate. onNewIntent works with its own local pageId and does not
     * update this field.
     */
    private int currentPage;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);


        // Only an intent with data switches tabs. An unparsable pageId, or one outside 0–2, falls
        // back to tab 0.
        Uri data = intent.getData();
        if (data != null) {
            int pageId = 0;
            try {
                pageId = Integer.parseInt(data.getQueryParameter("pageId"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (pageId < 0 || pageId > 2) {
                pageId = 0;
            }
            LogUtils.d("TOBI", "onNewIntent pageid:" + pageId);
            // showFragment hides every fragment first, so switching from another tab leaves only
            // the requested one visible.
            showFragment(pageId);
            selectTab(tabButtons.get(pageId));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (adManager != null) {
            adManager.destroy();
        }

        // LoadingActivity reads this same PK_FIRST_OPEN key in onCreate to choose between the
        // service notice and the ad, so this step affects which path the next launch takes.
        PrefsHelper prefs = new PrefsHelper(this);

        com.a.a.a.e<Boolean> firstOpen = prefs.getBoolean("PK_FIRST_OPEN", true);

        if (!firstOpen.a()) {
            return;
        }

        firstOpen.a(false);
    }

    private MainAdManager adManager;


    @Override
    protected void onResume() {
        super.onResume();
        // exitPending is a static flag on MainAdManager. When it is set, this resume shows the
        // exit toast and skips the tab animation.
        if (MainAdManager.exitPending) {
            showExitToast();
            return;
        }

        // The animation plays only while its preference allows it and the call-flash tab is not
        // already selected.
        if (tabAnimation != null && callFlashAnimPref.a() && !tabButtons.get(1).isSelected()) {
            tabAnimation.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping in onStop pairs with the start in onResume, so the animation does not run while
        // the screen is hidden.
        if (tabAnimation != null && tabAnimation.isRunning()) {
            tabAnimation.stop();
        }
    }

    @Override
    public void onBackPressed() {
        // A showing ad consumes the back press. Only a press made while no ad is showing reaches
        // the default handling.
        if (adManager != null && adManager.isShowing()) {
            adManager.close();
            return;
        }

        if (isFinishing()) {
            return;
        }
        super.onBackPressed();
    }

    private void loadAd() {
        adManager = new MainAdManager(getApplicationContext(), 2002);
        adManager.load(this, new AdListener() {
            @Override
            public void onLoaded() {

            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onShown() {

            }

            @Override
            public void onClicked() {

            }

            @Override
            public void onClosed() {

            }
        });
    }

    private void showExitToast() {
        // The flag is cleared first so the next resume does not show the toast again.
        MainAdManager.exitPending = false;
        Toast toast = new Toast(this);
        TextView tv = new TextView(this);
        // An alpha of 80 out of 255 gives a faint white background behind the white text.
        tv.setBackgroundColor(Color.argb(80, 255, 255, 255));
        tv.setTextColor(Color.WHITE);
        tv.setText("exiting....");
        tv.setPadding(20, 20, 20, 20);
        toast.setView(tv);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // The screen finishes 1000 ms later through TaskRunner, which leaves time for the toast to
        // appear.
        TaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000L);
    }


    @OnClick
    void onClickTabFlash(AppCompatImageButton v) {
        // avoid duplicate click
        if (!selectTab(v)) {
            return;
        }
        hideAllFragments();
        showFragment(0);
    }

    @OnClick
    void onClickTabCallFlash(AppCompatImageButton v) {
        // avoid duplicate click
        if (!selectTab(v)) {
            return;
        }

        hideAllFragments();
        showFragment(1);

        // Opening the call-flash tab stops its animation, updates the preference that onResume
        // checks, and swaps the button image to R.drawable.tab_call_flash.
        if (tabAnimation != null && tabAnimation.isRunning()) {
            tabAnimation.stop();
        }
        if (callFlashAnimPref.a()) {
            callFlashAnimPref.a(false);
        }

        v.setImageResource(R.drawable.tab_call_flash);
    }

    @OnClick
    void onClickTabSetting(AppCompatImageButton v) {
        if (!selectTab(v)) {
            return;
        }
        hideAllFragments();
        showFragment(2);
    }

    /**
     * A pageId outside 0–2 only hides all fragments and shows nothing.
     */
    void showFragment(int pageId) {
        hideAllFragments();
        switch (pageId) {
            case 0:
                // First use adds the new fragment to R.id.main_container, and later uses just show
                // the existing one.
                if (flashFragment == null) {
                    flashFragment = new FlashFragment();
                    // commitAllowingStateLoss lets the transaction commit even after the activity
                    // state has been saved, where commit would throw.
                    fragmentManager.beginTransaction().add(R.id.main_container, flashFragment).commitAllowingStateLoss();
                } else {
                    fragmentManager.beginTransaction().show(flashFragment).commitAllowingStateLoss();
                }
                break;
            case 1:
                // Each visit to the call-flash page uploads statistic event CC14, including the
                // initial visit from a pageId of 1.
                StatisticHelper.getInstance().uploadEvent("CC14", -1, "");
                if (callFlashListFragment == null) {
                    callFlashListFragment = new CallFlashListFragment();
                    fragmentManager.beginTransaction().add(R.id.main_container, callFlashListFragment).commitAllowingStateLoss();
                } else {
                    fragmentManager.beginTransaction().show(callFlashListFragment).commitAllowingStateLoss();
                }
                break;
            case 2:
                if (settingFragment == null) {
                    settingFragment = new SettingFragment();
                    fragmentManager.beginTransaction().add(R.id.main_container, settingFragment).commitAllowingStateLoss();
                } else {
                    fragmentManager.beginTransaction().show(settingFragment).commitAllowingStateLoss();
                }
                break;
        }
    }

    /**
     * Each fragment is hidden in its own transaction. A throw skips the hides after it, but it is
     * caught and printed so the caller still goes on to show the new page.
     */
    void hideAllFragments() {
        try {
            if (flashFragment != null) {
                fragmentManager.beginTransaction().hide(flashFragment).commitAllowingStateLoss();
            }
            if (callFlashListFragment != null) {
                fragmentManager.beginTransaction().hide(callFlashListFragment).commitAllowingStateLoss();
            }
            if (settingFragment != null) {
                fragmentManager.beginTransaction().hide(settingFragment).commitAllowingStateLoss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false and changes nothing when the button is already selected. Otherwise it clears
     * every tab's selection before selecting this one, so exactly one tab ends up selected.
     * Callers use the false result to skip reloading the page.
     */
    private boolean selectTab(AppCompatImageButton v) {
        if (v.isSelected()) {
            return false;
        }
        for (AppCompatImageButton btn : tabButtons) {
            btn.setSelected(false);
        }
        v.setSelected(true);
        return true;
    }
}
