/*
 * Maps a command number to its message kind with two half-open range checks, the HTTP check first.
 * typeOf returns INVALID for 0, for negatives and for anything from 3000000 up.
 */
package com.baidu.live.msgframework;

/**
 * Tells a command's kind by its number: 1000000-1999999 go over HTTP, 2000000-2999999 stay in the
 * process (custom messages).
 */
public final class FrameHelper {

    public enum TYPE {
        HTTP,
        CUSTOM,
        INVALID
    }

    private static final int HTTP_START = 1000000;
    private static final int CUSTOM_START = 2000000;
    private static final int CUSTOM_END = 3000000;

    private FrameHelper() {
    }

    public static TYPE typeOf(int cmd) {
        if (isHttpCmd(cmd)) {
            return TYPE.HTTP;
        }
        if (isCustomCmd(cmd)) {
            return TYPE.CUSTOM;
        }
        return TYPE.INVALID;
    }

    public static boolean isHttpCmd(int cmd) {
        // Upper bounds are exclusive: 1999999 is HTTP, 2000000 is custom and 3000000 is INVALID.
        return cmd >= HTTP_START && cmd < CUSTOM_START;
    }

    public static boolean isCustomCmd(int cmd) {
        return cmd >= CUSTOM_START && cmd < CUSTOM_END;
    }
}
