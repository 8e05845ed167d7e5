package com.baidu.live.master.tbadk.extraparams;

/**
 * Parameters the host adds to the live master's reports.
 */
public final class ExtraParamsManager {

    private ExtraParamsManager() {
    }

    /**
     * The host's experiment id; this host runs no experiments, so there is none (null).
     */
    public static String getBaiduSid() {
        return null;
    }
}
