/*
 * A RelativeLayout that wraps an IMediaPlayer and runs a playback state machine around it. Most
 * public calls (start, pause, seekTo, setSpeed, setVolume, stop, reset) store their argument in a
 * volatile field and post a reusable Runnable through mMainPoster; the matching *Internal method
 * then acts on the player. Player callbacks enter the private listeners, which update
 * mCurrentState and mTargetState, notify the PluginProxy, and forward to caller-set listeners
 * through mMainPoster. mCurrentState is what the player is doing and mTargetState is what the
 * caller last asked for; preparedContinue reconciles the two after prepare, and the view can adopt
 * another view's player through ShareElement.
 */
package com.baidu.minivideo.player.foundation;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.baidu.minivideo.player.engine.MediaPlayerProxy;
import com.baidu.minivideo.player.engine.PlayerConfig;
import com.baidu.minivideo.player.foundation.advance.AdvanceEvent;
import com.baidu.minivideo.player.foundation.advance.MediaEvent;
import com.baidu.minivideo.player.foundation.advance.PluginEvent;
import com.baidu.minivideo.player.foundation.plugin.PluginProxy;
import com.baidu.minivideo.player.foundation.plugin.RetryPlugin;
import com.baidu.minivideo.player.foundation.plugin.protocol.IMediaPlayerPlugin;
import com.baidu.minivideo.player.foundation.plugin.protocol.IMediaPlayerStateCallback;
import com.baidu.minivideo.player.foundation.plugin.protocol.IPlayerConfigObtainCallback;
import com.baidu.minivideo.player.foundation.render.CyberRenderView;
import com.baidu.minivideo.player.foundation.render.IRenderView;
import com.baidu.minivideo.player.foundation.schedule.JobPoster;
import com.baidu.minivideo.player.foundation.schedule.MainPoster;
import com.baidu.minivideo.player.foundation.share.ShareElement;
import com.baidu.minivideo.player.foundation.share.ShareElement.OnSharedVideoDelegate;
import com.baidu.minivideo.player.utils.PlayerLog;

import common.utils.LogUtils2;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Implementing MediaPlayerControl lets a standard MediaController drive this view. The
 * state-callback and config-callback interfaces are what registerPlugin hands to each plugin, and
 * OnSharedVideoDelegate lets a ShareElement move its player into this view.
 */
