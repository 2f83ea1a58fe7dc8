/*
 * Wires the three tab buttons of MainActivity2. Each click is cast to AppCompatImageButton and
 * passed to the matching onClickTab method, and the same three views are gathered into tabButtons.
 * unbind clears the list and detaches the listeners.
 */
package com.obviro.flashlight.activity;

import android.support.v7.widget.AppCompatImageButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flashlight.LED.brightest.callscreen.R;

public class MainActivity2_ViewBinding implements Unbinder {
    private MainActivity2 target;

    private View flashTabView;
    private View callFlashTabView;
    private View settingTabView;

    public MainActivity2_ViewBinding(final MainActivity2 target, View source) {
        this.target = target;

        // findRequiredView throws when a tab id is missing from the layout, so binding fails here
        // instead of at the first click.
        View view = Utils.findRequiredView(source, R.id.tab_flash, "method 'onClickTabFlash'");
        flashTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // castParam converts the clicked view to the parameter type the handler declares,
                // and the handler then passes it on to selectTab.
                target.onClickTabFlash(Utils.castParam(view, "doClick", 0, "onClickTabFlash", 0, AppCompatImageButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_call_flash, "method 'onClickTabCallFlash'");
        callFlashTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickTabCallFlash(Utils.castParam(view, "doClick", 0, "onClickTabCallFlash", 0, AppCompatImageButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_setting, "method 'onClickTabSetting'");
        settingTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickTabSetting(Utils.castParam(view, "doClick", 0, "onClickTabSetting", 0, AppCompatImageButton.class));
            }
        });

        // The list order (flash, call flash, settings) lines indexes 0–2 in MainActivity2 up with
        // the pageIds and makes index 1 the call-flash tab that onCreate and onResume read.
        target.tabButtons = Utils.a(Utils.b(source, R.id.tab_flash, "field 'tabButtons'", AppCompatImageButton.class),
                Utils.b(source, R.id.tab_call_flash, "field 'tabButtons'", AppCompatImageButton.class),
                Utils.b(source, R.id.tab_setting, "field 'tabButtons'", AppCompatImageButton.class));
    }

    @Override
    public void unbind() {
        MainActivity2 target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabButtons = null;

        // Removing the listeners stops clicks from reaching the activity after unbinding.
        flashTabView.setOnClickListener(null);
        flashTabView = null;
        callFlashTabView.setOnClickListener(null);
        callFlashTabView = null;
        settingTabView.setOnClickListener(null);
        settingTabView = null;
    }
}
