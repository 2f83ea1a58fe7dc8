// Stand-in for the statistics library's AbConfig: holds the A/B test name in memory.
package com.obviro.statistic;

public final class AbConfig {
    private static final AbConfig INSTANCE = new AbConfig();

    private String abName = "";

    public static AbConfig getInstance() {
        return INSTANCE;
    }

    public String getAbName() {
        return abName;
    }

    public void setAbName(String abName) {
        this.abName = abName;
    }
}
