/*
 * Shows a launch screen that grows an icon strip and then takes one of two paths: for a returning
 * user it loads an ad and runs a close countdown, and on a first launch it asks the user to accept
 * a service notice before continuing. onCreate reads the PK_FIRST_OPEN preference into firstOpen,
 * and onResume branches on it. Each resume that does not finish early also replays
 * animateIconLayout. When that width animation ends, it hands off to startCloseCountdown or
 * showStartButton, and their own animations close the screen or enable the start button. Views
 * come from LoadingActivity_ViewBinding, which nulls them on unbind, so the delayed callbacks
 * check them for null before use.
 */
package com.obviro.flashlight.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aube.common.prefs.PrefsHelper;
import com.aube.util.LogUtils;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.flashlight.LED.brightest.callscreen.R;
import com.obviro.flashlight.activity.base.BaseActivity;
import com.obviro.flashlight.ad.LoadingAdManager;
import com.obviro.flashlight.logic.LoadingTimeRecorder;
import com.obviro.libad.ad.core.listener.AdCloseListener;

public class LoadingActivity extends BaseActivity implements View.OnLayoutChangeListener {

    @BindView
    FrameLayout adContainer;

    @BindView
    View bottomViewMask;

    @BindView
    View btnClose;

    @BindView
    View flashLightIcon;

    @BindView
    ViewGroup iconLayout;

    @BindView
    CircleProgressBar circleProgressBar;

    @BindView
    Button btnStart;

    @BindView
    TextView tvAgreeService;

    private LoadingAdManager adManager;

    /**
     * Set once loadAd has run, so a later onResume finishes the screen instead of starting another
     * ad load.
     */
    private boolean adLoadStarted = false;

    /**
     * Taken from the PK_FIRST_OPEN preference in onCreate, defaulting to true when the key is
     * unset. True selects the service-notice path and false selects the ad path.
     */
    boolean firstOpen = false;

    /**
     * MainActivity2.onCreate calls this, so this screen sits on top of the main screen and
     * finishing it uncovers the tabs.
     */
    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, LoadingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long lastLoadingShowTime = LoadingTimeRecorder.getLastShowTime();
        long now = System.currentTimeMillis();

        // Read before the layout is inflated so the notice setup below can depend on it.
        // MainActivity2.onDestroy works with the same key, which affects the path a later launch
        // takes.
        firstOpen = new PrefsHelper(this).getBoolean("PK_FIRST_OPEN", true).a();

        setContentView(R.layout.activity_loading_dark);
        // the service notice is only shown on the first launch
        if (firstOpen) {
            tvAgreeService.setText(Html.fromHtml(getString(R.string.notice_content, "http://policy.example/privacy.html")));
            // LinkMovementMethod makes the links inside the HTML notice respond to taps.
            tvAgreeService.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Coming back to this screen after an ad load started closes the screen instead of loading
        // a second ad.
        if (adLoadStarted) {
            finish();
            return;
        }

        if (!firstOpen) {
            loadAd();
        }

        // Runs on every resume that gets this far, first launch included, so returning after a
        // pause restarts the icon animation and, through it, the start button or the countdown.
        animateIconLayout();
    }

