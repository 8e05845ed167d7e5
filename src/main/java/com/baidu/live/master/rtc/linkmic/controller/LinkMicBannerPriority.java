/*
 * Static initializers run in declaration order, so ranks are VOICE 1, VOTE 2, ASSESS 3, STATIC 4,
 * WEB 5, and sPriority ends at 5.
 */
package com.baidu.live.master.rtc.linkmic.controller;

/**
 * 连麦挂件优先级
 */
public class LinkMicBannerPriority {
    public static int sPriority = 0;

    public static final int VOICE_PRIORITY = ++sPriority;
    public static final int VOTE_PRIORITY = ++sPriority;
    public static final int ASSESS_PRIORITY = ++sPriority;
    public static final int STATIC_PRIORITY = ++sPriority;
    public static final int WEB_PRIORITY = ++sPriority;
}