public class QuickVideoView extends RelativeLayout implements MediaController.MediaPlayerControl,
        IMediaPlayerStateCallback, IPlayerConfigObtainCallback,
        ShareElement.OnSharedVideoDelegate {

    private static final String TAG = "QuickVideoViewTAG";
    /**
     * Static and shared by every instance: it goes up in openVideoInternal and down in
     * releaseInternal when a player existed. It is only written to the log.
     */
    private static int sInstance = 0;
    // 播放状态
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    /**
     * Set by resetOverMaxSizeInternal after the player is released for exceeding the player limit.
     * startInternal treats it like IDLE or ERROR and reopens the source.
     */
    public static final int STATE_RELEASE_IRRESISTIBLE_FACTOR = 6;
    public static final int STATE_PREPARING_FIRST_FRAME = 7; // android如果开启首帧，则在prepare后，播放同时设置音量为0
    public static final int STATE_PREPARED_FIRST_FRAME = 8; // android如果开启首帧，则在第一帧后，setVolume正常的音量值
    private volatile int mCurrentState = STATE_IDLE; // 播放器的状态
    /**
     * Survives release(false) and the state reset in setVideoPath, so a start() issued before or
     * during opening is still honoured by preparedContinue once the new player is prepared.
     */
    private volatile int mTargetState = STATE_IDLE; // 目标状态
    /**
     * These three are written by the caller and read later by the posted runnable, so volatile
     * makes the latest write visible to the runnable whichever thread it runs on.
     */
    private volatile float mPlaySpeed = 1.0f;
    private volatile float mLeftVolume = 1.0f;
    private volatile float mRightVolume = 1.0f;
    private volatile int mCurrentBufferPercentage; // 当前的缓冲进度
    /**
     * Zero means "nothing to restore", so a failure at exactly position 0 is indistinguishable
     * from no failure.
     */
    private volatile long mSeekAfterRetrySucceed; // 异常重试成功后自动恢复标准位置
    /**
     * Zero means no pending seek; onPrepared only seeks when this is non-zero.
     */
    private volatile int mSeekWhenPrepared; // 查找到该位置开始播放
    private volatile int mVideoWidth; // 视频宽度
    private volatile int mVideoHeight; // 视频高度
    private volatile int mVideoRotationDegree; // 视频旋转角度
    private Context mAppContext; // 播放器的上下文信息
    private String mOriginalPath; // 原始的视频文件路径
    private Uri mUri; // 当前使用的视频文件Uri
    private Map<String, String> mHeaders; // Map请求头信息
    private volatile IMediaPlayer mMediaPlayer; // 封装的播放器抽象
    private volatile PlayerConfig mPlayerConfig; // 播放器配置文件
    private float mTranslationYRatio = 0.0f; // 画面垂直偏移量的比例
    /**
     * Gates the muted first-frame warm-up in preparedContinue; reset and resetOverMaxSizeInternal
     * set it back to true.
     */
    private boolean isFastStart = true; // 快速启动
    private boolean isLoop; // 是否循环播放
    private MainPoster mMainPoster; // 主线程任务调度
    private JobPoster mJobPoster; // 子线程任务调度
    private PluginProxy mPluginProxy; // 插件代理
    private CyberRenderView mRenderView; // 渲染视图
    private RetryPlugin mRetryPlugin; // 失败重试插件

    /**
     * 设置视频可视画面
     */
    private IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            // The cached width and height come from the player's getters, not the callback
            // arguments, and are only rewritten when they differ; either way the raw callback
            // arguments are forwarded to the external listener.
            if (mp != null && (mVideoWidth != mp.getVideoWidth() || mVideoHeight != mp.getVideoHeight())) {
                mVideoWidth = mp.getVideoWidth();
                mVideoHeight = mp.getVideoHeight();
                mMainPoster.notifyOnVideoSizeChanged(mOnVideoSizeChangedListener, mp, width, height, sarNum, sarDen);
            } else {
                mMainPoster.notifyOnVideoSizeChanged(mOnVideoSizeChangedListener, mp, width, height, sarNum, sarDen);
            }
        }
    };
    /**
     * 设置准备播放回调
     */
    private IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // The state must leave PREPARING first, otherwise the seekTo below would see no
            // playback state in seekToInternal and only re-store the position.
            mCurrentState = STATE_PREPARED;
            mPluginProxy.onPrepared();
            if (mp != null) {
                mVideoWidth = mp.getVideoWidth();
                mVideoHeight = mp.getVideoHeight();
            }
            // A position saved by the error handler wins over any pending seek. Example: an error
            // at 12000 ms saves 12000, the retry reopens, and here mSeekWhenPrepared becomes 12000
            // and the saved value is cleared.
            if (mSeekAfterRetrySucceed != 0) {
                mSeekWhenPrepared = (int) mSeekAfterRetrySucceed;
                mSeekAfterRetrySucceed = 0;
            }
            int seekToPosition = mSeekWhenPrepared; // mSeekWhenPrepared may be changed after seekTo() call
            if (seekToPosition != 0) {
                seekTo(seekToPosition);
            }
            // Either schedules start() because the caller wants playback, or begins the muted
            // first-frame warm-up.
            preparedContinue(mp);
            // The external listener receives the current mMediaPlayer field rather than the
            // callback's argument.
            mMainPoster.notifyOnPrepared(mOnPreparedListener, mMediaPlayer);
        }
    };
    /**
     * 设置完成回调
     */
    private IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            // When the caller has paused, the states are left alone so a completion does not
            // override the pause.
            if (mTargetState != STATE_PAUSED) {
                mCurrentState = STATE_PLAYBACK_COMPLETED;
                mTargetState = STATE_PLAYBACK_COMPLETED;
            }
            mPluginProxy.onCompletion();
            if (isLoop) {
                // The seek is posted, but startInternal(true) runs immediately. Passing true skips
                // the volume reset to 1.0, so a loop keeps whatever volume was set.
                seekTo(0);
                if (mTargetState != STATE_PAUSED) {
                    startInternal(true);
                }
                mPluginProxy.onLoop();
            }
            // The external listeners learn whether this completion was a loop restart through the
            // isLoop flag.
            mMainPoster.notifyOnCompletion(mOnCompletionListener, mOnLoopingListener, mp, isLoop);
        }
    };
    /**
     * 设置信息回调
     */
    private IMediaPlayer.OnInfoListener mInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            // 视频方向
            if (what == 10001) {
                mVideoRotationDegree = extra;
            }
            // 第一帧渲染回来的时候，将音量设置回来
            if (what == 904) {
                // After an error or a forced release, the callback is swallowed without reaching
                // plugins or the external listener.
                if (mTargetState == STATE_RELEASE_IRRESISTIBLE_FACTOR || mTargetState == STATE_ERROR) {
                    return true;
                }
                if (mCurrentState != STATE_IDLE) {
                    // The player is paused at the first frame only while it is in the muted
                    // warm-up and the caller has not asked to play; if the target is PLAYING, it
                    // keeps running.
                    if (mCurrentState == STATE_PREPARING_FIRST_FRAME && mTargetState != STATE_PLAYING) {
                        renderedFirstFrame(mp);
                    }
                }
            }
            // The last argument is true only when the player reports it is playing and this view
            // is in STATE_PLAYING, which is not the case during the muted warm-up.
            mPluginProxy.onInfo(what, extra, mp != null && mp.isPlaying() && (mCurrentState == STATE_PLAYING));
            mMainPoster.notifyOnInfo(mOnInfoListener, mp, what, extra);
            return true;
        }
    };
    /**
     * 设置异常回调
     */
    private IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(final IMediaPlayer finalMP, final int finalWhat, final int finalExtra) {
            PlayerLog.i("QuickVideoView", "Error: " + finalWhat + "," + finalExtra);
            // Both states go to ERROR, so isInPlaybackState is false and startInternal reopens the
            // source on the next start().
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;

            // The position is captured only once per failure chain, so repeated errors during
            // retries keep the first position.
            if (mPlayerConfig.autoSeekAfterRetrySucceed && mSeekAfterRetrySucceed == 0) {
                mSeekAfterRetrySucceed = mMediaPlayer.getCurrentPosition();
            }
            // When the retry plugin takes over, plugins are told the error is handled and the
            // external error listener is not called.
            if (retryError(null == finalMP ? mMediaPlayer : finalMP, finalWhat, finalExtra)) {
                mPluginProxy.onError(finalMP, true, finalWhat, finalExtra, getPlayerType());
                return true;
            }

            // Otherwise the external listener runs through the poster, and plugins are told
            // whether that listener handled the error.
            mMainPoster.notifyOnError(mOnErrorListener, finalMP, finalWhat, finalExtra, new MainPoster.OnHandleErrorListener() {
                @Override
                public void onHandle(boolean isErrorHandled) {
                    mPluginProxy.onError(finalMP, isErrorHandled, finalWhat, finalExtra, getPlayerType());
                }
            });
            return true;
        }
    };
    /**
     * 设置缓冲回调
     */
    private IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            // Unlike the other callbacks, this one is forwarded directly rather than through
            // mMainPoster.
            mCurrentBufferPercentage = percent;
            if (mOnBufferingUpdateListener != null) {
                mOnBufferingUpdateListener.onBufferingUpdate(mp, percent);
            }
        }
    };
    /**
     * 超过最大播放器个数回调
     */
    private IMediaPlayer.OnOverMaxPlayerCountListener mOverMaxSizeListener = new IMediaPlayer.OnOverMaxPlayerCountListener() {
        @Override
        public void onOverMaxPlayerCount() {
            mMainPoster.notifyOverMaxSize(mOnOverMaxPlayerCountListener);
        }
    };

    /**
     * 渲染设备回调
     */
    IRenderView.IRotationCallback mRotationCallback = new IRenderView.IRotationCallback() {
        @Override
        public void onRotationChanged(float rotation) {
            // Rotation from the render view goes only to the plugins.
            mPluginProxy.onRotation(rotation);
        }
    };
    // 线程调度任务
    private Runnable mOpenVideoRunnable = new Runnable() {
        // Each runnable takes no arguments and reads fields when it runs. For example,
        // mSeekToRunnable seeks to whatever mSeekWhenPrepared holds at run time, so a later seekTo
        // value wins.
        @Override
        public void run() {
            openVideoInternal();
        }
    };
    private Runnable mStopPlaybackRunnable = new Runnable() {
        @Override
        public void run() {
            stopPlaybackInternal();
        }
    };
    /**
     * Unlike mReleaseRunnable below, this one also resets mTargetState to IDLE.
     */
    private Runnable mClearTargetReleaseRunnable = new Runnable() {
        @Override
        public void run() {
            releaseInternal(true);
        }
    };
    private Runnable mReleaseRunnable = new Runnable() {
        @Override
        public void run() {
            releaseInternal(false);
        }
    };
    private Runnable mResetRunnable = new Runnable() {
        @Override
        public void run() {
            resetInternal();
        }
    };
    private Runnable mOverMaxSizeRunnable = new Runnable() {
        @Override
        public void run() {
            resetOverMaxSizeInternal();
        }
    };
    private Runnable mSeekToRunnable = new Runnable() {
        @Override
        public void run() {
            seekToInternal(mSeekWhenPrepared);
        }
    };
    private Runnable mResumeRunnable = new Runnable() {
        @Override
        public void run() {
            resumeInternal();
        }
    };
    private Runnable mStartRunnable = new Runnable() {
        @Override
        public void run() {
            startInternal(false);
        }
    };
    private Runnable mSetSpeedRunnable = new Runnable() {
        @Override
        public void run() {
            setSpeedInternal(mPlaySpeed);
        }
    };
    private Runnable mPauseRunnable = new Runnable() {
        @Override
        public void run() {
            pauseInternal();
        }
    };
    private Runnable mVolumeRunnable = new Runnable() {
        @Override
        public void run() {
            setVolumeInternal();
        }
    };
    private Runnable mBindToMediaPlayerRunnable = new Runnable() {
        @Override
        public void run() {
            bindToMediaPlayer();
        }
    };
    // 外部回调接口
    private IMediaPlayer.OnPreparedListener mOnPreparedListener; // 准备播放监听
    /**
     * Every listener below except the buffering one is invoked through mMainPoster.
     */
    private IMediaPlayer.OnCompletionListener mOnCompletionListener; // 播放完成监听
    private IMediaPlayer.OnErrorListener mOnErrorListener; // 播放错误监听
    private IMediaPlayer.OnInfoListener mOnInfoListener; // 播放信息监听
    private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener; // 播放匡监听
    private IMediaPlayer.OnLoopingListener mOnLoopingListener; // 播放循环监听
    private IMediaPlayer.OnOverMaxPlayerCountListener mOnOverMaxPlayerCountListener; // 播放个数过多监听
    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener; // 播放缓冲监听

    public QuickVideoView(Context context) {
        this(context, null);
    }

    public QuickVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run before any other method, because almost every path uses the posters and
        // the plugin proxy it creates.
        init(context, attrs);
    }

    /**
     * 设置播放路径
     */
    public boolean setVideoPath(String path) {
        // Returns false without doing anything for an empty path or the path already set. Plugins
        // see the path through setVideoPath before the overload calls ensureVideoPath.
        if (TextUtils.equals(path, mOriginalPath) || TextUtils.isEmpty(path)) {
            return false;
        }
        mPluginProxy.setVideoPath(path);
        setVideoPath(path, null);
        return true;
    }

    /**
     * This overload skips the equality check. It resets the pending seek and the current state but
     * not the target state, so an earlier start() request carries over to the new source.
     */
    public void setVideoPath(String path, Map<String, String> headers) {
        mPluginProxy.ensureVideoPath(path);
        mOriginalPath = path;
        mHeaders = headers;
        mSeekWhenPrepared = 0;
        mCurrentState = STATE_IDLE;
        openVideo();
    }

    /**
     * 设置该视频播放器是否支持重力感应旋转
     */
    public void sensorRotation(boolean enablePass) {
        // The flag is stored in the config (created if absent) so notifyShow can apply it again
        // later; the current render view, if any, is updated immediately.
        obtainPlayerConfig();
        mPlayerConfig.isRoationEnable = enablePass;
        if (null != mRenderView) {
            mRenderView.sensorRotation(enablePass);
        }
    }

    /**
     * 打开视频
     */
    private void openVideo() {
        mMainPoster.schedule(mOpenVideoRunnable);
    }

    private void openVideoInternal() {
        // prepareProxy yields null when no path is set, and it guarantees mPlayerConfig is
        // non-null before the overload below uses it.
        Uri uri = prepareProxy();
        if (uri == null) {
            return;
        }
        mUri = uri;
        openVideoInternal(mPlayerConfig);
    }

    private void openVideoInternal(@NonNull PlayerConfig playerConfig) {
        if (mUri == null) {
            return;
        }
        release(false);
        LogUtils2.d(TAG, "openVideo，播放器个数：" + (++sInstance));
        try {
            // If the config names a shared player and adopting it succeeds, no new player is
            // created.
            if (handleSharedElement(playerConfig)) {
                return;
            }
            mMediaPlayer = new MediaPlayerProxy(mAppContext, playerConfig != null ? playerConfig : new PlayerConfig(), mJobPoster);
            // A player that failed to initialise goes through mErrorListener, so the retry plugin
            // gets a chance to reopen it.
            if (!mMediaPlayer.isValid()) {
                mCurrentState = STATE_ERROR;
                mTargetState = STATE_ERROR;
                // 没有初始化成功
                mErrorListener.onError(null, -90004, -90004);
                return;
            }
            // 初始化成功后，设置所有监听器
            mCurrentBufferPercentage = 0;
            // Listeners and the render view are bound before setDataSource, so callbacks raised
            // from then on reach this view.
            bindToMediaPlayer();
            mMediaPlayer.setDataSource(mUri, mHeaders);
            mCurrentState = STATE_PREPARING;
            mPluginProxy.openVideo(mMediaPlayer);
        } catch (Throwable th) {
            PlayerLog.e(th);
            // 异常处理
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(null, -90005, -90005);
        }
    }

    /**
     * 处理异常
     */
    private boolean retryError(IMediaPlayer finalMP, int what, int extra) {
        // Returns false when there is no retry plugin; otherwise the plugin decides, and it
        // receives the current Uri and a config that is created if missing.
        return mRetryPlugin != null ? mRetryPlugin.onError(finalMP, getPlayerType(), what, extra, mUri, obtainPlayerConfig()) : false;
    }

    /**
     * 获取播放器类型
     */
    public int getPlayerType() {
        // Only a MediaPlayerProxy reports its own type; any other player or a null player yields
        // the fixed constant.
        return mMediaPlayer instanceof MediaPlayerProxy ? ((MediaPlayerProxy) mMediaPlayer).getPlayerType()
                : 4399;
    }

    /**
     * 设置准备播放监听
     */
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    /**
     * 设置播放完成监听
     */
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    /**
     * 设置播放错误监听
     */
    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    /**
     * 设置播放信息监听
     */
    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        mOnInfoListener = l;
    }

    /**
     * 设置播放宽高监听
     */
    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener l) {
        mOnVideoSizeChangedListener = l;
    }

    /**
     * 设置循环播放完成监听
     */
    public void setOnLoopingListener(IMediaPlayer.OnLoopingListener l) {
        mOnLoopingListener = l;
    }

    /**
     * 设置超出最大个数监听
     */
    public void setOnOverMaxPlayerCountListener(IMediaPlayer.OnOverMaxPlayerCountListener l) {
        mOnOverMaxPlayerCountListener = l;
    }

    /**
     * 设置缓冲回调
     */
    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener l) {
        mOnBufferingUpdateListener = l;
    }

    public void stopPlayback() {
        mMainPoster.schedule(mStopPlaybackRunnable);
    }

    /**
     * The player is released with its target state cleared, and looping is turned off only if a
     * player existed. Plugins are stopped and the config is dropped even without a player, so any
     * shared UUID or injected config is lost.
     */
    private void stopPlaybackInternal() {
        if (mMediaPlayer != null) {
            release(true);
            isLoop = false;
        }
        mPluginProxy.stop();
        mPlayerConfig = null;
    }

    private void release(boolean cleartargetstate) {
        if (cleartargetstate) {
            mMainPoster.schedule(mClearTargetReleaseRunnable);
        } else {
            mMainPoster.schedule(mReleaseRunnable);
        }
    }

    /**
     * Does nothing, and leaves the states unchanged, when there is no player. The render view is
     * detached from its parent (assumed to be a RelativeLayout) and unregistered before the player
     * itself is released.
     */
    private void releaseInternal(boolean cleartargetstate) {
        if (mMediaPlayer != null) {
            LogUtils2.d(TAG, "release，播放器个数：" + (--sInstance));
            if (mRenderView != null) {
                mRenderView.sensorRotation(false);
                mRenderView.setRotationCallback(null);
                if (mRenderView.getParent() != null) {
                    ((RelativeLayout) mRenderView.getParent()).removeView(mRenderView);
                }
            }
            mPluginProxy.release();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mRenderView = null;
            mCurrentState = STATE_IDLE;
            if (cleartargetstate) {
                mTargetState = STATE_IDLE;
            }
        }
    }

    @Override
    public void start() {
        mMainPoster.schedule(mStartRunnable);
    }

    /**
     * While the player is in a playback state, volume goes back to 1.0 unless looping. If the
     * player is already running because of the muted warm-up, only the plugins are told it
     * started.
     */
    private void startInternal(boolean isLooping) {
        if (isInPlaybackState()) {
            try {
                IMediaPlayer mp = mMediaPlayer;
                if (!isLooping) {
                    mp.setVolume(1.0f, 1.0f);
                }
                if (!mp.isPlaying()) {
                    mp.start();
                    mPluginProxy.start();
                } else if (mp.isPlaying() && mCurrentState == STATE_PREPARING_FIRST_FRAME) {
                    mPluginProxy.start();
                }
                mCurrentState = STATE_PLAYING;
            } catch (Exception e) {
                PlayerLog.e(e);
            }
        } else if (!TextUtils.isEmpty(mOriginalPath) && (mCurrentState == STATE_RELEASE_IRRESISTIBLE_FACTOR
                || mCurrentState == STATE_IDLE
                || mCurrentState == STATE_ERROR
                || mMediaPlayer == null
                || !mMediaPlayer.isValid())) {
            // Reopens the source when a path is known but the player is absent, invalid, idle,
            // failed or force-released. Example: after resetOverMaxSize saved 30000 ms, start()
            // reopens and onPrepared seeks to 30000. While PREPARING, neither branch runs and only
            // the target becomes PLAYING.
            resumeInternal();
        }
        mPluginProxy.targetStart();
        // Set even when nothing could start yet, so preparedContinue starts playback once the
        // player is prepared.
        mTargetState = STATE_PLAYING;
    }

    /**
     * 设置倍速播放
     */
    public void setSpeed(float speed) {
        mPlaySpeed = speed;
        mMainPoster.schedule(mSetSpeedRunnable);
    }

    /**
     * Does nothing when no player is in a playback state; the stored speed is only read by the
     * posted runnable.
     */
    private void setSpeedInternal(float speed) {
        IMediaPlayer mp = mMediaPlayer;
        if (isInPlaybackState() && mp != null) {
            try {
                mp.setSpeed(speed);
                mPluginProxy.setSpeed(speed);
            } catch (Exception e) {
                PlayerLog.e(e);
            }
        }
    }

    @Override
    public void pause() {
        mMainPoster.schedule(mPauseRunnable);
    }

    /**
     * Muting before pausing means a later startInternal(false) has to restore volume 1.0. The
     * target becomes PAUSED even without a player, which keeps preparedContinue from auto-starting
     * and allows the warm-up instead.
     */
    private void pauseInternal() {
        IMediaPlayer mp = mMediaPlayer;
        if (isInPlaybackState() && mp != null) {
            try {
                mp.setVolume(0, 0);
                mp.pause();
                mCurrentState = STATE_PAUSED;
            } catch (Exception e) {
                PlayerLog.e(e);
            }
            mPluginProxy.pause();
        }
        mPluginProxy.targetPause();
        mTargetState = STATE_PAUSED;
    }

    /**
     * 生成并保存共享播放器ID
     */
    public String getAndSaveSharePlayerUUID() {
        // Registers this view as a new ShareElement with MiniVideoManager and marks the config as
        // the source of that id. openVideoInternal later finds the UUID through
        // handleSharedElement.
        ShareElement sharedElement = new ShareElement(this);
        MiniVideoManager.getInstance().saveShareElement(sharedElement);
        String returnId = sharedElement.getUniqueID();
        mPlayerConfig = obtainPlayerConfig();
        mPlayerConfig.sharedPlayerUUID = returnId;
        mPlayerConfig.sourceSharedPlayer = true;

        return returnId;
    }

    /**
     * 更新自己当前的状态，并且设置为当前共享播放器
     */
    public String updateShareElement() {
        // If the manager's current element already carries this config's UUID, this view is merged
        // back in as its delegate and the id is reused. Otherwise the current element is flagged
        // for clearing and loses its delegate, the over-max listener is dropped, and a new id is
        // created.
        ShareElement element = MiniVideoManager.getInstance().getCurrentShareElement();
        if (mPlayerConfig != null && element != null
                && TextUtils.equals(element.getUniqueID(), mPlayerConfig.sharedPlayerUUID)) {
            element.mergeShareDelegate(this, element);
            return element.getUniqueID();
        }
        if (null != element) {
            element.setNeedClearShare(true, true);
            element.mergeShareDelegate(null, element);
        }
        mOnOverMaxPlayerCountListener = null;
        return getAndSaveSharePlayerUUID();
    }

    /**
     * Clears the retry counters and mUri, forces playerType to 1 in an existing config, and then
     * opens the source from scratch through the poster.
     */
    private void resumeInternal() {
        mPluginProxy.resume();
        mRetryPlugin.resetTryError();
        mUri = null;
        if (mPlayerConfig != null) {
            mPlayerConfig.playerType = 1;
        }
        openVideo();
    }

    @Override
    public int getDuration() {
        // Returns -1 while the player is not in a playback state; the long duration is cast to
        // int.
        IMediaPlayer mp = mMediaPlayer;
        if (isInPlaybackState() && mp != null) {
            return (int) mp.getDuration();
        }
        return -1;
    }

    @Override
    public int getCurrentPosition() {
        // While a retry is restoring a position, the saved position is reported instead of the
        // reopened player's, so callers see where playback will resume.
        if (mSeekAfterRetrySucceed != 0) {
            return (int) mSeekAfterRetrySucceed;
        }
        IMediaPlayer mp = mMediaPlayer;
        if (isInPlaybackState() && mp != null) {
            return (int) mp.getCurrentPosition();
        }
        return -1;
    }

    @Override
    public void seekTo(int msec) {
        // An explicit seek cancels the retry restore, so the caller's position wins in onPrepared.
        mSeekAfterRetrySucceed = 0;
        mSeekWhenPrepared = msec;
        mMainPoster.schedule(mSeekToRunnable);
    }

    /**
     * Without a playback state, the position is kept for onPrepared; with one, the seek is applied
     * and the pending value cleared.
     */
    private void seekToInternal(int msec) {
        try {
            IMediaPlayer mp = mMediaPlayer;
            if (isInPlaybackState() && mp != null) {
                mp.seekTo(msec);
                mSeekWhenPrepared = 0;
                mPluginProxy.seek();
            } else {
                mSeekWhenPrepared = msec;
            }
        } catch (Exception e) {
            PlayerLog.e(e);
        }
    }

    @Override
    public boolean isPlaying() {
        IMediaPlayer mp = mMediaPlayer;
        return isInPlaybackState() && mp != null && mp.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // Returns the last reported percent while a player exists; openVideoInternal resets it to
        // 0 for each new player.
        if (mMediaPlayer != null) {
            return mCurrentBufferPercentage;
        }
        return 0;
    }

    /**
     * Needs a valid player, and counts every state except ERROR, IDLE and PREPARING as playable,
     * including the warm-up and completed states.
     */
    private boolean isInPlaybackState() {
        IMediaPlayer mp = mMediaPlayer;
        return mp != null && mp.isValid() && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING;
    }

    /**
     * 清除异常重试后的停留位置
     */
    public void clearRetryAutoRecoverPosition() {
        mSeekAfterRetrySucceed = 0;
    }

    @Override
    public int getCurrentState() {
        return mCurrentState;
    }

    @Override
    public int getTargetState() {
        return mTargetState;
    }

    @Override
    public PlayerConfig obtainPlayerConfig() {
        // Lazily creates the config. Callers such as sensorRotation and getAndSaveSharePlayerUUID
        // rely on it never returning null.
        if (mPlayerConfig == null) {
            mPlayerConfig = new PlayerConfig();
        }
        return mPlayerConfig;
    }

    /**
     * 获取视频旋转角度
     */
    @Override
    public int getVideoRotationDegree() {
        return mVideoRotationDegree;
    }

    @Override
    public IMediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public boolean mergeSharedVideoState(final OnSharedVideoDelegate delegate, final ShareElement shareElement) {
        // An invalid element only copies its state and returns false, so handleSharedElement falls
        // back to creating a player. A valid one returns true at once and adopts the player later
        // on the poster.
        if (shareElement == null) {
            return false;
        }
        if (shareElement.isValid()) {
            mMainPoster.schedule(new Runnable() {
                @Override
                public void run() {
                    // Adopting rebinds every listener and moves the player's render view into this
                    // layout.
                    mMediaPlayer = shareElement.getSharedPlayer();
                    bindToMediaPlayer();
                    // A live delegate's state is preferred over the element's stored snapshot.
                    int playerState = delegate != null ? delegate.getCurrentState() : shareElement.getPlayerState();
                    if (mCurrentState != playerState) {
                        // A source that had not prepared yet is treated as PREPARING, so the
                        // player's own onPrepared moves it on.
                        if (playerState == STATE_IDLE) {
                            mCurrentState = STATE_PREPARING;
                        } else if (playerState == STATE_PREPARED
                                || playerState == STATE_PREPARING_FIRST_FRAME
                                || playerState == STATE_PREPARED_FIRST_FRAME
                                || playerState == STATE_PLAYING
                                || playerState == STATE_PAUSED
                                || playerState == STATE_PLAYBACK_COMPLETED) {
                            // Prepared-like states replay onPrepared, which can seek or start
                            // according to the target; a completed player only replays its size.
                            if (playerState != STATE_PLAYBACK_COMPLETED) {
                                mPreparedListener.onPrepared(mMediaPlayer);
                            } else {
                                mSizeChangedListener.onVideoSizeChanged(mMediaPlayer, mMediaPlayer.getVideoWidth(),
                                        mMediaPlayer.getVideoHeight(), 0, 0);
                            }
                            if (playerState == STATE_PAUSED) {
                                pause();
                            }
                            // Overwrites the PREPARED or warm-up state set by the replay above
                            // with the source's state.
                            mCurrentState = playerState;
                            int videoDegree = delegate != null ? delegate.getVideoRotationDegree()
                                    : shareElement.getVideoDegree();
                            if (mVideoRotationDegree != videoDegree) {
                                // The rotation is replayed through the info listener with the same
                                // code that listener handles for orientation.
                                mInfoListener.onInfo(mMediaPlayer, 10001, videoDegree);
                            }
                            // If the source had already shown frames, the first-frame code is
                            // replayed so plugins treat the first frame as rendered.
                            if (mMediaPlayer.getCurrentPosition() > 0 || playerState == STATE_PREPARED_FIRST_FRAME
                                    || playerState == STATE_PLAYING || playerState == STATE_PAUSED) {
                                mInfoListener.onInfo(mMediaPlayer, 904, -666);
                            }
                        }
                    }
                    ShareElement element = MiniVideoManager.getInstance().getCurrentShareElement();
                    // Plugins get shareStart only when this element is the manager's current one
                    // (or there is none) and the source was playing; otherwise they get
                    // sharePause.
                    if (element == null || TextUtils.equals(element.getUniqueID(), shareElement.getUniqueID())) {
                        if (playerState == STATE_PLAYING) {
                            mPluginProxy.shareStart();
                        }
                    } else {
                        mPluginProxy.sharePause();
                    }
                    mPluginProxy.share();
                    if (shareElement.isNeedClearShare()) {
                        shareElement.clearShareElement();
                    }
                }
            });
            return true;
        } else {
            mCurrentState = delegate != null ? delegate.getCurrentState() : shareElement.getPlayerState();
            return false;
        }
    }

    @Override
    public void resetSharedUUID() {
        if (mPlayerConfig != null) {
            mPlayerConfig.sharedPlayerUUID = null;
        }
        setIsSourceSharedPlayer(false);
    }

    @Override
    public void resetPlayerState() {
        mCurrentState = STATE_IDLE;
    }

    @Override
    public void setIsSourceSharedPlayer(boolean is) {
        if (mPlayerConfig != null) {
            mPlayerConfig.sourceSharedPlayer = is;
        }
    }

    /**
     * 是否循环播放
     */
    public void setLoop(boolean loop) {
        isLoop = loop;
    }

    /**
     * 重置播放器
     */
    public void reset() {
        // The fields are cleared synchronously while the release is posted, and resetInternal
        // posts the release itself again. The target state is reset here because release(false)
        // does not touch it.
        mMainPoster.schedule(mResetRunnable);
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
        mOriginalPath = null;
        mPlayerConfig = null;
        mUri = null;
        isFastStart = true;
        mHeaders = null;
        mSeekWhenPrepared = 0;
        mVideoRotationDegree = 0;
        mVideoHeight = 0;
        mVideoWidth = 0;
    }

    private void resetInternal() {
        // Plugins are told the view is being reused after the release has been posted.
        release(false);
        mPluginProxy.onReuse();
    }

    /**
     * 重置播放器超出播放上限
     */
    public void resetOverMaxSize() {
        mMainPoster.schedule(mOverMaxSizeRunnable);
    }

    private void resetOverMaxSizeInternal() {
        // A player that MiniVideoManager treats as shared is left alone.
        if (MiniVideoManager.getInstance().isSharedPlayer(mMediaPlayer)) {
            return;
        }
        if (this.mMediaPlayer != null) {
            // The position is saved so that a later start() reopens and onPrepared seeks back to
            // it.
            this.mSeekWhenPrepared = (int) this.mMediaPlayer.getCurrentPosition();
        }
        mPluginProxy.onReleaseIrresistible();
        release(true);
        // These states are set right after posting the release, and startInternal uses them to
        // decide to reopen.
        mCurrentState = STATE_RELEASE_IRRESISTIBLE_FACTOR;
        mTargetState = STATE_RELEASE_IRRESISTIBLE_FACTOR;
        isFastStart = true;
    }

    /**
     * 设置播放音量
     */
    public void setVolume(float left, float right) {
        // Both values are stored and applied by the posted runnable; with no player at that point,
        // nothing happens.
        mLeftVolume = left;
        mRightVolume = right;
        mMainPoster.schedule(mVolumeRunnable);
    }

    public void setMute(boolean mute) {
        // Muting goes through the render view and is not stored, so it only takes effect when both
        // a player and a render view exist.
        if (mMediaPlayer != null && mRenderView != null) {
            mRenderView.muteOrUnmuteAudio(mute);
        }
    }

    private void setVolumeInternal() {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(mLeftVolume, mRightVolume);
        }
    }

    /**
     * 设置播放画面相对于原来播放框的偏移量
     */
    public void setTranslationYRatio(float ratio) {
        // Shifts only the first child, and only when it is a render view taller than this layout
        // and the ratio is positive. Example: child 2000 px, layout 1600 px, ratio 0.5 gives (400
        // / 2) * 0.5 = 100 px downward.
        mTranslationYRatio = ratio;
        final View view = getChildAt(0);
        if (view != null
                && view instanceof IRenderView
                && mTranslationYRatio > 0
                && view.getHeight() > getHeight()) {
            view.setTranslationY((int) (((view.getHeight() - getHeight()) / 2 * mTranslationYRatio)));
        }
    }

    /**
     * Each plugin gets this view as its state machine and config provider before it is registered.
     */
    public void registerPlugin(IMediaPlayerPlugin plugin) {
        if (plugin == null) {
            return;
        }
        plugin.setVideoStateMachine(this);
        plugin.setPlayerConfigObtainCallback(this);
        mPluginProxy.register(plugin);
    }

    public void unregisterPlugin(String name) {
        mPluginProxy.unregister(name);
    }

    public void unregisterPlugin(IMediaPlayerPlugin plugin) {
        if (plugin == null) {
            return;
        }
        mPluginProxy.unregister(plugin);
        plugin.setVideoStateMachine(null);
        plugin.setPlayerConfigObtainCallback(null);
    }

    public IMediaPlayerPlugin getPlugin(String name) {
        return mPluginProxy.getPlugin(name);
    }

    public void injectPlayerConfig(PlayerConfig config) {
        // A null config simply clears it; a non-null one has its render style applied to the
        // current player right away.
        mPlayerConfig = config;
        if (mPlayerConfig == null) {
            return;
        }
        updateRenderStyle();
    }

    public PlayerConfig getPlayerConfig() {
        return mPlayerConfig;
    }

    /**
     * Adopts an externally supplied player and state directly; the listener binding is posted,
     * while the path and Uri are set at once.
     */
    public void mergeState(int state, IMediaPlayer mediaPlayer, String originalPath, Uri uri) {
        mCurrentState = state;
        mMediaPlayer = mediaPlayer;
        mMainPoster.schedule(mBindToMediaPlayerRunnable);
        mOriginalPath = originalPath;
        mUri = uri;
    }

    /**
     * Event kinds other than MediaEvent and PluginEvent are ignored.
     */
    public void mergeEvent(final AdvanceEvent event) {
        mMainPoster.schedule(new Runnable() {
            @Override
            public void run() {
                if (event instanceof MediaEvent) {
                    mergeMediaEvent((MediaEvent) event);
                } else if (event instanceof PluginEvent) {
                    mergePluginEvent((PluginEvent) event);
                }
            }
        });
    }

    /**
     * The application context is kept instead of the view's. One JobPoster is shared by the plugin
     * proxy and every player this view creates, and the retry plugin is registered like any other
     * plugin with mErrorListener as its way to report errors.
     */
    @UiThread
    private void init(Context context, AttributeSet attrs) {
        this.mAppContext = context.getApplicationContext();
        mJobPoster = new JobPoster();
        mPluginProxy = new PluginProxy(mJobPoster);
        mMainPoster = new MainPoster();
        mVideoWidth = 0;
        mVideoHeight = 0;
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
        mRetryPlugin = new RetryPlugin(mErrorListener);
        registerPlugin(mRetryPlugin);
    }

    /**
     * Returns null when no path is set; otherwise plugins see the path before it is parsed into
     * the Uri.
     */
    private Uri prepareProxy() {
        if (TextUtils.isEmpty(mOriginalPath)) {
            return null;
        }
        String path = mOriginalPath;
        obtainPlayerConfig();
        mPluginProxy.prepareProxy(path);

        if (!TextUtils.isEmpty(path)) {
            return Uri.parse(path);
        } else if (!TextUtils.isEmpty(mOriginalPath)) {
            return Uri.parse(mOriginalPath);
        }

        return null;
    }

    /**
     * When adopting fails, the UUID and the source flag are cleared so the next open does not try
     * sharing again.
     */
    private boolean handleSharedElement(PlayerConfig config) {
        if (config != null && !TextUtils.isEmpty(config.sharedPlayerUUID)) {
            ShareElement shareElement = MediaPlayerProxy.getSharedElement(config.sharedPlayerUUID);
            boolean succeed = mergeSharedVideoState(null, shareElement);
            if (succeed) {
                return true;
            } else {
                config.sharedPlayerUUID = null;
                config.sourceSharedPlayer = false;
            }
        }
        return false;
    }

    /**
     * A pending PLAYING target posts start(). Otherwise, with fast start on, the player not
     * running and the caller idle or paused, the muted warm-up begins. The IDLE check skips the
     * warm-up if a reset already happened.
     */
    private void preparedContinue(IMediaPlayer mediaPlayer) {
        if (mTargetState == STATE_PLAYING) {
            start();
        } else if (mCurrentState != STATE_IDLE && isFastStart && mediaPlayer != null && !mediaPlayer.isPlaying() &&
                (mTargetState == STATE_IDLE || mTargetState == STATE_PAUSED)) {
            prepareFirstFrame(mediaPlayer);
        }
    }

    /**
     * Starts muted so the first frame gets rendered. The info listener's first-frame branch then
     * calls renderedFirstFrame, which pauses it again.
     */
    private void prepareFirstFrame(IMediaPlayer mp) {
        if (mp == null) {
            return;
        }
        try {
            mp.setVolume(0, 0);
            mp.start();
            mCurrentState = STATE_PREPARING_FIRST_FRAME;
        } catch (Exception e) {
            PlayerLog.e(e);
        }
    }

    /**
     * Pauses on the first frame and restores full volume, leaving the view in the state that marks
     * a completed warm-up.
     */
    private void renderedFirstFrame(IMediaPlayer mp) {
        if (mp == null) {
            return;
        }
        try {
            mp.pause();
            mp.setVolume(1, 1);
            mCurrentState = STATE_PREPARED_FIRST_FRAME;
        } catch (Exception e) {
            PlayerLog.e(e);
        }
    }

    /**
     * All seven callbacks are routed to this view's listeners. The player's render view is taken
     * from any previous parent and added here full size, which is what makes a shared player
     * appear in this view.
     */
    private void bindToMediaPlayer() {
        IMediaPlayer mp = mMediaPlayer;
        if (mp == null) {
            return;
        }
        mp.setOnPreparedListener(mPreparedListener);
        mp.setOnVideoSizeChangedListener(mSizeChangedListener);
        mp.setOnCompletionListener(mCompletionListener);
        mp.setOnErrorListener(mErrorListener);
        mp.setOnInfoListener(mInfoListener);
        mp.setOnBufferingUpdateListener(mBufferingUpdateListener);
        mp.setOnOverMaxPlayerCountListener(mOverMaxSizeListener);

        updateRenderStyle();
        View view = mp.getVideoView();
        if (null != view && view instanceof CyberRenderView) {
            mRenderView = ((CyberRenderView) view);
            mRenderView.setRotationCallback(mRotationCallback);
            if (mRenderView.getParent() != null) {
                ((RelativeLayout) mRenderView.getParent()).removeView(mRenderView);
            }
            this.addView(mRenderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private void updateRenderStyle() {
        // Needs both a config and a player; injectPlayerConfig and bindToMediaPlayer call this so
        // whichever arrives second applies the style.
        if (mPlayerConfig != null && mMediaPlayer != null) {
            mMediaPlayer.setRenderStyle(mPlayerConfig.renderStyle);
        }
    }

    /**
     * Event 1 replays onPrepared, 2 replays a size change with four Integer arguments, and 3
     * replays an info callback with two. Events whose arguments have other types are dropped.
     */
    private void mergeMediaEvent(MediaEvent event) {
        if (event.event == 1) {
            mPreparedListener.onPrepared(mMediaPlayer);
        } else if (event.event == 2
                && event.arg1 instanceof Integer && event.arg2 instanceof Integer
                && event.arg3 instanceof Integer && event.arg4 instanceof Integer) {
            mSizeChangedListener.onVideoSizeChanged(mMediaPlayer, (int) event.arg1, (int) event.arg2, (int) event.arg3, (int) event.arg4);
        } else if (event.event == 3
                && event.arg1 instanceof Integer && event.arg2 instanceof Integer) {
            mInfoListener.onInfo(mMediaPlayer, (int) event.arg1, (int) event.arg2);
        }
    }

    /**
     * Events 1, 2 and 4 need a String path and 3 needs an IMediaPlayer; anything else is ignored.
     */
    private void mergePluginEvent(PluginEvent event) {
        if (event.event == 1 && event.arg0 instanceof String) {
            mPluginProxy.setVideoPath((String) event.arg0);
        } else if (event.event == 2 && event.arg0 instanceof String) {
            mPluginProxy.ensureVideoPath((String) event.arg0);
        } else if (event.event == 4 && event.arg0 instanceof String) {
            mPluginProxy.prepareProxy((String) event.arg0);
        } else if (event.event == 3 && event.arg0 instanceof IMediaPlayer) {
            mPluginProxy.openVideo((IMediaPlayer) event.arg0);
        }
    }

    /**
     * Reports the player's render view's measured width, or 0 when there is no player or no view.
     */
    public int getRendViewMeasureWidth() {
        if (mMediaPlayer != null && mMediaPlayer.getVideoView() != null) {
            return mMediaPlayer.getVideoView().getMeasuredWidth();
        }
        return 0;
    }

    public int getRendViewMeasureHeight() {
        if (mMediaPlayer != null && mMediaPlayer.getVideoView() != null) {
            return mMediaPlayer.getVideoView().getMeasuredHeight();
        }
        return 0;
    }


    /**
     * Showing is posted and applies the stored rotation flag; hiding turns the sensor off
     * immediately.
     */
    public void notifyShow(boolean isShow) {
        if (isShow) {
            mMainPoster.schedule(new Runnable() {
                @Override
                public void run() {
                    if (mRenderView != null && mPlayerConfig != null) {
                        mRenderView.sensorRotation(mPlayerConfig.isRoationEnable);
                    }
                }
            });
        } else if (mRenderView != null) {
            mRenderView.sensorRotation(false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the plugins are destroyed here; the player is not released by detaching.
        if (mPluginProxy != null) {
            mPluginProxy.destroy();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        // Plugins are notified after the view's own visibility has changed.
        super.setVisibility(visibility);
        if (mPluginProxy != null) {
            mPluginProxy.onVisibleChanged(visibility);
        }
    }

    /**
     * This method and the two seek checks below report true unconditionally, so a MediaController
     * always offers pause and seeking.
     */
    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

}
