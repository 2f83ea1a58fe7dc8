/*
 * Requests the slot's ad in load and, when the reply arrives, reports onFailed for no ad or adds
 * the ad layout built by LoadingAdManager.inflate to the activity's content view. close removes
 * the view and reports onClosed, while destroy removes it without reporting. close needs load to
 * have run first, since it calls the listener that load stores.
 */
package com.obviro.flashlight.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.flashlight.LED.brightest.callscreen.R;
import com.obviro.libad.AdNetwork;
import com.obviro.libad.ad.AdListener;

/**
 * Loads the main screen's ad of a slot and shows it over the activity until it is closed.
 * Tapping the ad opens its link outside the app and sets exitPending.
 */
public class MainAdManager {

    /**
     * Set when the user leaves through the main ad's link; the main screen exits when it resumes.
     */
    public static boolean exitPending;

    private final Context context;
    private final int slot;
    private AdListener listener;
    /**
     * The ad on screen, or null while none is; isShowing and remove go by it.
     */
    private View adView;
    private boolean destroyed;

    public MainAdManager(Context context, int slot) {
        this.context = context;
        this.slot = slot;
    }

    public void load(final Activity activity, final AdListener listener) {
        this.listener = listener;
        AdNetwork.request(slot, new AdNetwork.Callback() {
            @Override
            public void onAd(final AdNetwork.Ad ad) {
                // A reply after destroy is dropped, so nothing is added to a screen being torn
                // down.
                if (destroyed) {
                    return;
                }
                if (ad == null) {
                    listener.onFailed();
                    return;
                }
                listener.onLoaded();
                ViewGroup content = activity.findViewById(android.R.id.content);
                adView = LoadingAdManager.inflate(activity, R.layout.new_ad_loading, content, ad, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        close();
                    }
                });
                adView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClicked();
                        // NEW_TASK lets the link open from a context that need not be an activity.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.link))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        exitPending = true;
                    }
                });
                content.addView(adView);
                listener.onShown();
            }
        });
    }

    public boolean isShowing() {
        return adView != null;
    }

    public void close() {
        remove();
        listener.onClosed();
    }

    /**
     * Unlike close, destroy reports no onClosed, and the flag also drops a reply still on its way.
     */
    public void destroy() {
        destroyed = true;
        remove();
    }

    private void remove() {
        if (adView != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
            adView = null;
        }
    }
}
