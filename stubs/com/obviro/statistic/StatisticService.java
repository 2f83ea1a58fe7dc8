// Stand-in for the statistics service: it logs each event under the tag "Statistic" instead of uploading it.
package com.obviro.statistic;

import android.util.Log;

public final class StatisticService {
    private StatisticService() {
    }

    public static void send(String event, int value, String extra) {
        Log.i("Statistic", event + " " + value + " " + extra);
    }
}
