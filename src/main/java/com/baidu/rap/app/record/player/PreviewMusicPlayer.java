/*
 * Plays an original-vocal track and an optional accompaniment track together on two
 * ExoPlayer-wrapping players, using the file paths in a MusicData. setMusicData creates or resets
 * each player, sets its speed and source, and prepares it asynchronously. A prepared callback
 * shared by both players applies volumes according to mIsOriginal, seeks to the music start (or to
 * the position saved before a speed change) and raises isReady, which start, pause, restart and
 * seek calls check first. Video-driven seeks add the music start offset to a video position and
 * wrap past the track end. A player error destroys both players and, when mIsNeedReset is set,
 * reloads the same data.
 */
package com.baidu.rap.app.record.player;

import android.text.TextUtils;

import com.baidu.rap.app.andioprocessor.listener.OnSpeedCallback;
import com.baidu.rap.app.record.bean.MusicData;
import com.baidu.rap.app.record.player.exoplayer.QMExoWrapperMediaPlayer;
import com.baidu.rap.app.record.player.ijk.IMediaPlayer;
import com.baidu.rap.app.record.player.ijk.IPlayer;
import com.baidu.rap.app.record.utils.FileUtils;

/**
 * 负责播放原唱和伴奏
 */
public class PreviewMusicPlayer implements OnSpeedCallback {

    /**
     * Compared with the accompaniment's current position when the original track loops, to decide
     * whether the original should pause.
     */
    private static int MIN_TIME = 2000;
    public MusicData mMusicData;
    /**
     * Read by the completion callback: when true and no listener consumed the completion, the
     * player seeks back to the music start and plays again.
     */
    private boolean mIsLoop = true;
    // 播放器
    private QMExoWrapperMediaPlayer mPlayer;
    // 伴奏播放器
    private QMExoWrapperMediaPlayer mAccompanimentPlayer;
    private IPlayer.OnPlayerPlayStateListener mOnPlayerPlayStateListener;
    /**
     * Stored as a multiplier whose inverse becomes the playback speed, e.g. 1.25 gives a playback
     * speed of 0.8.
     */
    private float mSpeed = 1.0f;
    // 原唱音乐变速后重新设置音源时，如果有进度则seek到原位置
    private int mChangeSpeedSeekPosition = -1;
    /**
     * Shared by both players: setMusicData clears it and whichever player finishes preparing first
     * sets it, so it can be true while the other player is still preparing; onDestroy leaves it
     * unchanged.
     */
    private boolean isReady;
    private boolean mIsFromOnline;
    // 是否原唱
    private boolean mIsOriginal = true;
    /**
     * The accompaniment source is only loaded while this is true.
     */
    private boolean mIsKsongMode = true;
    // onComplete回调
    private OnCompletionListener mOnCompletionListener;
    // 准备完成回调
    private MediaPlayerListener mMediaPlayerListener;
    // 销毁回调
    private OnPlayerDestroyListener mOnPlayerDestroyListener;
    // 设置原唱/伴奏音量
    private float mBgVolume = 0.8f;
    /**
     * Applied to whichever track is not selected by mIsOriginal, while mBgVolume goes to the
     * selected one.
     */
    private float mRepairVolume = 0.8f;
    /**
     * Filled from the accompaniment when it prepares in original mode, and returned by the
     * duration getters when the matching player is null.
     */
    private long mDuration = 0;
    // 唱原唱时，首次准备完成，需要播放
    private boolean mIsNeedPlayOnPrepared;
    // 伴奏循环回调
    private OnAccompanyLoopingListener mOnAccopanyLoopingListener;
    // 播放器在错误时是否需要reset一下数据源
    private boolean mIsNeedReset;

