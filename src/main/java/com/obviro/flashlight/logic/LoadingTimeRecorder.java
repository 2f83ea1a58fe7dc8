package com.obviro.flashlight.logic;

/**
 * Records when the splash was shown.
 */
public class LoadingTimeRecorder {

    private static long lastShowTime;

    /**
     * Returns when the splash was last shown (0 before the first time) and records this showing.
     */
    public static long getLastShowTime() {
        long last = lastShowTime;
        lastShowTime = System.currentTimeMillis();
        return last;
    }
}
