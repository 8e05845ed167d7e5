package com.baidu.live.master.adp.lib.stats;

/**
 * The live room's debug statistics, kept as the anchor side's statistics are.
 */
public class AlaStatManager extends BdStatisticsManager {

    private static final AlaStatManager INSTANCE = new AlaStatManager();

    private AlaStatManager() {
    }

    public static AlaStatManager getInstance() {
        return INSTANCE;
    }
}