    /**
     * Existing players are reset and reused, so the listeners attached in createPlayer and here
     * stay in place; when ksong mode is off or the accompaniment path is empty, an existing
     * accompaniment player is left untouched and not reloaded.
     */
    public void setMusicData(MusicData musicData, boolean isFromOnline) {
        this.mMusicData = musicData;
        this.isReady = false;
        this.mIsFromOnline = isFromOnline;
        if (this.mMusicData != null) {
            // With no original path the old original player would keep its previous source, so it
            // is released and cleared instead.
            if (TextUtils.isEmpty(musicData.bgOriginalLocalPath) && mPlayer != null) {
                release(mPlayer);
                mPlayer = null;
            }
            if (!TextUtils.isEmpty(this.mMusicData.bgAccompanimentLocalPath) && mIsKsongMode) {
                if (mAccompanimentPlayer == null) {
                    mAccompanimentPlayer = createPlayer();
                    mAccompanimentPlayer.setOnLoopingListener(() -> {
                        if (mOnAccopanyLoopingListener != null) {
                            mOnAccopanyLoopingListener.onLoop();
                        }
                        // 伴奏循环时原唱需要重新播放
                        if (mPlayer != null) {
                            mPlayer.start();
                        }
                    });
                } else {
                    resetPlayer(mAccompanimentPlayer);
                }
                setDataSource(mAccompanimentPlayer, mMusicData.bgAccompanimentLocalPath, mIsFromOnline);
            }
            if (!TextUtils.isEmpty(this.mMusicData.bgOriginalLocalPath)) {
                if (mPlayer == null) {
                    mPlayer = createPlayer();
                    mPlayer.setOnLoopingListener(new IMediaPlayer.OnLoopingListener() {
                        @Override
                        public void onLoop() {
                            // 原唱循环时，若伴奏已播放超过MIN_TIME则暂停原唱
                            if (mAccompanimentPlayer != null) {
                                // Together with the accompaniment's loop listener this makes the
                                // original wait at its loop point until the accompaniment loops
                                // and starts it again.
                                if (mAccompanimentPlayer.getCurrentPosition() > MIN_TIME) {
                                    mPlayer.pause();
                                }
                            }
                        }
                    });
                } else {
                    resetPlayer(mPlayer);
                }
                setDataSource(mPlayer, mMusicData.bgOriginalLocalPath, mIsFromOnline);
            }
        }
    }

    public void setmIsNeedReset(boolean need) {
        this.mIsNeedReset = need;
    }

