/*
 * Singleton, created lazily through the holder class, that derives a displayed rate from a
 * RateConfig.RateData and from whether a live start time is set.
 */
package com.baidu.live.master.manager;

import com.baidu.live.master.data.RateConfig;

public class RateCalculator {

    private static class InstanceHolder {
        private static final RateCalculator INSTANCE = new RateCalculator();
    }

    public static RateCalculator getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private RateCalculator() {
    }

    private RateConfig.RateData rateData;

    private long liveStartTime;

    /**
     * With currentRate true, a live session gets the larger of currentRate and guardClubRate (1.5
     * and 1.2 give 1.5), and a non-live one gets guardClubRate alone. With false, only a live
     * session gets currentRate. A null rateData returns 0.
     */
    public double getRate(boolean currentRate) {
        if (rateData == null) {
            return 0;
        }
        double result;
        if (currentRate) {
            if (isLive()) {
                result = Math.max(rateData.currentRate, rateData.guardClubRate);
            } else {
                result = rateData.guardClubRate;
            }
        } else {
            if (isLive()) {
                result = rateData.currentRate;
            } else {
                result = 0.0;
            }
        }

        // 值为1.0或负数时视为无效,返回0
        if (result == 1.0 || result < 0.0) {
            result = 0.0;
        }
        return result;
    }

    public boolean isLive() {
        // A start time of zero or below counts as not live.
        return liveStartTime > 0;
    }

}
