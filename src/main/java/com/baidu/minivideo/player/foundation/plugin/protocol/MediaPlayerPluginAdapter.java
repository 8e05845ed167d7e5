/*
 * Abstract base that implements every IMediaPlayerPlugin method as a no-op, with two exceptions.
 * Release, reset, onReleaseIrresistible and onReuse all route to the protected clear hook, and tag
 * returns the runtime class name. A subclass overrides only the events it cares about and puts its
 * per-playback cleanup in clear, so one method covers four teardown paths. The protected posters
 * and listeners are left for subclasses to assign, since this class never sets or reads them.
 */
package com.baidu.minivideo.player.foundation.plugin.protocol;

import com.baidu.minivideo.player.foundation.schedule.JobPoster;
import com.baidu.minivideo.player.foundation.schedule.MainPoster;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 提供视频播放插件默认实现，便于子类具体优化执行
 *
 */
public abstract class MediaPlayerPluginAdapter implements IMediaPlayerPlugin {

    /**
     * Scheduling helpers kept for subclasses; they stay null unless a subclass assigns them,
     * because nothing here does.
     */
    protected MainPoster mMainPoster;
    protected JobPoster mJobPoster;

    /**
     * Outward notifications a plugin can fire when its view hides or shows; both are unset here.
     */
    protected OnPluginViewHideListener mHideListener;
    protected OnPluginViewShowListener mShowListener;

    @Override
    public void ensureVideoPath(String path) {

    }

    @Override
    public void prepareProxy(String path) {

    }

    @Override
    public void setVideoPath(String path) {

    }

    @Override
    public void openVideo(IMediaPlayer mp) {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onInfo(int what, int extra, boolean muted) {

    }

    @Override
    public void onError(IMediaPlayer mp, boolean shouldStopPlayer, int errorType, int errorCode, int errorSubCode) {

    }

    @Override
    public void errorRetry(int what, int extra, int retryType, String result, int validate) {

    }

    @Override
    public void onRotation(float rotation) {

    }

    @Override
    public void setSpeed(float speed) {

    }

    @Override
    public void seek() {

    }

    @Override
    public void onSeekComplete() {

    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onLoop() {

    }

    @Override
    public void share() {

    }

    @Override
    public void start() {

    }

    @Override
    public void targetStart() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void targetPause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void release() {
        clear();
    }

    @Override
    public void reset() {
        clear();
    }

    /**
     * Empty by default; override it to drop per-playback state. It is reached from four callbacks,
     * so it may run several times for one plugin and should tolerate repeat calls.
     */
    protected void clear() {

    }

    @Override
    public void shareStart() {

    }

    @Override
    public void sharePause() {

    }

    @Override
    public void onVisibleChanged(int visibility) {

    }

    @Override
    public void onReleaseIrresistible() {
        clear();
    }

    /**
     * Unlike release and reset, destroy does not call clear, so a subclass needing cleanup here
     * must do it itself.
     */
    @Override
    public void destroy() {

    }

    @Override
    public void onReuse() {
        clear();
    }

    @Override
    public String tag() {
        // Uses the full runtime class name, so a subclass com.x.FooPlugin yields
        // "com.x.FooPlugin"; two instances of one class share a tag.
        return getClass().getName();
    }

    @Override
    public void setVideoStateMachine(IMediaPlayerStateCallback callback) {

    }

    @Override
    public void setPlayerConfigObtainCallback(IPlayerConfigObtainCallback callback) {

    }
}
