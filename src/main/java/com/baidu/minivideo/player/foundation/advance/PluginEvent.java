/*
 * One preload step offered by AdvanceMediaPlayer: a type code plus one argument, which is the path
 * string for path and proxy steps, or the new player for open video.
 */
package com.baidu.minivideo.player.foundation.advance;

/**
 * Received the xxPlayerPlugin values
 */
public class PluginEvent implements AdvanceEvent {
    public static final int EVENT_SET_VIDEO_PATH = 1;
    public static final int EVENT_ENSURE_VIDEO_PATH = 2;
    public static final int EVENT_OPEN_VIDEO = 3;
    public static final int EVENT_PREPARE_PROXY = 4;
    public static final int EVENT_ON_PREPARED = 5;

    public final int event;

    public Object arg0;

    public PluginEvent(int event) {
        this.event = event;
    }
}
