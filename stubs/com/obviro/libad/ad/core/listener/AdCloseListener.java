// Stand-in for the ad SDK's AdCloseListener: told when the user closes an ad.
package com.obviro.libad.ad.core.listener;

public interface AdCloseListener {
    void onAdClose();
}