    /**
     * Kept in step by onResume and onPause so that the end callback in showStartButton can skip
     * touching views while the screen is not in front.
     */
    private boolean resumed;

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        // adManager exists only after loadAd has run, so on a first launch there is nothing to
        // release.
        if (adManager != null) {
            adManager.destroy();
        }
        super.onDestroy();
        LogUtils.w("TOBI", "loadingActivity onDestroy");
    }

    private void loadAd() {
        // The manager gets the application context and the ad container, while load below gets the
        // activity itself.
        adManager = new LoadingAdManager(getApplicationContext(), 2058, R.layout.new_ad_loading, adContainer);
        adManager.load(this);
        // Closing the ad ends this screen at once, ahead of the countdown's own delayed finish.
        adManager.setCloseListener(new AdCloseListener() {
            @Override
            public void onAdClose() {
                finish();
            }
        });
        adLoadStarted = true;
    }

    /**
     * Toggles acceptance: the notice's selected state means accepted, and the start button is
     * enabled exactly when the notice is selected. Example: selected and enabled, then a tap
     * leaves it unselected and disabled.
     */
    @OnClick
    void onAgreeServiceClick() {
        boolean selected = tvAgreeService.isSelected();
        btnStart.setEnabled(!selected);
        tvAgreeService.setSelected(!selected);
    }

    @OnClick
    void onClickStart() {
        // Only reachable once the start button is enabled, which happens after its slide-in ends
        // with the notice selected.
        finish();
    }

    private void showStartButton() {
        // Slides the button from 160 pixels below its laid-out position up to zero offset over 500
        // ms.
        ObjectAnimator startButtonAnimator = ObjectAnimator.ofFloat(btnStart, "translationY", 160, 0);
        startButtonAnimator.setDuration(500);
        startButtonAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The button is shown but kept disabled while it moves, so it cannot be tapped
                // mid-slide.
                if (btnStart != null) {
                    btnStart.setVisibility(View.VISIBLE);
                    btnStart.setEnabled(false);
                }

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // If the screen is finishing, destroyed (checked only from API 17, where
                // isDestroyed exists) or paused, the button stays disabled. A later onResume
                // replays the icon animation, which calls this method again.
                if (isFinishing() || (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())
                        || !resumed) {
                    return;
                }
                // Enabling the button and preselecting the notice happen together, which matches
                // the rule kept by onAgreeServiceClick.
                btnStart.setEnabled(true);
                tvAgreeService.setSelected(true);
                tvAgreeService.setVisibility(View.VISIBLE);
            }
        });
        startButtonAnimator.start();
    }

    private void animateIconLayout() {
        // Posting defers the work so the layout has a chance to be measured before
        // getMeasuredWidth is read.
        iconLayout.post(new Runnable() {
            @Override
            public void run() {
                // The views are unbound on destroy, while this post and the animations may still run.
                if (iconLayout == null) {
                    return;
                }
                LogUtils.d("TOBI", "ilayout width:" + iconLayout.getMeasuredWidth());
                // Animates an integer width from 0 up to the measured width over 1800 ms. With the
                // AccelerateInterpolator set below, the fraction at half time is 0.5² = 0.25, so a
                // 400-pixel layout is then 100 pixels wide.
                ValueAnimator anim = ValueAnimator.ofInt(0, iconLayout.getMeasuredWidth()).setDuration(1800);
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // Made visible as the growth begins from zero width.
                        iconLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Returning users get the close countdown here, and first-time users get
                        // the start button.
                        if (!firstOpen) {
                            startCloseCountdown();
                        } else {
                            showStartButton();
                        }

                    }
                });
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        LogUtils.d("TOBI", "progress:" + animation.getAnimatedValue());
                        if (iconLayout == null) {
                            return;
                        }
                        // The width is written through the layout params, and requestLayout makes
                        // each frame lay the strip out again at the new width.
                        ViewGroup.LayoutParams layoutParams = iconLayout.getLayoutParams();
                        layoutParams.width = (int) animation.getAnimatedValue();
                        iconLayout.setLayoutParams(layoutParams);
                        iconLayout.requestLayout();
                    }
                });
                anim.setInterpolator(new AccelerateInterpolator());
                anim.start();
            }
        });

    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        float startTranslationX = bottomViewMask.getTranslationX();
        ObjectAnimator anim = ObjectAnimator.ofFloat(bottomViewMask, "translationX", startTranslationX, bottomViewMask.getWidth());
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startCloseCountdown();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.setDuration(2500);
        anim.start();
    }

    private Handler handler = new Handler();


    private void startCloseCountdown() {
        // On a first launch the countdown is skipped and the screen closes at once.
        if (firstOpen) {
            finish();
            return;
        }
        // btnClose is null after unbind, so a late call does nothing.
        if (btnClose == null) {
            return;
        }
        btnClose.setVisibility(View.VISIBLE);
        // Progress runs from 1 to 100 over 2500 ms and drives both the ring and the close button's
        // alpha. For example, progress 50 gives alpha 0.5.
        ValueAnimator animator = ValueAnimator.ofInt(1, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            private IntEvaluator evaluator = new IntEvaluator();

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int progress = (int) valueAnimator.getAnimatedValue();
                if (circleProgressBar == null) {
                    return;
                }
                circleProgressBar.setProgress(progress);
                btnClose.setAlpha((float) progress / 100);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // After the ring fills, the screen waits another 1500 ms before finishing. A
                // returning user therefore sees about 5.8 s in all: 1800 ms of icon growth, 2500
                // ms of countdown and this delay, unless closing the ad ends it sooner.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // isDestroyed exists only from API 17, so older devices finish without the
                        // check.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (isDestroyed()) {
                                return;
                            }
                            finish();
                        } else {
                            finish();
                        }
                    }
                }, 1500);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.setDuration(2500).start();
    }
}
