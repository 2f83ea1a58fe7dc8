// Stand-in for the ad network: serves a plain ad (a text naming the slot and a link) for a slot id, delivered on the
// main thread after the request as a network would. A slot id below 1 has no ad and gets null.
package com.obviro.libad;

import android.os.Handler;
import android.os.Looper;

public final class AdNetwork {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdNetwork() {
    }

    public interface Callback {
        void onAd(Ad ad);
    }

    public static final class Ad {
        public final String text;
        public final String link;

        Ad(int slot) {
            text = "Ad for slot " + slot;
            link = "https://ads.example/slot/" + slot;
        }
    }

    public static void request(final int slot, final Callback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onAd(slot < 1 ? null : new Ad(slot));
            }
        });
    }
}
