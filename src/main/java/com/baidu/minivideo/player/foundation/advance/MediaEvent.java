/*
 * One player callback recorded for later replay: a type code, arg0 holding the player, and up to
 * four values such as width, height, sar or what, extra.
 */
package com.baidu.minivideo.player.foundation.advance;

/**
 * Received the IMediaPlayer values
 */
public class MediaEvent implements AdvanceEvent {
    public static final int EVENT_ON_PREPARED = 1;
    public static final int EVENT_ON_SIZE_CHANGED = 2;
    public static final int EVENT_ON_INFO = 3;

    public final int event;

    public Object arg0;

    public Object arg1;
    public Object arg2;
    public Object arg3;
    public Object arg4;

    public MediaEvent(int event) {
        this.event = event;
    }
}
