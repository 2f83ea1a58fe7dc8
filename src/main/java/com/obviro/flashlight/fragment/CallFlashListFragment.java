package com.obviro.flashlight.fragment;

/**
 * The "Call flash" page of the main screen.
 */
public class CallFlashListFragment extends PageFragment {

    public CallFlashListFragment() {
        super("Call flash");
    }
}
