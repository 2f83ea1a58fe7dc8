package com.obviro.flashlight.fragment;

/**
 * The "Flash" page of the main screen.
 */
public class FlashFragment extends PageFragment {

    public FlashFragment() {
        super("Flash");
    }
}
