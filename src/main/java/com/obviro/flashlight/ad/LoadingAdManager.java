package com.obviro.flashlight.ad;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.flashlight.LED.brightest.callscreen.R;
import com.obviro.libad.AdNetwork;
import com.obviro.libad.ad.core.listener.AdCloseListener;

/**
 * Loads the splash ad of a slot into a container, inflated from the given layout. The layout's
 * close control tells the close listener.
 */
public class LoadingAdManager {

    private final Context context;
    private final int slot;
    private final int layoutRes;
    private final FrameLayout container;
    private AdCloseListener closeListener;
    private boolean destroyed;

    public LoadingAdManager(Context context, int slot, int layoutRes, FrameLayout container) {
        this.context = context;
        this.slot = slot;
        this.layoutRes = layoutRes;
        this.container = container;
    }

    public void load(final Activity activity) {
        AdNetwork.request(slot, new AdNetwork.Callback() {
            @Override
            public void onAd(AdNetwork.Ad ad) {
                // An ad that comes after destroy, or for a closing screen, is dropped.
                if (destroyed || ad == null || activity.isFinishing()) {
                    return;
                }
                container.addView(inflate(context, layoutRes, container, ad, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (closeListener != null) {
                            closeListener.onAdClose();
                        }
                    }
                }));
            }
        });
    }

    public void setCloseListener(AdCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void destroy() {
        destroyed = true;
        container.removeAllViews();
    }

    /**
     * Inflates an ad layout showing the ad's text, whose close control calls onClose.
     */
    static View inflate(Context context, int layoutRes, ViewGroup parent, AdNetwork.Ad ad, View.OnClickListener onClose) {
        View adView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        ((TextView) adView.findViewById(R.id.ad_text)).setText(ad.text);
        adView.findViewById(R.id.ad_skip).setOnClickListener(onClose);
        return adView;
    }
}
