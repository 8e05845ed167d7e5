package com.im.impush.im.action.item;

/**
 * Widths of the chat rows.
 */
final class DpiUtil {
    /** A voice bubble grows with the clip: the minimum width plus a tenth of it for each second, up to 60 seconds. */
    private static final int MAX_SECONDS = 60;

    private DpiUtil() {
    }

    static int getAudioItemWidth(float minWidth, int seconds) {
        int counted = Math.max(0, Math.min(seconds, MAX_SECONDS));
        return (int) (minWidth + minWidth * counted / 10f);
    }
}
