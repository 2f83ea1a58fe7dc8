/*
 * Connects LoadingActivity to its inflated views. The constructor looks each view up by id, stores
 * it in the activity's fields, and routes clicks on the start button and the service notice to
 * onClickStart and onAgreeServiceClick. unbind reverses this by clearing the fields and listeners,
 * which is why the activity's delayed callbacks test their views for null.
 */
package com.obviro.flashlight.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.flashlight.LED.brightest.callscreen.R;

public class LoadingActivity_ViewBinding implements Unbinder {
    private LoadingActivity target;

    private View btnStartView;
    private View tvAgreeServiceView;

    /**
     * findRequiredView throws when an id is absent from the layout, so a layout missing one of
     * those views fails here rather than later.
     */
    public LoadingActivity_ViewBinding(final LoadingActivity target, View source) {
        this.target = target;

        target.adContainer = Utils.b(source, R.id.ad_view_container, "field 'adContainer'", FrameLayout.class);
        target.bottomViewMask = Utils.findRequiredView(source, R.id.bottom_view_mask, "field 'bottomViewMask'");
        target.btnClose = Utils.findRequiredView(source, R.id.ad_close, "field 'btnClose'");
        target.circleProgressBar = Utils.b(source, R.id.close_progress, "field 'circleProgressBar'", CircleProgressBar.class);
        // Plain findViewById is used here, so this field is null when the layout lacks the id.
        target.flashLightIcon = source.findViewById(R.id.iv_flash_light_icon);
        target.iconLayout = Utils.a(source, R.id.layout_icon, "field 'iconLayout'", ViewGroup.class);
        View view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClickStart'");
        target.btnStart = Utils.c(view, R.id.btn_start, "field 'btnStart'", Button.class);

        btnStartView = view;
        // Clicks pass through a Butter Knife debouncing listener before reaching the activity
        // method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickStart();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree_service, "field 'tvAgreeService' and method 'onAgreeServiceClick'");
        target.tvAgreeService = Utils.c(view, R.id.tv_agree_service, "field 'tvAgreeService'", TextView.class);

        tvAgreeServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAgreeServiceClick();
            }
        });
    }

    @Override
    public void unbind() {
        LoadingActivity target = this.target;
        // A second unbind throws, so it must be called exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adContainer = null;
        target.bottomViewMask = null;
        target.btnClose = null;
        target.circleProgressBar = null;
        target.flashLightIcon = null;
        target.iconLayout = null;
        target.btnStart = null;
        target.tvAgreeService = null;

        // Detaching the listeners stops the views from calling back into the activity after
        // unbinding.
        btnStartView.setOnClickListener(null);

        btnStartView = null;

        tvAgreeServiceView.setOnClickListener(null);
        tvAgreeServiceView = null;
    }
}
