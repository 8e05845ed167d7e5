package com.baidu.live.master.data;

/**
 * The rates the anchor's gifts count at.
 */
public class RateConfig {

    public static class RateData {
        public double currentRate;
        public double guardClubRate;
    }
}
