package com.obviro.flashlight.fragment;

/**
 * The "Settings" page of the main screen.
 */
public class SettingFragment extends PageFragment {

    public SettingFragment() {
        super("Settings");
    }
}
