// Stand-in for the ad SDK's AdListener: what an ad manager reports about one ad.
package com.obviro.libad.ad;

public interface AdListener {
    void onLoaded();

    void onFailed();

    void onShown();

    void onClicked();

    void onClosed();
}
