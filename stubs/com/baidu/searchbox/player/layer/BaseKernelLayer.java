/*
 * Stand-in for the player kernel's BaseKernelLayer (an outside SDK that no registry serves): the layer that
 * holds the kernel, its surface view and the stream's state. There is no decoder here: playing moves the
 * state along (preparing, playing, paused, complete, error) and keeps the position the player is told.
 */
package com.baidu.searchbox.player.layer;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.player.constants.PlayerStatus;
import com.baidu.searchbox.player.event.VideoEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Play jumps straight to PLAYING, or ERROR when the url is null or empty, and never passes through
 * PREPARING. The position never advances by itself: only seekTo moves it, clamped to 0..duration
 * once a duration is set (seekTo(5000) with duration 3000 gives 3000; -10 gives 0). The buffering
 * position always equals the position, and release clears the url and position but keeps the
 * duration. Status changes are not reported to anything.
 */
public class BaseKernelLayer implements ILayer {
    private final String kernelType;
    private View contentView;
    private LayerContainer layerContainer;
    private String videoUrl;
    private PlayerStatus status = PlayerStatus.IDLE;
    private int position;
    private int duration;
    private float speed = 1.0f;
    private boolean mute;
    private int scalingMode;
    private final Map<String, Object> externalInfo = new HashMap<>();

    public BaseKernelLayer(String kernelType) {
        this.kernelType = kernelType;
    }

    public String getKernelType() {
        return kernelType;
    }

    @Override
    public View getContentView(Context context) {
        if (contentView == null && context != null) {
            contentView = new FrameLayout(context);
        }
        return contentView;
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void onLayerEventNotify(VideoEvent event) {
    }

    @Override
    public void setLayerContainer(LayerContainer container) {
        layerContainer = container;
    }

    @Override
    public LayerContainer getLayerContainer() {
        return layerContainer;
    }

    public void setVideoUrl(String url) {
        videoUrl = url;
        position = 0;
        status = PlayerStatus.IDLE;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /** Starts the stream; without a url the kernel reports an error. */
    public void play() {
        status = (videoUrl == null || videoUrl.isEmpty()) ? PlayerStatus.ERROR : PlayerStatus.PLAYING;
    }

    public void pause() {
        if (status == PlayerStatus.PLAYING || status == PlayerStatus.PREPARING) {
            status = PlayerStatus.PAUSE;
        }
    }

    public void resume() {
        if (status == PlayerStatus.PAUSE) {
            status = PlayerStatus.PLAYING;
        }
    }

    public void stop() {
        status = PlayerStatus.STOP;
    }

    public void release() {
        status = PlayerStatus.IDLE;
        videoUrl = null;
        position = 0;
    }

    public void complete() {
        status = PlayerStatus.COMPLETE;
    }

    public void error() {
        status = PlayerStatus.ERROR;
    }

    public void seekTo(int msec) {
        position = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
    }

    public int getPosition() {
        return position;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getBufferingPosition() {
        return position;
    }

    public PlayerStatus getStatus() {
        return status;
    }

    public boolean isPlaying() {
        return status == PlayerStatus.PLAYING;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    public void mute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }

    public void setVideoScalingMode(int mode) {
        scalingMode = mode;
    }

    public int getVideoScalingMode() {
        return scalingMode;
    }

    public void setExternalInfo(String key, Object value) {
        externalInfo.put(key, value);
    }

    public Object getExternalInfo(String key) {
        return externalInfo.get(key);
    }
}