    /**
     * Stops a playing player before reset so it can take a new data source.
     */
    private void resetPlayer(QMExoWrapperMediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
        }
    }

    /**
     * A path that is not an existing file is loaded only for online music, where it is passed
     * straight to the player; exceptions are swallowed, so a failed load leaves that player
     * unprepared and it never raises isReady.
     */
    private void setDataSource(QMExoWrapperMediaPlayer mExoWrapperMediaPlayer, String path, boolean isFromOnline) {
        if (mExoWrapperMediaPlayer != null) {
            if (!FileUtils.isExistFile(path)) {
                if (isFromOnline) {
                    try {
                        // Speed is set before the source so the new preparation already uses it.
                        mExoWrapperMediaPlayer.setPlaybackSpeed(1f / mSpeed);
                        mExoWrapperMediaPlayer.setDataSource(path);
                        mExoWrapperMediaPlayer.prepareAsync();

                    } catch (Exception e) {
                    }
                }
            } else {
                try {
                    mExoWrapperMediaPlayer.setPlaybackSpeed(1f / mSpeed);
                    mExoWrapperMediaPlayer.setDataSource(path);
                    mExoWrapperMediaPlayer.prepareAsync();

                } catch (Exception e) {
                }
            }
        }
    }

    private QMExoWrapperMediaPlayer createPlayer() {
        QMExoWrapperMediaPlayer mediaPlayer = new QMExoWrapperMediaPlayer();
        // Alias of this used by the lambdas to reach fields of this instance.
        PreviewMusicPlayer displayBgPlayer = this;
        // An error on either player releases both and nulls their fields; with mIsNeedReset the
        // same MusicData is reloaded, creating fresh players.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            PreviewMusicPlayer.this.onDestroy();
            if (mIsNeedReset) {
                PreviewMusicPlayer.this.setMusicData(mMusicData, mIsFromOnline);
            }
            return false;
        });
        // Runs once per player per preparation and each run sets the volumes of both players, but
        // it seeks and starts only the player that just prepared.
        mediaPlayer.setOnPreparedListener(mp -> {
            if (displayBgPlayer.mIsOriginal) {
                if (mPlayer != null) {
                    mPlayer.setVolume(displayBgPlayer.mBgVolume);
                }
                if (mAccompanimentPlayer != null) {
                    mAccompanimentPlayer.setVolume(displayBgPlayer.mRepairVolume);
                    // 以伴奏时长作为时长
                    setDuration(mAccompanimentPlayer);
                }
            } else {
                if (mPlayer != null) {
                    mPlayer.setVolume(displayBgPlayer.mRepairVolume);
                }
                if (mAccompanimentPlayer != null) {
                    mAccompanimentPlayer.setVolume(displayBgPlayer.mBgVolume);
                }
            }
            // The saved speed-change position is used only beyond the start and is cleared by the
            // first player to prepare, so the second seeks to the start; e.g. start 5000 and saved
            // 12000 gives 12000 then 5000, while saved 3000 gives 5000 for both.
            if (mChangeSpeedSeekPosition != -1 && mChangeSpeedSeekPosition > mMusicData.getStartPosition()) {
                mp.seekTo(mChangeSpeedSeekPosition);
                mChangeSpeedSeekPosition = -1;
            } else {
                mp.seekTo(mMusicData.getStartPosition());
            }
            if (displayBgPlayer.mIsNeedPlayOnPrepared) {
                mp.start();
                // Cleared after use, so only the first player to prepare is auto-started.
                displayBgPlayer.mIsNeedPlayOnPrepared = false;
            }
            displayBgPlayer.isReady = true;
            if (mMediaPlayerListener != null) {
                mMediaPlayerListener.onMediaPlayerPrepared(mp);
            }
        });
        // A listener returning true consumes the completion and skips the loop restart below.
        mediaPlayer.setOnCompletionListener(mediaPlayer1 -> {

            if (mOnCompletionListener != null) {
                if (mOnCompletionListener.onCompletion(mediaPlayer1)) {
                    return;
                }
            }

            if (mIsLoop) {
                mediaPlayer1.seekTo(displayBgPlayer.mMusicData.getStartPosition());
                mediaPlayer1.start();
            }
        });
        mediaPlayer.setOnPlayerPlayStateListener((mediaPlayer12, state) -> {
            if (mOnPlayerPlayStateListener != null) {
                mOnPlayerPlayStateListener.onStateChange(mediaPlayer12, state);
            }
        });
        mediaPlayer.setScreenOnWhilePlaying(false);
        mediaPlayer.setLooping(true);
        return mediaPlayer;
    }

    // 设置伴奏音量
    public void setAccompanimentPlayerVolume(float vol) {
        if (mAccompanimentPlayer != null) {
            mAccompanimentPlayer.setVolume(vol);
        }
    }

    // 设置原唱音量
    public void setPlayerVolume(float vol) {
        if (mPlayer != null) {
            mPlayer.setVolume(vol);
        }
    }

    // 重新开始
    public void reStart() {
        reStart(mAccompanimentPlayer);
        reStart(mPlayer);
    }

    /**
     * The accompaniment goes back to the music start while the original seeks to the given
     * position as passed, with no start offset added.
     */
    public void reStart(int position) {
        reStart(mAccompanimentPlayer);
        if (null != mPlayer && isReady) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            }
            mPlayer.seekTo(position);
            mPlayer.start();
        }
    }

    // 重新开始
    private void reStart(QMExoWrapperMediaPlayer mediaPlayer) {
        // Each player pauses first, then seeks to the music start and plays; nothing happens
        // before preparation or without music data.
        if (null != mediaPlayer && mMusicData != null && isReady) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.seekTo(mMusicData.getStartPosition());
            mediaPlayer.start();
        }
    }

    /**
     * The listener is told before release; with both fields nulled, later calls do nothing until
     * setMusicData builds new players.
     */
    public void onDestroy() {
        if (mOnPlayerDestroyListener != null) {
            mOnPlayerDestroyListener.onPlayerDestroy();
        }
        release(mAccompanimentPlayer);
        mAccompanimentPlayer = null;
        release(mPlayer);
        mPlayer = null;
    }

    private void release(QMExoWrapperMediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
    }

    public void setDuration(QMExoWrapperMediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            mDuration = mediaPlayer.getDuration();
        }
    }

    public long getDuration() {
        return mDuration;
    }

    /**
     * Falls back to the cached accompaniment duration when there is no original player.
     */
    public long getOriginalDuration() {
        if (mPlayer != null) {
            return mPlayer.getDuration();
        }
        return mDuration;
    }

    public long getBgDuration() {
        if (mAccompanimentPlayer != null) {
            return mAccompanimentPlayer.getDuration();
        }
        return mDuration;
    }

    public boolean getIsReady() {
        return isReady;
    }

    /**
     * Accompaniment is started before the original; each is skipped until isReady is set.
     */
    public void start() {
        start(mAccompanimentPlayer);
        start(mPlayer);
    }

    private void start(QMExoWrapperMediaPlayer exoWrapperMediaPlayer) {
        if (mMusicData != null && exoWrapperMediaPlayer != null && isReady) {
            exoWrapperMediaPlayer.start();
        }
    }

    public void pause() {
        pause(mAccompanimentPlayer);
        pause(mPlayer);
    }

    private void pause(QMExoWrapperMediaPlayer exoWrapperMediaPlayer) {
        // Only pauses a player that reports it is playing, and only once ready.
        if (null != exoWrapperMediaPlayer && exoWrapperMediaPlayer.isPlaying() && isReady) {
            exoWrapperMediaPlayer.pause();
        }
    }

    /**
     * 按视频进度恢复播放
     */
    public void onResumeByVideo(int position) {
        onResumeByVideo(mPlayer, position);
        onResumeByVideo(mAccompanimentPlayer, position);
    }

    private void onResumeByVideo(QMExoWrapperMediaPlayer exoWrapperMediaPlayer, int position) {
        //如果是原唱播放器，且进度超过时长，直接暂停
        if (exoWrapperMediaPlayer == mPlayer && exoWrapperMediaPlayer != null && position > mPlayer.getDuration() && isReady) {
            seekByVideo(mPlayer, 0);
            mPlayer.pause();
            return;
        }
        if (mMusicData != null && exoWrapperMediaPlayer != null && isReady) {
            // The position is clamped to the duration, e.g. 90000 on a 60000 track becomes 60000;
            // seekByVideo then gives a target of start plus 60000, clamps it to 60000 again and
            // seeks to the track end.
            if (position >= exoWrapperMediaPlayer.getDuration()) {
                position = (int) exoWrapperMediaPlayer.getDuration();
            }
            seekByVideo(exoWrapperMediaPlayer, position);
            if (position > exoWrapperMediaPlayer.getDuration()) {
                seekByVideo(exoWrapperMediaPlayer, 0);
                exoWrapperMediaPlayer.pause();
            } else {
                exoWrapperMediaPlayer.start();
            }
        }
    }

    /**
     * 设置播放时音乐音量
     *
     * @param volume 音量
     */
    public void setVolume(float volume) {
        // Stores the value as mBgVolume and applies it to the accompaniment in accompaniment mode,
        // otherwise to the original, which is also used when there is no accompaniment player.
        mBgVolume = volume;
        if (!mIsOriginal && mAccompanimentPlayer != null) {
            setVolume(mAccompanimentPlayer, volume);
        } else {
            setVolume(mPlayer, volume);
        }
    }

    /**
     * 设置修音时音乐音量
     *
     * @param volume 音量
     */
    public void setmRepairVolume(float volume) {
        // Applied to the accompaniment only, whatever mIsOriginal says; the original picks it up
        // on its next prepare when it is the unselected track.
        mRepairVolume = volume;
        if (mAccompanimentPlayer != null) {
            mAccompanimentPlayer.setVolume(mRepairVolume);
        }
    }

    private void setVolume(QMExoWrapperMediaPlayer mediaPlayer, float volume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public MusicData getMusicData() {
        return mMusicData;
    }

    public boolean isPlaying() {
        if (mPlayer != null) {
            return mPlayer.isPlaying();
        }
        return false;
    }

    public boolean isBgPlaying() {
        if (mAccompanimentPlayer != null) {
            return mAccompanimentPlayer.isPlaying();
        }
        return false;
    }

    public void seekByVideo(int position) {
        seekByVideo(mPlayer, position);
        seekByVideo(mAccompanimentPlayer, position);
    }

    // 原唱seek
    public void seekByOriginalVideo(int position) {
        seekByVideo(mPlayer, position);
    }

    // 伴奏seek
    public void seekByAccomayVideo(int position) {
        seekByVideo(mAccompanimentPlayer, position);
    }

    private void seekByVideo(QMExoWrapperMediaPlayer exoWrapperMediaPlayer, int position) {
        // An original-track position beyond its duration rewinds it to the music start and pauses
        // it; the recursive call with 0 takes the normal path.
        if (exoWrapperMediaPlayer == mPlayer && exoWrapperMediaPlayer != null && position > mPlayer.getDuration() && isReady) {
            seekByVideo(mPlayer, 0);
            mPlayer.pause();
            return;
        }
        if (mMusicData != null && exoWrapperMediaPlayer != null && isReady) {
            // 视频进度加上音乐起始位置
            int targetPosition = mMusicData.getStartPosition() + position;
            if (targetPosition < 0) {
                targetPosition = 0;
            } else if (position >= exoWrapperMediaPlayer.getDuration()) {
                targetPosition = (int) exoWrapperMediaPlayer.getDuration();
            }
            int seekPosition = 0;
            if (targetPosition > exoWrapperMediaPlayer.getDuration()) {
                // 超出时长时按循环取余
                if (exoWrapperMediaPlayer.getDuration() - mMusicData.getStartPosition() != 0) {
                    seekPosition = (int) (position % (exoWrapperMediaPlayer.getDuration() - mMusicData.getStartPosition())) + mMusicData.getStartPosition();
                }
            } else {
                seekPosition = targetPosition;
            }
            exoWrapperMediaPlayer.seekTo(seekPosition);
            // The seeked player is only set going while the accompaniment is playing, keeping both
            // tracks in step; otherwise it keeps its current play state.
            if (mAccompanimentPlayer != null && mAccompanimentPlayer.isPlaying()) {
                exoWrapperMediaPlayer.start();
            }
        }
    }

    public IMediaPlayer getPlayer() {
        return mPlayer;
    }

    public void setOnPreparedListener(MediaPlayerListener listener) {
        this.mMediaPlayerListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.mOnCompletionListener = listener;
    }

    public void setOnPlayerPlayStateListener(IPlayer.OnPlayerPlayStateListener onPlayerPlayStateListener) {
        this.mOnPlayerPlayStateListener = onPlayerPlayStateListener;
    }

    public void setOnAccopanyLoopingListener(OnAccompanyLoopingListener listener) {
        this.mOnAccopanyLoopingListener = listener;
    }

    public void setOnPlayerDestroyListener(OnPlayerDestroyListener onPlayerDestroyListener) {
        this.mOnPlayerDestroyListener = onPlayerDestroyListener;
    }

    public void setKsongMode(boolean ksongMode) {
        mIsKsongMode = ksongMode;
    }

    public int getCurrentPosition() {
        // Returns -1 when there is no accompaniment player, so callers can tell that from a real
        // position.
        return mAccompanimentPlayer != null ? (int) mAccompanimentPlayer.getCurrentPosition() : -1;
    }

    public int getCurrentOriginalPosition() {
        return mPlayer != null ? (int) mPlayer.getCurrentPosition() : -1;
    }

    // 变速设置
    @Override
    public void setSpeed(float speed) {
        // An unchanged speed does nothing; without an original player the speed is only stored and
        // takes effect on the next data load.
        if (speed == mSpeed) {
            return;
        }
        mSpeed = speed;
        if (mPlayer == null) {
            return;
        }
        // The original's position is saved so the reloaded players can resume there in the
        // prepared callback.
        mChangeSpeedSeekPosition = (int) mPlayer.getCurrentPosition();
        setMusicData(mMusicData, mIsFromOnline);
    }

    public QMExoWrapperMediaPlayer getAccompanimentPlayer() {
        return mAccompanimentPlayer;
    }

    public boolean isLoop() {
        return mIsLoop;
    }

    public void setLoop(boolean loop) {
        this.mIsLoop = loop;
    }

    public interface MediaPlayerListener {
        void onMediaPlayerPrepared(IMediaPlayer mediaPlayer);
    }

    public interface OnCompletionListener {
        /**
         * Returning true tells the player that the completion was handled and stops the loop
         * restart.
         */
        boolean onCompletion(IMediaPlayer mediaPlayer);
    }

    // 伴奏循环时回调
    public interface OnAccompanyLoopingListener {
        void onLoop();
    }

    // 伴奏seek完成
    public interface OnAccompanySeekListener {
        void seekToFinish();
    }

    public interface OnPlayerDestroyListener {
        void onPlayerDestroy();
    }
}
