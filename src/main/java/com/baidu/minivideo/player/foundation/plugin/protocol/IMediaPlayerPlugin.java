/*
 * Declares the callbacks a video player plugin receives. Most are playback-flow events, running
 * from path setup through open, prepare, info, error and retry, then seek, completion and loop,
 * start, pause, resume and stop, and finally release, reset and reuse. Visibility and share hooks
 * sit alongside them. Each plugin also reports a tag string and is handed a player-state callback
 * and a config-obtain callback. MediaPlayerPluginAdapter gives empty defaults, so a plugin
 * overrides only the events it needs.
 */
package com.baidu.minivideo.player.foundation.plugin.protocol;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 定义视频播放插件协议
 *
 */
public interface IMediaPlayerPlugin {

    /*************生命周期与播放流程事件***************/

    public void ensureVideoPath(String path);

    public void prepareProxy(String path);

    public void setVideoPath(String path);

    public void openVideo(IMediaPlayer mp);

    public void onPrepared();

    public void onInfo(int what, int extra, boolean muted);

    public void onError(IMediaPlayer mp, boolean shouldStopPlayer, int errorType, int errorCode, int errorSubCode);

    public void errorRetry(int what, int extra, int retryType, String result, int validate);

    public void onRotation(float rotation);

    public void setSpeed(float speed);

    public void seek();

    public void onSeekComplete();

    public void onCompletion();

    public void onLoop();

    public void share();

    public void start();

    public void targetStart();

    public void pause();

    public void targetPause();

    public void resume();

    public void stop();

    public void release();

    public void reset();


    public void shareStart();

    public void sharePause();

    public void onVisibleChanged(int visibility);


    public void onReleaseIrresistible();


    public void destroy();


    public void onReuse();

    /*************其他事件***************/

    public String tag();

    /**
     * Supplies the IMediaPlayerStateCallback that a plugin can pass to MediaPlayerStateIdentifier
     * helpers to test its current or target state.
     */
    public void setVideoStateMachine(IMediaPlayerStateCallback callback);

    public void setPlayerConfigObtainCallback(IPlayerConfigObtainCallback callback);
}
