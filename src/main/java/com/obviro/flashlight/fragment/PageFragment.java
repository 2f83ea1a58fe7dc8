/*
 * Each page is a centred TextView showing the name its subclass passes in; the constructor is
 * package-private, so only classes in this package can extend it.
 */
package com.obviro.flashlight.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A plain page of the main screen that shows its name.
 */
public class PageFragment extends Fragment {

    private final String name;

    PageFragment(String name) {
        this.name = name;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built in code, with no layout file.
        TextView page = new TextView(inflater.getContext());
        page.setGravity(Gravity.CENTER);
        page.setText(name);
        return page;
    }
}
