/*
 * Collects per-video debug figures and serves them through OnDebugInfoCallback. openVideo stores
 * the player and starts a timer, and onPrepared turns that into a prepare time. setVideoPath,
 * onError, errorRetry and destroy reset some or all of these fields. In debug mode, notifyShow
 * posts the plugin itself on the default EventBus so a subscriber can read the getters. Several
 * getters return fixed values instead of measured ones.
 */
package com.baidu.minivideo.player.foundation.plugin;

import android.text.TextUtils;

import com.baidu.minivideo.player.engine.MediaPlayerProxy;
import com.baidu.minivideo.player.foundation.debug.OnDebugInfoCallback;
import com.baidu.minivideo.player.foundation.plugin.protocol.MediaPlayerPluginAdapter;
import com.baidu.minivideo.player.foundation.plugin.strategy.IPagerPluginStrategy;
import com.baidu.minivideo.player.utils.PlayerUtils;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class DebugPlugin extends MediaPlayerPluginAdapter implements OnDebugInfoCallback, IPagerPluginStrategy {

    private IMediaPlayer mIMediaPlayer;
    /**
     * Milliseconds from openVideo to onPrepared; 0 after an error or clear().
     */
    private long mPrepareLoading;
    /**
     * Holds the first non-empty URL given to ensureVideoPath; neither clear() nor onError resets
     * it.
     */
    private String mOriginalPath;
    private String mCachePath;
    private int mCacheAvailable;
    /**
     * Wall-clock time in milliseconds recorded in openVideo.
     */
    private long mPrepareLoadingBegin;
    private int mIndex;

    /**
     * Stores the index the caller passes in; getIndex returns it unchanged.
     */
    public void injectVariable(int mIndex) {
        this.mIndex = mIndex;
    }

    @Override
    public int getIndex() {
        return mIndex;
    }

    @Override
    public long getPrepareLoading() {
        return mPrepareLoading;
    }

    @Override
    public float getCacheAvailable() {
        return mCacheAvailable;
    }

    @Override
    public String getCachePath() {
        return mCachePath;
    }

    @Override
    public int getPlayerType() {
        // Asks the proxy for its player type when the player is a MediaPlayerProxy; any other
        // player, or none, yields the fixed code 4399.
        if (mIMediaPlayer instanceof MediaPlayerProxy) {
            return ((MediaPlayerProxy) mIMediaPlayer).getPlayerType();
        }
        return 4399;
    }

    @Override
    public boolean isSegmentEnable() {
        return false;
    }

    @Override
    public long getVideoCachedDuration() {
        // Returns the fixed -2; the other cache getters do the same, the codec getters return
        // "unknown" and the frame-rate getters return -1.
        return -2;
    }

    @Override
    public long getAudioCachedDuration() {
        return -2;
    }

    @Override
    public long getVideoCachedBytes() {
        return -2;
    }

    @Override
    public long getAudioCachedBytes() {
        return -2;
    }

    @Override
    public String getVideoCodecName() {
        return "unknown";
    }

    @Override
    public String getVideoDecoder() {
        return "unknown";
    }

    @Override
    public float getVideoOutputFramesPerSecond() {
        return -1;
    }

    @Override
    public float getVideoDecodeFramesPerSecond() {
        return -1;
    }

    @Override
    public void setVideoPath(String path) {
        // A new path clears only the cache fields; timing and the stored player stay as they are.
        mCacheAvailable = 0;
        mCachePath = null;
    }

    @Override
    public void ensureVideoPath(String url) {
        // Only the first non-empty URL is kept; later calls are ignored until mOriginalPath is
        // empty.
        if(!TextUtils.isEmpty(url) && TextUtils.isEmpty(mOriginalPath)){
            mOriginalPath = url;
        }
    }

    @Override
    public void openVideo(IMediaPlayer iMediaPlayer) {
        mIMediaPlayer = iMediaPlayer;
        mPrepareLoadingBegin = System.currentTimeMillis();
    }

    @Override
    public void onPrepared() {
        // Example: openVideo at 1000 and onPrepared at 1350 give a prepare time of 350.
        mPrepareLoading = System.currentTimeMillis() - mPrepareLoadingBegin;
    }

    @Override
    public void errorRetry(int type, int sub, int index, String url, int policy) {
        // A retry also drops the player reference, so getPlayerType falls back to 4399 until the
        // next openVideo.
        clear();
    }

    @Override
    public void onError(IMediaPlayer player, boolean retry, int error, int extra, int extra2) {
        // Unlike clear(), this keeps the player reference.
        mCacheAvailable = 0;
        mCachePath = null;
        mPrepareLoadingBegin = 0;
        mPrepareLoading = 0;
    }

    @Override
    protected void clear() {
        mIMediaPlayer = null;
        mCacheAvailable = 0;
        mCachePath = null;
        mPrepareLoadingBegin = 0;
        mPrepareLoading = 0;
    }

    @Override
    public void destroy() {
        clear();
    }

    @Override
    public void notifyShow(boolean show, boolean report) {
        // Posts only when PlayerUtils.DEBUG() is true; the receiver gets this object and reads its
        // getters.
        if (PlayerUtils.DEBUG()) {
            EventBus.getDefault().post(this);
        }
    }
}
