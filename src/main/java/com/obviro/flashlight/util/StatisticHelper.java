package com.obviro.flashlight.util;

import com.obviro.statistic.StatisticService;

/**
 * Hands the app's statistic events to the statistics service.
 */
public class StatisticHelper {

    private static final StatisticHelper INSTANCE = new StatisticHelper();

    public static StatisticHelper getInstance() {
        return INSTANCE;
    }

    public void uploadEvent(String event, int value, String extra) {
        StatisticService.send(event, value, extra);
    }
}
