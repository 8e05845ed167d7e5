/* Stand-in for the live RTC engine SDK (com.baidu.live.blmsdk, an outside engine that no registry serves): called members only. */
package com.baidu.live.blmsdk;

public final class BLMConstant {
    /** The statistics id the engine's events are logged under. */
    public static final String LOG_ID = "1867";

    private BLMConstant() {
    }
}
