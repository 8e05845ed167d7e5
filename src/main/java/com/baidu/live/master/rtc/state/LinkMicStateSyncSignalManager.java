package com.baidu.live.master.rtc.state;

/**
 * The room's link-mic count as the IM sync signals give it: each signal carries the current number, a link that
 * ends takes one off, and an idle chat clears it.
 */
public class LinkMicStateSyncSignalManager {
    private static int num;

    public static synchronized void updateNum(int current) {
        num = Math.max(0, current);
    }

    public static synchronized void subtractionNum() {
        if (num > 0) {
            num--;
        }
    }

    public static synchronized void chatIdle() {
        num = 0;
    }
}
