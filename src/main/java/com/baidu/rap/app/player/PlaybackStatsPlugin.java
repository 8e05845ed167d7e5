/*
 * Turns a video player's lifecycle callbacks into playback statistics for a PlayerEventListener:
 * init, prepared, first frame, play start and end, auto-repeat, errors and loading stalls. Every
 * report is posted through mMainPoster, with the values it needs copied into finals at posting
 * time. Visibility from notifyShow gates most reports. The initReported, prepared and
 * firstFrameReported flags let each event be reported once per visible period, and hiding resets
 * them so the next show reports again. Stalls are measured by snapshotting the position, checking
 * later whether it moved, and timing from then until reportLoadingTime posts a LoadingTimeTask.
 */
package com.baidu.rap.app.player;

import android.text.TextUtils;

import com.baidu.cyberplayer.sdk.CyberPlayerManager;
import com.baidu.minivideo.player.foundation.plugin.protocol.IMediaPlayerStateCallback;
import com.baidu.minivideo.player.foundation.plugin.protocol.MediaPlayerPluginAdapter;
import com.baidu.minivideo.player.foundation.plugin.protocol.MediaPlayerStateIdentifier;
import com.baidu.minivideo.player.foundation.plugin.protocol.OnRetryInfoCallback;
import com.baidu.minivideo.player.foundation.plugin.strategy.IPagerPluginStrategy;
import com.baidu.minivideo.player.foundation.schedule.MainPoster;
import com.baidu.minivideo.player.utils.PlayerUtils;
import com.baidu.rap.Application;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlaybackStatsPlugin extends MediaPlayerPluginAdapter implements IPagerPluginStrategy {
    /**
     * Set by prepareProxy from the cyber player's cache lookup and cleared on reuse; it is copied
     * into init, first-frame and loading reports.
     */
    private volatile boolean hasCache = true;
    private volatile boolean prepared;
    private volatile boolean replaying = false;
    private volatile boolean fromPreload = false;
    private IMediaPlayerStateCallback stateCallback;
    private String videoPath;
    private String dataSource;
    private PlayerEventListener listener;
    private OnRetryInfoCallback retryInfoCallback;
    private int playCount = 0;
    /**
     * -1 means no play session is open; start sets it to the time of the first start and
     * reportPlayEnd resets it.
     */
    private long playStartTime = -1;
    /**
     * Zero means no stall is being timed; otherwise it holds the time at which the position was
     * seen to stand still.
     */
    private long loadStartTime;
    private volatile boolean renderStarted;
    private volatile boolean buffering;
    /**
     * The position snapshot taken by scheduleLoadingCheck, which positionChecker compares against
     * the current position.
     */
    private volatile long lastPosition;
    private volatile boolean background;
    private volatile boolean visible;
    private volatile boolean firstFrameReported;
    private volatile boolean initReported;
    private int firstFrameExtra;
    /**
     * Set when the view is hidden; once set, it lets loading checks run for shared-position
     * players too.
     */
    private boolean stopped;
    /**
     * Set by errorRetry and cleared on reuse; carried into loading logs.
     */
    private boolean retried;

    private LoadingTimeTask loadingTimeTask;

    /**
     * Starts the stall timer only while visible and only if the position has not moved since the
     * snapshot. If playback advanced, no loading time is recorded.
     */
    private Runnable positionChecker = new Runnable() {
        @Override
        public void run() {
            if (!visible) {
                return;
            }
            long pos = MediaPlayerStateIdentifier.getCurrentPosition(stateCallback);
            if (pos != lastPosition) {
                return;
            }
            loadStartTime = System.currentTimeMillis();
        }
    };

    public PlaybackStatsPlugin(PlayerEventListener listener, OnRetryInfoCallback callback) {
        this.listener = listener;
        this.retryInfoCallback = callback;
        // Creates the poster that every listener callback in this class is scheduled on.
        mMainPoster = new MainPoster();
    }

    @Override
    public void setVideoStateMachine(IMediaPlayerStateCallback callback) {
        this.stateCallback = callback;
    }

    @Override
    public void ensureVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    @Override
    public void openVideo(IMediaPlayer mediaPlayer) {
        // While visible, init is reported once for a non-empty path; while hidden, initReported is
        // cleared so the next show reports it.
        if (this.visible) {
            if (!this.initReported && !TextUtils.isEmpty(videoPath)) {
                initReported = true;
                reportInit();
            }
            if (background) {
                scheduleLoadingCheck();
            }
        } else {
            initReported = false;
        }
        if (mediaPlayer != null) {
            dataSource = mediaPlayer.getDataSource();
        }
    }

    @Override
    public void prepareProxy(String videoPath) {
        hasCache = CyberPlayerManager.hasCacheFile(videoPath);
    }

    @Override
    public void onPrepared() {
        // If prepared arrives while hidden, prepared stays false, and notifyShow delivers
        // onPrepared when the view becomes visible.
        if (visible) {
            prepared = true;
            notifyPrepared();
        } else {
            prepared = false;
        }
    }

    @Override
    public void start() {
        replaying = false;
        // Starting playback closes any open stall measurement.
        reportLoadingTime();

        // The session start time is kept across repeated starts, while playCount counts each
        // start. For example, start, start, pause gives onPlayEnd(time since the first start, 2).
        if (playStartTime == -1) {
            playStartTime = System.currentTimeMillis();
        }

        playCount++;
        if (mMainPoster == null || listener == null) {
            return;
        }
        // The count is copied so the posted runnable reports the value at this call, not a later
        // one.
        final int playCount = this.playCount;
        mMainPoster.schedule(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPlayStart(playCount);
                }
            }
        });
    }

    @Override
    public void shareStart() {
        start();
    }

    @Override
    public void onLoop() {
        if (mMainPoster == null || listener == null) {
            return;
        }
        mMainPoster.schedule(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAutoRepeated();
                }
            }
        });
    }

    @Override
    public void onReuse() {
        super.onReuse();
        hasCache = false;
        videoPath = "";
        dataSource = "";
        retried = false;
    }

    @Override
    public void onInfo(int what, int extra, boolean fromNative) {
        // Code 904 is handled as the first rendered frame: it ends stall timing, marks rendering
        // started and keeps extra for the first-frame report.
        if (what == 904) {
            reportLoadingTime();
            renderStarted = true;
            firstFrameExtra = extra;
            // When hidden, the first-frame report is deferred to notifyShow, which checks
            // renderStarted and firstFrameReported.
            if (!visible) {
                firstFrameReported = false;
            } else if (!firstFrameReported){
                firstFrameReported = true;
                reportFirstFrame();
            }
        }
        // 701: 缓冲开始, 702: 缓冲结束
        if (what == 701 && visible) {
            buffering = true;
            scheduleLoadingCheck();
        } else if (what == 702 && visible) {
            buffering = false;
            reportLoadingTime();
        }
    }

    @Override
    public void onError(IMediaPlayer mediaPlayer, boolean fromNative, final int errorCode, final int errorWhat,
                               final int errorExtra) {
        // Errors flagged as native, and codes -38 and 38, are dropped without any report.
        if (fromNative || mMainPoster == null || listener == null || errorCode == -38 || errorCode == 38) {
            return;
        }
        final PlayerEventListener listener = this.listener;
        final OnRetryInfoCallback retryInfoCallback = this.retryInfoCallback;
        mMainPoster.schedule(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // The details sent to the listener come from retryInfoCallback, not from this
                    // method's arguments. Without a callback, zeros, empty strings and false are
                    // sent.
                    listener.onError(retryInfoCallback != null ? retryInfoCallback.getErrorCode() : 0,
                            retryInfoCallback != null ? retryInfoCallback.getErrorWhat() : 0,
                            retryInfoCallback != null ? retryInfoCallback.getErrorExtra() : 0,
                            retryInfoCallback != null ? retryInfoCallback.getErrorMsg() : "",
                            retryInfoCallback != null ? retryInfoCallback.isFromCache() : false,
                            retryInfoCallback != null ? retryInfoCallback.getPosition() : 0,
                            retryInfoCallback != null ? retryInfoCallback.getRetryMsg() : "");
                }
            }
        });
    }

    @Override
    public void errorRetry(int errorRetryCount, int errorCode, int errorWhat, String errorMsg, int errorExtra) {
        // Only marks that a retry happened; the flag is reported with later loading logs.
        retried = true;
    }

    @Override
    protected void clear() {
        // Resets per-playback counters and flags. The source-related fields hasCache, videoPath,
        // dataSource and retried are reset in onReuse instead.
        renderStarted = false;
        firstFrameReported = false;
        buffering = false;
        playStartTime = -1;
        playCount = 0;
        firstFrameExtra = 0;
        lastPosition = 0;
    }

    @Override
    public void release() {
        // An open play session is closed and reported before the base release runs.
        if (playStartTime != -1) {
            reportPlayEnd();
            firstFrameReported = false;
        }
        super.release();
    }

    @Override
    public void destroy() {
        // A stall still being timed while visible is reported before the base destroy runs.
        if (loadStartTime != 0 && visible) {
            reportLoadingTime();
        }
        super.destroy();
    }

    @Override
    public void pause() {
        // Pausing ends the play session and closes any open stall measurement, so resuming opens a
        // fresh session through start.
        if (playStartTime != -1) {
            reportPlayEnd();
        }
        if (loadStartTime != 0 && visible) {
            reportLoadingTime();
        }
    }

    @Override
    public void notifyShow(boolean visible, boolean background) {
        this.visible= visible;
        this.background = background;
        if (visible) {
            if (!initReported && !TextUtils.isEmpty(videoPath)) {
                initReported = true;
                reportInit();
            }

            // Delivers an onPrepared that was held back in onPrepared because the view was hidden.
            if (!prepared) {
                prepared = true;
                notifyPrepared();
            }
            // Loading checks run only in the foreground, and only while buffering or before the
            // first frame has rendered.
            if ((buffering || !renderStarted) && !background) {
                scheduleLoadingCheck();
            }
            // A first frame that rendered while hidden is reported now. The stall is closed first
            // so its time ends at the moment of showing.
            if (renderStarted && !firstFrameReported) {
                reportLoadingTime();

                firstFrameReported = true;
                reportFirstFrame();
            }
        } else {
            // Hiding resets the once-per-show flags, ends the play session and flushes any stall
            // measurement.
            firstFrameReported = false;
            initReported = false;
            stopped = true;
            reportPlayEnd();
            reportLoadingTime();
        }
    }

    private void notifyPrepared() {
        if (mMainPoster == null || listener == null) {
            return;
        }
        mMainPoster.schedule(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPrepared();
                }
            }
        });
    }

    private void reportInit() {
        if (mMainPoster == null || listener == null) {
            return;
        }
        final String videoPath = this.videoPath;
        final boolean hasCache = this.hasCache;
        final PlayerEventListener listener = this.listener;
        mMainPoster.schedule(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInitToTryplayForLog(videoPath, hasCache);
                }
            }
        });
    }

    private void reportFirstFrame() {
        if (mMainPoster == null || listener == null) {
            return;
        }
        final PlayerEventListener listener = this.listener;
        final OnRetryInfoCallback retryInfoCallback = this.retryInfoCallback;
        mMainPoster.schedule(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFirstFrame(hasCache, firstFrameExtra, retryInfoCallback != null ? retryInfoCallback.getRetryMsg() : "");
                }
            }
        });

    }

    private void reportPlayEnd() {
        // Without an open session there is nothing to report. A start time of 0 yields a duration
        // of 0.
        if (playStartTime == -1 || mMainPoster == null || listener == null) {
            return;
        }
        long duration = playStartTime != 0 ? System.currentTimeMillis() - playStartTime : 0;
        final int playCount = this.playCount;
        // The session is reset before posting, so pause followed by hide reports the end only
        // once.
        this.playStartTime = -1;
        this.playCount = 0;
        final long finalDuration = duration;
        final PlayerEventListener listener = this.listener;
        mMainPoster.schedule(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPlayEnd(finalDuration, playCount);
                }
            }
        });
    }

    private void scheduleLoadingCheck() {
        if (mMainPoster == null) {
            return;
        }
        // Cancels any pending check and any pending loading log and zeroes loadStartTime, so a new
        // measurement replaces the previous one.
        mMainPoster.removeCallbacks(positionChecker);
        mMainPoster.removeCallbacks(loadingTimeTask);
        loadStartTime = 0;
        if (!visible) {
            return;
        }
        // Shared-position players are not checked until the view has been hidden once.
        if (listener != null && listener.isSharedPosPlayer() && !stopped) {
            return;
        }
        // In a resting state, or at position 0, the check waits 300 ms; otherwise it runs on the
        // next post. For example, if playing at 5000 ms and still at 5000 when the checker runs,
        // timing starts then.
        boolean isInRestingPositionState = MediaPlayerStateIdentifier.isInCompletedState(stateCallback)
                || MediaPlayerStateIdentifier.isInPreparingState(stateCallback)
                || MediaPlayerStateIdentifier.isInIdleState(stateCallback)
                || MediaPlayerStateIdentifier.isInPreparedState(stateCallback)
                || MediaPlayerStateIdentifier.getCurrentPosition(stateCallback) == 0;

        lastPosition = MediaPlayerStateIdentifier.getCurrentPosition(stateCallback);
        mMainPoster.scheduleDelay(positionChecker, isInRestingPositionState ? 300 : 0);
    }

    private void reportLoadingTime() {
        if (mMainPoster == null) {
            return;
        }
        // Cancels the pending checker; a log is produced only if timing had actually started.
        mMainPoster.removeCallbacks(positionChecker);
        if (loadStartTime > 0) {
            long loadStartTime = this.loadStartTime;
            // Zeroed before posting so each measurement is logged at most once. For example, a
            // start at 1000 and a report at 1850 give 850 ms.
            this.loadStartTime = 0;
            if (listener != null) {
                final long loadingTime = System.currentTimeMillis() - loadStartTime;
                final int position = MediaPlayerStateIdentifier.getCurrentPosition(stateCallback);
                final String dataSource = this.dataSource;
                final int playCount = this.playCount;
                final boolean hasCache = this.hasCache;
                final PlayerEventListener listener = this.listener;

                // Replaces any loading log still waiting to run, so only the newest measurement is
                // delivered.
                mMainPoster.removeCallbacks(loadingTimeTask);
                if (retryInfoCallback != null) retryInfoCallback.getPosition();
                loadingTimeTask = new LoadingTimeTask(
                        listener,
                        position, playCount,
                        dataSource,loadingTime,
                        hasCache,
                        PlayerUtils.isSDCardAvailable(Application.getApplicationInstance()),
                        retried,
                        replaying,
                        fromPreload);
                mMainPoster.schedule(loadingTimeTask);
            }
        }
    }

    /**
     * An immutable snapshot of the stall's context, taken when it ended, so later changes to the
     * plugin's fields cannot alter the posted log.
     */
    private class LoadingTimeTask implements Runnable
    {
        final PlayerEventListener listener;
        final long position;
        final int playCount;
        final String dataSource;
        final long loadDuration;
        final boolean hasCache;
        final boolean sdcardAvailable;
        final boolean retried;
        final boolean restarted;
        final boolean fromPreload;

        public LoadingTimeTask(PlayerEventListener listener,
                               long position,
                               int playCount,
                               String dataSource,
                               long loadDuration,
                               boolean hasCache,
                               boolean sdcardAvailable,
                               boolean retried,
                               boolean restarted,
                               boolean fromPreload)
        {
            this.listener = listener;
            this.position = position;
            this.playCount = playCount;
            this.dataSource = dataSource;
            this.loadDuration = loadDuration;
            this.hasCache = hasCache;
            this.sdcardAvailable = sdcardAvailable;
            this.retried = retried;
            this.restarted = restarted;
            this.fromPreload = fromPreload;
        }

        @Override
        public void run() {
            // The first argument is true when the stall happened at position 0; nothing is logged
            // without a data source.
            if (listener != null && dataSource != null) {
                listener.onLoadingTimeLog(position == 0, position, playCount, dataSource, loadDuration, hasCache,
                        sdcardAvailable,
                        retried,
                        restarted,
                        fromPreload);
            }
        }
    }
}
