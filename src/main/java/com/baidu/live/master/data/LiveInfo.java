package com.baidu.live.master.data;

/**
 * A live the state controller enters: a live to start, audio or video.
 */
public class LiveInfo extends LiveStartParams {
    public boolean isAudio;
}
