/*
 * Adapts a CyberRenderView-backed ICyberVideoView to the IMediaPlayer interface, so callers drive
 * playback and receive callbacks through one type. The constructor configures the view from a
 * PlayerConfig, gives the proxy a random UUID and registers it with the MiniVideoManager
 * singleton; release stops and destroys the view, drops it and unregisters the proxy. Each method
 * that touches the view checks it for null first, so after release those calls do nothing or
 * return 0, false or null. Listener setters wrap each caller listener in a WeakReference inside an
 * engine-side adapter that reports this proxy as the source player.
 */
package com.baidu.minivideo.player.engine;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.cyberplayer.sdk.CyberPlayer;
import com.baidu.cyberplayer.sdk.CyberPlayerManager;
import com.baidu.cyberplayer.sdk.CyberVideoView;
import com.baidu.cyberplayer.sdk.ICyberVideoView;
import com.baidu.minivideo.player.foundation.MiniVideoManager;
import com.baidu.minivideo.player.foundation.render.CyberRenderView;
import com.baidu.minivideo.player.foundation.schedule.JobPoster;
import com.baidu.minivideo.player.foundation.share.ShareElement;
import com.baidu.minivideo.player.utils.PlayerLog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MediaPlayerProxy implements IMediaPlayer {


    private Runnable mStartRunnable = new Runnable() {
        public void run() {
            MediaPlayerProxy.this.startInternal();
        }
    };
    private Runnable mStopRunnable = new Runnable() {
        public void run() {
            MediaPlayerProxy.this.stopInternal();
        }
    };
    private Runnable mPauseRunnable = new Runnable() {
        public void run() {
            MediaPlayerProxy.this.pauseInternal();
        }
    };
    private Runnable mReleaseRunnable = new Runnable() {
        public void run() {
            MediaPlayerProxy.this.releaseInternal();
        }
    };
    private Runnable mResetRunnable = new Runnable() {
        public void run() {
            MediaPlayerProxy.this.resetInternal();
        }
    };

    /**
     * The wrapped engine view. It is set once in the constructor and set to null only by
     * releaseInternal, after which every method guarded on it becomes a no-op.
     */
    private ICyberVideoView mMediaPlayer;
    private final JobPoster mJobPoster;
    /**
     * The last source handed to the view, kept so getDataSource can report it; release does not
     * clear it.
     */
    private Uri mVideoUri;
    /**
     * A random UUID string assigned per instance and exposed through getUniqueID.
     */
    private String mUniqueID;
    /**
     * Held weakly, so registering a listener does not keep it alive; overMaxSize skips it once it
     * has been collected.
     */
    private WeakReference<OnOverMaxPlayerCountListener> mOverMaxListener;


    /**
     * Looks the element up in the MiniVideoManager singleton by ID; the proxy itself holds no
     * share state.
     */
    public static ShareElement getSharedElement(String uniqueID) {
        return MiniVideoManager.getInstance().getShareElement(uniqueID);
    }


    /**
     * Always reports 0, whatever playerType the PlayerConfig carried.
     */
    public int getPlayerType() {
        return 0;
    }

    /**
     * The config is read only here, so later edits to the same PlayerConfig do not affect this
     * instance. jobPoster is stored, and registration with MiniVideoManager happens last, after
     * the options, scaling mode and UUID are in place.
     */
    public MediaPlayerProxy(Context ctx, PlayerConfig config, @NonNull JobPoster jobPoster) {
        mMediaPlayer = new CyberRenderView(ctx, 1);
        // The boolean goes in its string form, so true becomes "true".
        mMediaPlayer.setOption("mediacodec", String.valueOf(config.isMediaCodec));
        // With hardware decoding off, an explicit decode mode is set on top of the option.
        if (!config.isMediaCodec) {
            mMediaPlayer.setDecodeMode(1);
        }
        mMediaPlayer.setOption("enable-accurate-seek", String.valueOf(config.isAccurateSeek));
        mMediaPlayer.setOption("enable_filecache", "true");
        // Unlike the boolean options above, this one is encoded as "1" or "0" rather than "true"
        // or "false".
        mMediaPlayer.setOption("is-feed-video", config.isFeed ? "1" : "0");
        // The three stage fields are bundled under the "stage_info" key of the view's external
        // info; PlayerConfig's empty-string defaults pass through unchanged.
        Map<String, Object> statData = new HashMap<>();
        statData.put("stage_type", config.stageType);
        statData.put("stage_source", config.stageSource);
        statData.put("stage_title", config.stageTitle);
        mMediaPlayer.setExternalInfo("stage_info", statData);
        mMediaPlayer.setRemote(true);
        // Adds the post-processing options only when the config asks for both hardware decoding
        // and VPP.
        setVppOptions(mMediaPlayer, config);
        // This is the initial scaling mode; setRenderStyle can change it later on the live view.
        mMediaPlayer.setVideoScalingMode(config.renderStyle);
        mUniqueID = UUID.randomUUID().toString();
        mJobPoster = jobPoster;
        MiniVideoManager.getInstance().addPlayer(this);
    }

    @Override
    public void setDataSource(Uri uri) {
        // Delegates with null headers.
        setDataSource(uri, null);
    }

    @Override
    public void setDataSource(Uri uri, Map<String, String> headers) {
        // The URI is recorded before the null check on the view, so getDataSource reports it even
        // when the proxy has already been released.
        mVideoUri = uri;
        setDataSourceInternal(mVideoUri, headers);
    }

    @Override
    public void setDataSource(String url) {
        setDataSourceInternal(url);
    }

    @Override
    public void setRenderStyle(int style) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVideoScalingMode(style);
        }
    }

    @Override
    public String getUniqueID() {
        return mUniqueID;
    }

    @Override
    public boolean isValid() {
        // Validity needs both a live view and the manager still counting this proxy as active;
        // release clears the first and unregisters from the second.
        return mMediaPlayer != null && MiniVideoManager.getInstance().isPlayerActive(this);
    }

    @Override
    public void overMaxSize() {
        // With no listener registered, or one already garbage-collected, the call returns without
        // doing anything.
        OnOverMaxPlayerCountListener listener = mOverMaxListener == null ? null : mOverMaxListener.get();
        if (listener == null) {
            return;
        }
        listener.onOverMaxPlayerCount();
    }

    private void setDataSourceInternal(final Uri uri, final Map<String, String> headers) {
        // Headers may be null, as the one-argument setDataSource passes them.
        if (mMediaPlayer != null) {
            mMediaPlayer.setVideoURI(uri, headers);
        }
    }

    private void setDataSourceInternal(final String url) {
        // A null url is ignored entirely and leaves the previous mVideoUri in place. The string is
        // parsed once for the field and again for the view.
        if (mMediaPlayer != null && url != null) {
            mVideoUri = Uri.parse(url);
            mMediaPlayer.setVideoURI(Uri.parse(url));
        }
    }

    @Override
    public String getDataSource() {
        return mVideoUri == null ? null : mVideoUri.toString();
    }

    @Override
    public View getVideoView() {
        return mMediaPlayer != null ? mMediaPlayer.getView() : null;
    }

    @Override
    public void start() {
        startInternal();
    }

    private void startInternal() {

        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    @Override
    public void stop() {
        stopInternal();
    }

    private void stopInternal() {
        // Maps IMediaPlayer stop onto the view's stopPlayback, which releaseInternal also calls
        // before destroying the view.
        if (mMediaPlayer != null) {
            mMediaPlayer.stopPlayback();
        }
    }


    @Override
    public void pause() {
        pauseInternal();
    }

    private void pauseInternal() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public int getVideoWidth() {
        // Returns 0 after release, as do the height, position and duration queries below.
        return mMediaPlayer != null ? mMediaPlayer.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return mMediaPlayer != null ? mMediaPlayer.getVideoHeight() : 0;
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer != null ? mMediaPlayer.isPlaying() : false;
    }

    @Override
    public void seekTo(int msec) {
        seekToInternal(msec);
    }

    private void seekToInternal(int msec) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(msec);
        }
    }

    @Override
    public long getCurrentPosition() {
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public void release() {
        releaseInternal();
    }

    private void releaseInternal() {
        // Stops playback before destroying the view, then drops the reference so later calls
        // become no-ops.
        if (mMediaPlayer != null) {
            mMediaPlayer.stopPlayback();
            mMediaPlayer.destory();
            mMediaPlayer = null;
        }
        // Runs even when the view is already null, so calling release twice reaches releasePlayer
        // twice.
        MiniVideoManager.getInstance().releasePlayer(this);
    }

    @Override
    public void reset() {
        resetInternal();
    }

    private void resetInternal() {
        // Resets the view but keeps it, unlike release; mVideoUri and mUniqueID are left as they
        // are.
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
    }


    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        setVolumeInternal(leftVolume, rightVolume);
    }

    private void setVolumeInternal(float leftVolume, float rightVolume) {
        try {
            // Volume is reachable only through CyberVideoView's CyberPlayer. For any other
            // ICyberVideoView implementation, or when getCyberPlayer returns null, the call does
            // nothing.
            if (mMediaPlayer != null && mMediaPlayer instanceof CyberVideoView) {
                CyberPlayer cyberPlayer = ((CyberVideoView) mMediaPlayer).getCyberPlayer();
                if (cyberPlayer != null) {
                    cyberPlayer.setVolume(leftVolume, rightVolume);
                }
            }
        } catch (Throwable t) {
            PlayerLog.e(t);
        }

    }

    @Override
    public void setOnOverMaxPlayerCountListener(OnOverMaxPlayerCountListener listener) {
        // A null listener is ignored rather than clearing the old one, so once a listener is set
        // it can be replaced but not removed.
        if (listener == null) {
            return;
        }
        mOverMaxListener = new WeakReference<>(listener);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        setOnPreparedListenerInternal(listener);
    }

    private void setOnPreparedListenerInternal(OnPreparedListener listener) {
        // Each listener setter that follows has the same shape. It returns early if the proxy has
        // been released. Otherwise it wraps the listener weakly in an engine adapter that reports
        // this proxy as the player, and null unregisters the engine callback.
        if (mMediaPlayer == null) {
            return;
        }
        if (listener != null) {
            // Only a weak reference is kept, so the caller must hold its own strong reference;
            // once the listener is collected, callbacks are dropped without notice.
            final WeakReference<OnPreparedListener> weakReference = new WeakReference<OnPreparedListener>(listener);
            mMediaPlayer.setOnPreparedListener(new CyberPlayerManager.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    OnPreparedListener listener = weakReference.get();
                    if (listener != null) {
                        listener.onPrepared(MediaPlayerProxy.this);
                    }
                }
            });
        } else {
            mMediaPlayer.setOnPreparedListener(null);
        }
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        setOnCompletionListenerInternal(listener);
    }

    private void setOnCompletionListenerInternal(OnCompletionListener listener) {
        if (mMediaPlayer == null) {
            return;
        }
        if (listener != null) {
            final WeakReference<OnCompletionListener> weakReference = new WeakReference<OnCompletionListener>(listener);
            mMediaPlayer.setOnCompletionListener(new CyberPlayerManager.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    OnCompletionListener listener = weakReference.get();
                    if (listener != null) {
                        listener.onCompletion(MediaPlayerProxy.this);
                    }
                }
            });
        } else {
            mMediaPlayer.setOnCompletionListener(null);
        }
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        setOnBufferingUpdateListenerInternal(listener);
    }

    private void setOnBufferingUpdateListenerInternal(OnBufferingUpdateListener listener) {
        if (mMediaPlayer == null) {
            return;
        }
        if (listener != null) {
            final WeakReference<OnBufferingUpdateListener> weakReference = new WeakReference<OnBufferingUpdateListener>(listener);
            mMediaPlayer.setOnBufferingUpdateListener(new CyberPlayerManager.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(int percent) {
                    OnBufferingUpdateListener listener = weakReference.get();
                    if (listener != null) {
                        // The percent value from the engine is forwarded unchanged.
                        listener.onBufferingUpdate(MediaPlayerProxy.this, percent);
                    }
                }
            });
        } else {
            mMediaPlayer.setOnBufferingUpdateListener(null);
        }
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        setOnSeekCompleteListenerInternal(listener);
    }

    private void setOnSeekCompleteListenerInternal(OnSeekCompleteListener listener) {
        if (mMediaPlayer == null) {
            return;
        }
        if (listener != null) {
            final WeakReference<OnSeekCompleteListener> weakReference = new WeakReference<OnSeekCompleteListener>(listener);
            mMediaPlayer.setOnSeekCompleteListener(new CyberPlayerManager.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {
                    OnSeekCompleteListener listener = weakReference.get();
                    if (listener != null) {
                        listener.onSeekComplete(MediaPlayerProxy.this);
                    }
                }
            });
        } else {
            mMediaPlayer.setOnSeekCompleteListener(null);
        }
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        setOnVideoSizeChangedListenerInternal(listener);
    }

    private void setOnVideoSizeChangedListenerInternal(OnVideoSizeChangedListener listener) {
        if (mMediaPlayer == null) {
            return;
        }
        if (listener != null) {
            final WeakReference<OnVideoSizeChangedListener> weakReference = new WeakReference<OnVideoSizeChangedListener>(listener);
            mMediaPlayer.setOnVideoSizeChangedListener(new CyberPlayerManager.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(int width, int height, int sar_num, int sar_den) {
                    OnVideoSizeChangedListener listener = weakReference.get();
                    if (listener != null) {
                        // Width, height and the sample aspect ratio numerator and denominator are
                        // forwarded exactly as the engine reports them.
                        listener.onVideoSizeChanged(MediaPlayerProxy.this, width, height, sar_num, sar_den);
                    }
                }
            });
        } else {
            mMediaPlayer.setOnVideoSizeChangedListener(null);
        }
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        setOnErrorListenerInternal(listener);
    }

    private void setOnErrorListenerInternal(OnErrorListener listener) {
        if (mMediaPlayer == null) {
            return;
        }
        if (listener != null) {
            final WeakReference<OnErrorListener> weakReference = new WeakReference<OnErrorListener>(listener);
            mMediaPlayer.setOnErrorListener(new CyberPlayerManager.OnErrorListener() {
                @Override
                public boolean onError(int what, int extra, Object obj) {
                    OnErrorListener listener = weakReference.get();
                    if (listener != null) {
                        // The engine's extra obj argument is dropped, because the IMediaPlayer
                        // callback takes only what and extra. false is returned when the listener
                        // has been collected.
                        return listener.onError(MediaPlayerProxy.this, what, extra);
                    }
                    return false;
                }
            });
        } else {
            mMediaPlayer.setOnErrorListener(null);
        }
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        setOnInfoListenerInternal(listener);
    }

    private void setOnInfoListenerInternal(OnInfoListener listener) {
        if (mMediaPlayer == null) {
            return;
        }
        if (listener != null) {
            final WeakReference<OnInfoListener> weakReference = new WeakReference<OnInfoListener>(listener);
            mMediaPlayer.setOnInfoListener(new CyberPlayerManager.OnInfoListener() {
                @Override
                public boolean onInfo(int what, int extra, Object obj) {
                    OnInfoListener listener = weakReference.get();
                    if (listener != null) {
                        // Works the same way as the error adapter: obj is dropped, and false comes
                        // back when the listener is gone.
                        return listener.onInfo(MediaPlayerProxy.this, what, extra);
                    }
                    return false;
                }
            });
        } else {
            mMediaPlayer.setOnInfoListener(null);
        }
    }

    @Override
    public void setSpeed(float speed) {
        // This setter and setLooping catch any Throwable from the engine and log it instead of
        // propagating it.
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.setSpeed(speed);
            }
        } catch (Throwable t) {
            PlayerLog.e(t);
        }
    }

    @Override
    public void setLooping(boolean looping) {
        setLoopingInternal(looping);
    }


    private void setLoopingInternal(boolean looping) {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.setLooping(looping);
            }
        } catch (Throwable t) {
            PlayerLog.e(t);
        }

    }

    // VPP post-processing options, applied only with hardware decoding
    private void setVppOptions(ICyberVideoView player, PlayerConfig config) {
        // Both flags must be true. With software decoding these options are never set, even if
        // isVppSupport is true.
        if (config.isMediaCodec && config.isVppSupport) {
            // Values are passed as the literal strings shown; this first group sets the base VPP
            // switches.
            player.setOption("vpp", "1");
            player.setOption("global", "1");
            player.setOption("vendor-qti-ext-vpp-mode", "1");
            player.setOption("cade", "0");
            player.setOption("qbr", "0");
            player.setOption("cnr", "0");

            // The second group sets the aie options, using the fixed numeric levels exactly as
            // given.
            player.setOption("aie", "1");
            player.setOption("vendor-qti-ext-vpp-aie-mode", "1");
            player.setOption("aie-hue", "0");
            player.setOption("vendor-qti-ext-vpp-aie-cade-level", "0");
            player.setOption("aie-ltm", "0");
            player.setOption("vendor-qti-ext-vpp-aie-ltm-sat-gain", "60");
            player.setOption("vendor-qti-ext-vpp-aie-ltm-sat-offset", "55");
            player.setOption("vendor-qti-ext-vpp-aie-ltm-ace-str", "0");
            player.setOption("vendor-qti-ext-vpp-aie-ltm-ace-brightness-high", "23");
            player.setOption("vendor-qti-ext-vpp-aie-ltm-ace-brightness-low", "-14");

            // The last option is set after both groups, still inside the same condition.
            player.setOption("frc", "0");
        }
    }
}
