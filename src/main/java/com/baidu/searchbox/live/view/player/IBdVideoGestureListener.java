package com.baidu.searchbox.live.view.player;

import android.app.Activity;

/**
 * What {@link BdVideoGesture} reports: volume/brightness slides on the right/left half, seek
 * slides, and the start ({@code InitChange}) and end of a slide.
 */
public interface IBdVideoGestureListener {
    void onSeekComplete(int duration, float lastProgressTime);

    boolean isPlayerEnd();

    Activity getBindActivity();

    void onVolumeSlide(float lastPercent);

    void onVolumeComplete();

    void onSlideUp(BdVideoGesture.VideoPluginGesture gesture);

    void onBrightSlide(float lastPercent);

    int getCurrentPosition();

    void onPlayPositionSlide(int duration, int lastProgressTime);
}
