package com.baidu.live.master.adp.lib.stats;

import android.util.Log;

/**
 * Debug statistics of the anchor side: each event goes to the log under its kind.
 */
public class BdStatisticsManager {

    private static final BdStatisticsManager INSTANCE = new BdStatisticsManager();

    protected BdStatisticsManager() {
    }

    public static BdStatisticsManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param keyValues alternating keys and values
     */
    public void newDebug(String kind, long time, String extra, Object... keyValues) {
        StringBuilder line = new StringBuilder(String.valueOf(kind)).append(" time=").append(time);
        if (extra != null) {
            line.append(' ').append(extra);
        }
        if (keyValues != null) {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                line.append(' ').append(keyValues[i]).append('=').append(keyValues[i + 1]);
            }
        }
        Log.d("LiveMasterStat", line.toString());
    }
}
