package com.baidu.live.giftdata;

/**
 * How a dynamic gift's frames play: count, rate, size, how often, and where on the screen (as
 * fractions of the view, or held to the bottom).
 */
public class DynamicGiftConfig {
    public int frame_count;
    public int frame_rate;
    public int width;
    public int height;
    public int repeatCount;
    public double oppositeX;
    public double oppositeY;
    public boolean relative;
    /** 1: the frames stand on the bottom of the view */
    public int alignBottom;

    public boolean isBottomAligned() {
        return alignBottom == 1;
    }
}
