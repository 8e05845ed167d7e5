/*
 * Preloads one video before a player container takes it over. setVideoPath queues plugin events,
 * schedules the open on a JobPoster, and arms a 7-second timeout. The open step builds a
 * MediaPlayerProxy and sets its data source. On prepare the video starts muted, and on info 904 it
 * pauses, restores volume, and posts the first-frame state to the main thread. Plugin events reach
 * the event listener immediately when one is set and are buffered otherwise. Media events are only
 * buffered and get replayed on the main thread after the state callback. release tears everything
 * down on the job poster.
 */
package com.baidu.minivideo.player.foundation.advance;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.baidu.minivideo.player.engine.MediaPlayerProxy;
import com.baidu.minivideo.player.engine.PlayerConfig;
import com.baidu.minivideo.player.foundation.schedule.JobPoster;
import com.baidu.minivideo.player.foundation.schedule.MainPoster;
import com.baidu.minivideo.player.utils.PlayerLog;

import java.util.LinkedList;
import java.util.Queue;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 *
 * This class used to preloading media resource before it is handed over to a player container.
 *
 * There are only two necessary interface to use, then transfer to player container
 * <pre>
 * {@linkplain AdvanceMediaPlayer#setListener(OnSyncMediaStateListener, OnSyncMediaEventListener)}
 * {@linkplain AdvanceMediaPlayer#release()}
 * </pre>
 */
public class AdvanceMediaPlayer {

    /**
     * Codes 7 and 8 track the muted start and the pause at the first frame. Only 8 and -1 are ever
     * reported to OnSyncMediaStateListener.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;

    private static final int STATE_PREPARING_FIRST_FRAME = 7;
    private static final int STATE_PREPARED_FIRST_FRAME = 8;

    private volatile int mCurrentState = STATE_IDLE;

    private Context mAppContext;
    private IMediaPlayer mMediaPlayer = null;
    private volatile PlayerConfig mPlayerConfig;

    private String mOriginalPath;
    private Uri mUri;

    private MainPoster mMainPoster;
    private JobPoster mJobPoster;

    private volatile OnSyncMediaStateListener mOnSyncMediaStateListener;
    private volatile OnSyncMediaEventListener mOnSyncMediaEventListener;

    private Queue<MediaEvent> mMediaEventQueue;
    private Queue<PluginEvent> mPluginEventQueue;

    /**
     * Only the application context is kept, not the context that was passed in.
     */
    public AdvanceMediaPlayer(Context context) {
        mAppContext = context.getApplicationContext();
        mMediaEventQueue = new LinkedList<>();
        mPluginEventQueue = new LinkedList<>();

        mJobPoster = new JobPoster();
        mMainPoster = new MainPoster();
    }

    /**
     * Same as  MediaPlayer or IMediaPlayer
     * @param path
     * @return true: the path is new and opening the video is scheduled.
     */
    public boolean setVideoPath(String path) {
        // A path that is the same as the current one, or empty, returns false and queues nothing.
        // SET_VIDEO_PATH and ENSURE_VIDEO_PATH are offered before the state resets to IDLE.
        if (!TextUtils.equals(path, mOriginalPath) && !TextUtils.isEmpty(path)) {
            PluginEvent event = new PluginEvent(PluginEvent.EVENT_SET_VIDEO_PATH);
            event.arg0 = path;
            offer(event);

            event = new PluginEvent(PluginEvent.EVENT_ENSURE_VIDEO_PATH);
            event.arg0 = path;
            offer(event);

            mOriginalPath = path;
            mCurrentState = STATE_IDLE;
            openVideo();

            // 7 * 1000L is 7000 ms. The timeout is cancelled in onPrepared or release, and
            // otherwise it reports an error.
            mJobPoster.scheduleDelay(mPreparingTimeoutRunnable, 7 * 1000L);
            return true;
        }
        return false;
    }

    private void openVideo() {
        mJobPoster.schedule(mOpenVideoRunnable);
    }

    private Runnable mOpenVideoRunnable = new Runnable() {
        @Override
        public void run() {
            openVideoInternal();
        }
    };

    /**
     * Runs on the job poster. A path cleared in the meantime makes prepareProxy return null, so
     * nothing opens.
     */
    private void openVideoInternal() {
        Uri uri = prepareProxy();
        if (uri == null) {
            return;
        }

        mUri = uri;
        openVideoInternal2(mPlayerConfig);
    }

    /**
     * Also creates mPlayerConfig, which openVideoInternal2 reads next, and offers PREPARE_PROXY
     * with the path before the path is parsed into a Uri.
     */
    private Uri prepareProxy() {
        if (TextUtils.isEmpty(mOriginalPath)) {
            return null;
        }

        String path = mOriginalPath;
        obtainPlayerConfig();

        PluginEvent event = new PluginEvent(PluginEvent.EVENT_PREPARE_PROXY);
        event.arg0 = path;
        offer(event);

        Uri uri = null;
        if (!TextUtils.isEmpty(path)) {
            uri = Uri.parse(path);
        } else if (!TextUtils.isEmpty(mOriginalPath)) {
            uri = Uri.parse(mOriginalPath);
        }
        return uri;
    }

    private PlayerConfig obtainPlayerConfig() {
        if (mPlayerConfig == null) {
            mPlayerConfig = new PlayerConfig();
        }
        return mPlayerConfig;
    }

    /**
     * Any earlier player is released before a new proxy replaces it. An invalid proxy or any
     * Throwable sets STATE_ERROR and goes through mErrorListener with a null player, so the state
     * listener receives -1 with a null player.
     */
    private void openVideoInternal2(@NonNull PlayerConfig playerConfig) {
        if (mUri == null) {
            return;
        }

        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            mMediaPlayer = new MediaPlayerProxy(mAppContext,
                    playerConfig == null ? new PlayerConfig() : playerConfig, mJobPoster);

            if (!mMediaPlayer.isValid()) {
                mCurrentState = STATE_ERROR;
                mErrorListener.onError(null,-90004, -90004);
                return;
            }

            // Listeners are bound before setDataSource, so callbacks issued from that call onward
            // land in this class.
            bindToMediaPlayer();
            mMediaPlayer.setDataSource(mUri, null);
            mCurrentState = STATE_PREPARING;

            // OPEN_VIDEO carries the new player object in arg0.
            PluginEvent event = new PluginEvent(PluginEvent.EVENT_OPEN_VIDEO);
            event.arg0 = mMediaPlayer;
            offer(event);
        } catch (Throwable e) {
            PlayerLog.e(e);
            mCurrentState = STATE_ERROR;
            mErrorListener.onError(null, -90005, -90005);
        }
    }

    private void bindToMediaPlayer() {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.setOnPreparedListener(mPreparedListener);
        mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
        mMediaPlayer.setOnErrorListener(mErrorListener);
        mMediaPlayer.setOnInfoListener(mInfoListener);
    }

    private IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // The timeout is cancelled here, and PREPARED is only buffered; it reaches the event
            // listener later, in pollMediaEvent.
            mCurrentState = STATE_PREPARED;
            mJobPoster.removeCallbacks(mPreparingTimeoutRunnable);

            MediaEvent event = new MediaEvent(MediaEvent.EVENT_ON_PREPARED);
            event.arg0 = mp;
            offer(event);

            preparedContinue(mp);
        }
    };

    private IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
            MediaEvent event = new MediaEvent(MediaEvent.EVENT_ON_SIZE_CHANGED);
            event.arg0 = mp;

            event.arg1 = width;
            event.arg2 = height;
            event.arg3 = sar_num;
            event.arg4 = sar_den;
            offer(event);
        }
    };

    /**
     * Every info is buffered. Returning true marks it handled.
     */
    private IMediaPlayer.OnInfoListener mInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            MediaEvent event = new MediaEvent(MediaEvent.EVENT_ON_INFO);
            event.arg0 = mp;

            event.arg1 = what;
            event.arg2 = extra;
            offer(event);

            // 904: first frame rendered
            if (what == 904) {
                renderedFirstFrame(mp);
                // Reports mMediaPlayer, not the mp argument, together with state 8.
                scheduleInMain(STATE_PREPARED_FIRST_FRAME, mMediaPlayer);
            }

            return true;
        }
    };

    /**
     * Errors are not buffered. The state listener gets -1, and buffered media events are not
     * replayed.
     */
    private IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            mCurrentState = STATE_ERROR;
            scheduleInMain(STATE_ERROR, mp);

            return true;
        }
    };

    /**
     *  if media resource is prepared, then start video.
     * @param mediaPlayer
     */
    private void preparedContinue(IMediaPlayer mediaPlayer) {
        // A release or a new setVideoPath that happened before prepare leaves the state at IDLE,
        // so the muted start is skipped.
        if (mCurrentState == STATE_IDLE) {
            return;
        }

        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            prepareFirstFrame(mediaPlayer);
        }
    }

    /**
     * 准备第一帧， 做法是开始播放一帧后就暂停重的操作仅仅是为了缓存数据.
     * @param mp {@link IMediaPlayer}
     */
    private void prepareFirstFrame(IMediaPlayer mp) {
        // Starts at volume 0 so decoding and buffering begin without sound. The state moves to 7.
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
     * 准备好了一帧
     *
     * @param mp {@link IMediaPlayer}
     */
    private void renderedFirstFrame(IMediaPlayer mp) {
        // Pauses on the first rendered frame and restores full volume before state 8 is posted.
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
     * Runs on the job poster 7 s after setVideoPath unless onPrepared or release removed it. It
     * then sets STATE_ERROR through mErrorListener.
     */
    private Runnable mPreparingTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // alert error when MediaPlayer is not prepared within 7s.
            mErrorListener.onError(null, -20000, -20000);
        }
    };

    /**
     * Remember to call this, other than resource will be leak !!!!
     */
    public void release() {
        // The timeout is cancelled first so it cannot report an error during teardown, and the
        // teardown itself runs later on the job poster.
        mJobPoster.removeCallbacks(mPreparingTimeoutRunnable);
        mJobPoster.schedule(mReleaseRunnable);
    }

    private Runnable mReleaseRunnable = new Runnable() {
        @Override
        public void run() {
            releaseInternal();
        }
    };

    private void releaseInternal() {
        // Clearing mOriginalPath means a later setVideoPath with the same path is treated as new
        // again.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
        }

        synchronized (mMediaEventQueue) {
            mMediaEventQueue.clear();
        }
        synchronized (mPluginEventQueue) {
            mPluginEventQueue.clear();
        }

        mOnSyncMediaStateListener = null;
        mOnSyncMediaEventListener = null;

        mUri = null;
        mOriginalPath = null;
    }

    /**
     * Please release this after use, other than it will be leak.
     *<p>
     * @param onSyncMediaStateListener {@link OnSyncMediaStateListener}
     * @param onSyncMediaEventListener {@link OnSyncMediaEventListener}
     */
    @MainThread
    public void setListener(OnSyncMediaStateListener onSyncMediaStateListener, OnSyncMediaEventListener onSyncMediaEventListener) {
        // scheduleInMain posts nothing when no state listener is set. So if the first frame or an
        // error came first, the state is re-posted here. Example: frame 904 arrives with no
        // listener, state becomes 8, and this call then posts 8. Buffered plugin events are
        // flushed in order as soon as an event listener is given.
        mOnSyncMediaStateListener = onSyncMediaStateListener;
        mOnSyncMediaEventListener = onSyncMediaEventListener;

        if (mOnSyncMediaEventListener != null) {
            pollPluginEvent();
        }

        if (mCurrentState == STATE_PREPARED_FIRST_FRAME && mOnSyncMediaStateListener != null) {
            scheduleInMain(STATE_PREPARED_FIRST_FRAME, mMediaPlayer);
        } else if (mCurrentState == STATE_ERROR && mOnSyncMediaStateListener != null) {
            scheduleInMain(STATE_ERROR, mMediaPlayer);
        }
    }

    /**
     * When a listener is set, delivery happens synchronously on the calling thread while the lock
     * is held.
     */
    private void offer(PluginEvent event) {
        synchronized (mPluginEventQueue) {
            mPluginEventQueue.offer(event);
            pollPluginEvent();
        }
    }

    /**
     * Drains the whole queue, calling the listener under the queue lock.
     */
    private void pollPluginEvent() {
        OnSyncMediaEventListener listener = mOnSyncMediaEventListener;
        if (listener == null) {
            return;
        }

        synchronized (mPluginEventQueue) {
            do {
                PluginEvent event = mPluginEventQueue.poll();
                if (event == null) {
                    break;
                }
                listener.onSyncEvent(event);
            } while (true);
        }
    }

    /**
     * Media events are only buffered here. pollMediaEvent drains them after a state callback on
     * the main thread.
     */
    private void offer(MediaEvent event) {
        synchronized (mMediaEventQueue) {
            mMediaEventQueue.offer(event);
        }
    }

    /**
     * If the last replayed event is info 904, the event listener is dropped, so later plugin
     * events stay buffered until setListener is called again.
     */
    private void pollMediaEvent() {
        OnSyncMediaEventListener listener = mOnSyncMediaEventListener;
        if (listener == null) {
            return;
        }

        synchronized (mMediaEventQueue) {
            MediaEvent event;
            MediaEvent last = null;
            do {
                event = mMediaEventQueue.poll();
                if (event == null) {
                    break;
                }

                last = event;
                listener.onSyncEvent(event);
            } while (true);

            if (last != null && last.event == MediaEvent.EVENT_ON_INFO) {
                if (last.arg1 instanceof Integer
                        && (Integer) last.arg1 == 904) {
                    mOnSyncMediaEventListener = null;
                }
            }
        }
    }

    /**
     * The listener is captured when the job is posted, while mOriginalPath and mUri are read when
     * it runs. Afterwards the field is cleared, so a new state needs another setListener.
     */
    private void scheduleInMain(final int state, final IMediaPlayer player) {
        final OnSyncMediaStateListener onSyncMediaStateListener = mOnSyncMediaStateListener;
        if (onSyncMediaStateListener != null) {
            mMainPoster.schedule(new Runnable() {
                @Override
                public void run() {
                    onSyncMediaStateListener.onSync(state, player, mOriginalPath, mUri);
                    // On error the replay is skipped, so buffered media events stay queued.
                    if (state != STATE_ERROR) {
                        pollMediaEvent();
                    }
                    mOnSyncMediaStateListener = null;
                }
            });
        }
    }
}
