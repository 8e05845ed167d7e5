/*
 * Wraps one MediaPlayerWrapper and an optional AudioMixer, so a video plays either with its own
 * sound or with mixed audio tracks. Public calls record the request and hand the work to
 * runOnMainThread, which runs it inline on the MediaThreads main looper or posts it there.
 * playState holds what the player has reached and targetState what was last asked for. The
 * listener adapters compare the two to start playback after prepare or seek. Whenever tracks are
 * set, the mixer follows the player for seek, start, pause, speed and volume.
 */
package com.baidu.ugc.editvideo.record.source.multimedia.playback;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.baidu.ugc.audio.TrackUtils;
import com.baidu.ugc.audio.mixer.AudioMixer;
import com.baidu.ugc.editvideo.record.source.multimedia.MediaThreads;
import com.baidu.ugc.editvideo.record.source.multimedia.player.core.Player;

public class MultiMediaPlayer {

    // 播放状态: -1 出错, 0 空闲, 1 准备中, 2 已准备, 3 播放中, 4 已暂停, 5 播放完成
    private volatile int playState = 0;

    // 期望达到的播放状态
    private volatile int targetState = 0;

    /**
     * Assigned in prepare only after prepareAsync returns without throwing; a failed prepare
     * leaves the previous value in place.
     */
    private volatile MediaPlayerWrapper mediaPlayer;

    /**
     * Created lazily by applyAudioTracks; while it holds tracks, sound comes from it and the
     * player is muted.
     */
    private volatile AudioMixer audioMixer;

    private volatile String dataSource;

    /**
     * Seek target kept while the player is not ready; onPrepared replays it, and a ready seekTo
     * resets it to 0, so a request for position 0 is never replayed.
     */
    private volatile long pendingSeekPosition;

    /**
     * Player volume to restore when mixing is turned off; captured before the player is muted and
     * overwritten with leftVolume by applyVolume.
     */
    private float savedVolume;

    // 左右声道音量
    private volatile float leftVolume = 1.0f;

    private volatile float rightVolume = 1.0f;

    private volatile Player.OnErrorListener errorListener;

    private volatile Player.OnInfoListener infoListener;

    private volatile Player.OnSpeedChangeListener speedChangeListener;

    private volatile Player.OnPreparedListener preparedListener;

    private volatile Player.OnSeekCompleteListener seekCompleteListener;

    private volatile Player.OnCompletionListener completionListener;

    /**
     * Track selection last passed to setAudioTracks; hasAudioMixer tests it to decide which source
     * is audible.
     */
    private int[] audioTracks;

    private int[] trackIndices;

    private double[] trackWeights;

    /**
     * True while a corrective seek near the end of the media is in flight, so the next seek
     * completion is reported instead of starting another corrective seek.
     */
    private boolean loopSeekPending;

    /**
     * Set when the selection goes from no tracks to some tracks, so applyAudioTracks moves the
     * mixer to the player's current position once.
     */
    private boolean pendingResumeSeek = false;

    /**
     * Last speed set through setPlaybackSpeed; it is applied to the mixer again whenever the
     * tracks change.
     */
    private float playbackSpeed = 1f;

    private Runnable prepareTask = new Runnable() {
        @Override
        public void run() {
            prepare(dataSource);
        }
    };

    private Runnable playTask = new Runnable() {
        @Override
        public void run() {
            startPlayback();
        }
    };

    private Runnable pauseTask = new Runnable() {
        @Override
        public void run() {
            pausePlayback();
        }
    };

    /**
     * One shared instance serves every seek: a second scheduleSeek before the first run overwrites
     * the position, so every queued run seeks to the latest value.
     */
    public class SeekTask implements Runnable {

        private long position;

        public void setPosition(long position) {
            this.position = position;
        }

        @Override
        public void run() {
            // Recorded before seekTo so the position survives if the player is not ready yet;
            // seekTo clears it again when it can seek at once.
            pendingSeekPosition = position;
            seekTo(position);
        }
    }

    private SeekTask seekTask = new SeekTask();

    private Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            reset();
        }
    };

    private Runnable releaseTask = new Runnable() {
        @Override
        public void run() {
            releaseResources();
        }
    };

    private Runnable volumeTask = new Runnable() {
        @Override
        public void run() {
            applyVolume();
        }
    };


    private Player.OnInfoListener infoHandler = new Player.OnInfoListener() {
        @Override
        public boolean onInfo(Player player, int what, int extra) {
            notifyInfo(player, what, extra);
            return false;
        }
    };

    private Player.OnCompletionListener completionHandler = new Player.OnCompletionListener() {
        @Override
        public void onCompletion(Player player) {
            // A completion after a pause was requested leaves both states alone, so the pause
            // target is kept.
            if (targetState != 4) {
                playState = 5;
                targetState = 5;
            }

            notifyCompletion(player);
        }
    };

    private Runnable audioTrackTask = new Runnable() {
        @Override
        public void run() {
            applyAudioTracks(audioTracks);
        }
    };

    private Player.OnErrorListener errorHandler = new Player.OnErrorListener() {
        @Override
        public boolean onError(Player player, int what, int extra) {
            // Both states go to -1, which makes isReady return false.
            playState = -1;
            targetState = -1;

            notifyError(player, what, extra);
            return false;
        }
    };

    private Player.OnSeekCompleteListener seekCompleteHandler = new Player.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(final Player player) {

            // A seek landing within the last 100 ms before the end while paused is moved back by a
            // corrective seek, and only the second completion is reported. Example: with duration
            // 5000 and position 4950 the player seeks to 4890; the next completion sees 4890 <
            // 4900 and takes the normal path.
            long cpos = player.getCurrentPosition();
            long dur = player.getDuration();

            // Normal case: the position is past the duration or more than 100 ms before it.
            if (cpos > dur || cpos < dur - 100) {
                notifySeekComplete(player);
                loopSeekPending = false;

                // seekTo pauses the player, so playback resumes here only when both the requested
                // and the reached state are playing.
                if (targetState == 3
                        && playState == 3) {
                    mediaPlayer.start();

                    if (hasAudioMixer()) {
                        AudioMixer mixer = audioMixer;
                        if (mixer != null) {
                            mixer.start();
                        }
                    }
                }
                return;
            }

            // Only the first hit while paused starts the corrective seek; with loopSeekPending
            // set, the next completion falls through and is reported.
            if (!player.isPlaying() && !loopSeekPending) {
                long pos = 10;
                // 相对于片尾位移
                pos += 100;

                // Lands 110 ms before the end (10 plus the 100 ms offset), just outside the window
                // tested above.
                player.seekTo(player.getDuration() - pos);

                if (hasAudioMixer()) {
                    AudioMixer mixer = audioMixer;
                    if (mixer != null) {
                        mixer.seekTo(player.getCurrentPosition());
                    }
                }

                loopSeekPending = true;
                return;
            }

            notifySeekComplete(player);
            loopSeekPending = false;

            if (targetState == 3
                    && playState == 3) {
                mediaPlayer.start();

                if (hasAudioMixer()) {
                    AudioMixer mixer = audioMixer;
                    if (mixer != null) {
                        mixer.start();
                    }
                }
            }

        }
    };

    private Player.OnPreparedListener preparedHandler = new Player.OnPreparedListener() {
        @Override
        public void onPrepared(Player player) {
            // Marked prepared first so isReady is true for the seek, volume and play steps below.
            playState = 2;

            // 在调用prepare时，有可能调用seek将pendingSeekPosition设置不为0，
            // 此时应该调用scheduleSeek以触发seek
            if (pendingSeekPosition != 0) {
                scheduleSeek(pendingSeekPosition);
            }

            notifyPrepared(player);

            // Applies a volume that was set before the player existed or was prepared.
            applyVolume();

            // A play requested before preparation only set targetState, so it takes effect here.
            if (targetState == 3) {
                play();
            }
        }
    };

    /**
     * Bound to the MediaThreads main looper; runOnMainThread posts here when called from any other
     * thread.
     */
    private Handler mainHandler = new Handler(MediaThreads.getMainThread().getLooper());


    /**
     * True only when a mixer exists and the current selection has tracks; otherwise the player's
     * own sound is used.
     */
    private boolean hasAudioMixer() {
        return audioMixer != null && AudioMixer.hasTracks(audioTracks);
    }

    private void notifyCompletion(Player player) {
        Player.OnCompletionListener listener = completionListener;
        if (listener != null) {
            listener.onCompletion(player);
        }
    }

    private void notifyInfo(Player player, int what, int extra) {
        Player.OnInfoListener listener = infoListener;
        if (listener != null) {
            listener.onInfo(player, what, extra);
        }
    }

    /**
     * Inline when already on the MediaThreads main looper, otherwise posted, so a call from
     * another thread returns before the work is done.
     */
    private void runOnMainThread(final Runnable runnable) {
        if (Looper.myLooper() != MediaThreads.getMainThread().getLooper()) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Builds a new player with all listener adapters attached and starts asynchronous preparation;
     * preparedHandler later moves playState to 2.
     */
    private void prepare(String dataSource) {
        MediaPlayerWrapper newPlayer = null;
        try {
            newPlayer = new MediaPlayerWrapper();

            // 设置数据源
            newPlayer.setDataSource(dataSource);
            // 设置监听器
            newPlayer.setOnSeekCompleteListener(seekCompleteHandler);
            newPlayer.setOnPreparedListener(preparedHandler);
            newPlayer.setOnErrorListener(errorHandler);
            newPlayer.setOnCompletionListener(completionHandler);
            newPlayer.setOnInfoListener(infoHandler);
            newPlayer.setOnSpeedChangeListener(speedChangeListener);
            newPlayer.prepareAsync();

            // 保存当前新建的对象
            mediaPlayer = newPlayer;
            playState = 1;

        } catch (Exception e) {
            // Reports the failure through errorHandler, which sets both states to -1, then frees
            // the half-built player.
            errorHandler.onError(newPlayer, -1, -1);
            if (newPlayer != null) {
                newPlayer.release();
            }
        }
    }

    /**
     * The mixer is moved to the player's position before it starts, so mixed audio begins in step
     * with the video.
     */
    private void startPlayback() {
        if (isReady()) {
            try {

                Player player = this.mediaPlayer;

                if (!player.isPlaying()) {
                    player.start();
                }

                // 音频合成器同步播放
                if (hasAudioMixer()) {
                    AudioMixer mixer = this.audioMixer;
                    long cpos = player.getCurrentPosition();
                    mixer.seekTo(cpos);
                    mixer.start();
                }

                playState = 3;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set even when the player is not ready, so preparedHandler starts playback later.
        targetState = 3;
    }

    private void notifyPrepared(Player player) {
        Player.OnPreparedListener listener = preparedListener;
        if (listener != null) {
            listener.onPrepared(player);
        }
    }

    private void pausePlayback() {
        Player player = mediaPlayer;
        if (isReady() && player != null) {
            try {

                player.pause();

                playState = 4;


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The mixer is paused and the target set to 4 even when the player is not ready, so a
        // later prepare does not start playback.
        if (hasAudioMixer()) {
            AudioMixer mixer = audioMixer;
            mixer.pause();
        }

        targetState = 4;
    }

    /**
     * When ready, seeks and then pauses; resuming is left to the seek completion handler, which
     * restarts only if both states are 3. When not ready, the position waits for preparedHandler.
     */
    private void seekTo(long msec) {
        try {
            Player player = mediaPlayer;
            if (isReady() && player != null) {
                player.seekTo(msec);
                player.pause();
                this.pendingSeekPosition = 0;
            } else {
                // 尚未准备好，记录位置，prepared之后再seek
                this.pendingSeekPosition = msec;
            }

            if (hasAudioMixer()) {
                AudioMixer mixer = this.audioMixer;
                if (mixer != null) {
                    mixer.seekTo(msec);
                    mixer.pause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifySeekComplete(Player player) {
        Player.OnSeekCompleteListener listener = seekCompleteListener;
        if (listener != null) {
            listener.onSeekComplete(player);
        }
    }

    private void notifyError(Player player, int what, int extra) {
        Player.OnErrorListener listener = errorListener;
        if (listener != null) {
            listener.onError(player, what, extra);
        }
    }

    private void applySurface(Surface surface) {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setSurface(surface);
    }

    private void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }

        if (hasAudioMixer()) {
            AudioMixer mixer = audioMixer;
            if (mixer != null) {
                mixer.release();
            }
        }

        // Back to idle: isReady is false from here until a new preparation completes.
        playState = 0;
        targetState = 0;
        pendingSeekPosition = 0;
    }

    /**
     * Releases player and mixer, drops the mixer reference, returns both states to 0 and clears
     * every listener field.
     */
    private void releaseResources() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        if (audioMixer != null) {
            AudioMixer mixer = audioMixer;
            if (mixer != null) {
                mixer.release();
            }
            audioMixer = null;
        }

        playState = 0;
        targetState = 0;
        pendingSeekPosition = 0;

        errorListener = null;
        completionListener = null;
        infoListener = null;
        preparedListener = null;
        seekCompleteListener = null;
        speedChangeListener = null;
    }

    private void applyAudioTracks(int[] audioTracks) {
        // Does nothing when there is no mixer and the new selection is empty.
        if (audioMixer != null || AudioMixer.hasTracks(audioTracks)) {
            if (mediaPlayer != null) {
                // Reads the player's volume only while the mixer is absent or has no tracks, that
                // is before the player is muted below, so the saved value is the audible one.
                if (audioMixer == null || !AudioMixer.hasTracks(audioMixer.getTracks())) {
                    savedVolume = mediaPlayer.getVolume();
                }
            }

            if (audioMixer == null) {
                try {
                    // Built once from the same data source; if construction throws, the branches
                    // below skip the mixer.
                    audioMixer = new AudioMixer(dataSource, audioTracks);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Empty selection: the mixer is silenced and the player's volume restored, so the
            // video's own sound plays.
            if (!AudioMixer.hasTracks(audioTracks)) {
                if (audioMixer != null) {
                    // 当audioTracks为空时，视频伴音不应该混音
                    audioMixer.setVolume(0, 0);
                }

                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(savedVolume);
                }
            } else if (audioMixer != null && mediaPlayer != null) {
                // Non-empty selection: the player is muted and sound comes only from the mixer.
                mediaPlayer.setVolume(0);

                if (pendingResumeSeek) {
                    audioMixer.seekTo(mediaPlayer.getCurrentPosition());
                    pendingResumeSeek = false;
                }

                audioMixer.setVolume(leftVolume, rightVolume);
                audioMixer.setTracks(audioTracks, trackIndices, trackWeights);

                // Starts the mixer only if the video is already playing; otherwise startPlayback
                // starts it later.
                if (mediaPlayer.isPlaying()) {
                    audioMixer.start();
                }
            }

            if (audioMixer != null) {
                audioMixer.setPlaybackSpeed(playbackSpeed);
            }
        }
    }

    private void applyVolume() {
        // Overwrites savedVolume with the left value, so turning the tracks off later restores
        // this level on the player; the new volume goes to whichever source is audible.
        savedVolume = leftVolume;

        if (hasAudioMixer()) {
            AudioMixer mixer = audioMixer;
            if (mixer != null) {
                mixer.setVolume(leftVolume, rightVolume);
            }
        } else {
            Player player = mediaPlayer;
            if (player != null) {
                player.setVolume(leftVolume, rightVolume);
            }
        }
    }


    public MultiMediaPlayer(String dataSource) {
        this.dataSource = dataSource;
        // Preparation starts at once, inline or posted to the main looper.
        this.runOnMainThread(prepareTask);
    }

    /**
     * 播放器准备完毕
     *
     * @return boolean
     */
    public boolean isReady() {
        // Ready means a player exists and playState is 2 to 5: prepared, playing, paused or
        // completed.
        return mediaPlayer != null && playState != -1
                && playState != 0
                && playState != 1;
    }

    public boolean isPlaying() {
        Player player = mediaPlayer;
        return isReady() && player != null && player.isPlaying();
    }

    // 暂停
    public void pause() {
        this.runOnMainThread(pauseTask);
    }

    // 播放
    public void play() {
        this.runOnMainThread(playTask);
    }

    /**
     * Returns -1 until ready, otherwise the media duration scaled to playback time. Example: 10000
     * ms at speed 2 gives 5000.
     */
    public long getDuration() {

        Player player = mediaPlayer;

        long duration = -1;
        if (isReady() && player != null) {
            duration = player.getDuration();
        }

        if (duration != -1) {
            duration = (long) (duration / getPlaybackSpeed());
        }
        return duration;
    }

    /**
     * Same scaled time base as getDuration; -1 until ready.
     */
    public long getCurrentPosition() {

        Player player = mediaPlayer;

        long position = -1;
        if (isReady() && player != null) {
            position = player.getCurrentPosition();
        }

        if (position != -1) {
            position = (long) (position / getPlaybackSpeed());
        }
        return position;
    }

    // 设置播放速度 正常为1
    public void setPlaybackSpeed(final float speed) {

        this.runOnMainThread(new Runnable() {
            @Override
            public void run() {

                // Ignored when no player exists yet, and playbackSpeed is then left unchanged.
                if (mediaPlayer == null) {
                    return;
                }

                playbackSpeed = speed;
                mediaPlayer.setPlaybackSpeed(speed);

                if (hasAudioMixer()) {
                    AudioMixer mixer = audioMixer;
                    if (mixer != null) {
                        mixer.setPlaybackSpeed(speed);
                    }
                }
            }
        });
    }

    /**
     * Reads the speed from the player, or 1 when there is none, instead of from the playbackSpeed
     * field.
     */
    public float getPlaybackSpeed() {
        if (mediaPlayer == null) {
            return 1;
        }
        return mediaPlayer.getPlaybackSpeed();
    }

    /**
     * 设置左右声道音量
     *
     * @param leftVolume  左声道音量
     * @param rightVolume 右声道音量
     */
    public void setVolume(float leftVolume, float rightVolume) {
        // Stored before the task is queued, so volumeTask and preparedHandler both use the latest
        // values.
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
        this.runOnMainThread(volumeTask);
    }


    /**
     * 进度跳转
     *
     * @param timeMs 跳转位置
     */
    public void scheduleSeek(long timeMs) {
        this.seekTask.setPosition(timeMs);
        this.runOnMainThread(seekTask);
    }

    /**
     * 释放播放器
     */
    public void releaseAsync() {
        this.runOnMainThread(releaseTask);
    }

    public void setSurface(final Surface surface) {
        this.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                applySurface(surface);
            }
        });
    }

    public void setPreparedListener(Player.OnPreparedListener preparedLt) {
        this.preparedListener = preparedLt;
    }

    public void setSeekCompleteListener(Player.OnSeekCompleteListener seekCompleteLt) {
        this.seekCompleteListener = seekCompleteLt;
    }

    public void setSpeedChangeListener(Player.OnSpeedChangeListener speedChangeLt) {
        this.speedChangeListener = speedChangeLt;
    }

    public void setErrorListener(Player.OnErrorListener errorLt) {
        this.errorListener = errorLt;
    }

    public void setInfoListener(Player.OnInfoListener infoLt) {
        this.infoListener = infoLt;
    }

    public void setAudioTracks(int[] audioTracks) {
        // The flag is set only on a change from no tracks to some tracks, so the mixer then starts
        // from the player's position.
        if (!TrackUtils.hasTracks(this.audioTracks) && TrackUtils.hasTracks(audioTracks)) {
            pendingResumeSeek = true;
        }
        this.audioTracks = audioTracks;
        this.runOnMainThread(audioTrackTask);
    }

    /**
     * 释放播放器
     */
    public void release() {
        // Unlike releaseAsync, runs releaseResources on the calling thread without going through
        // runOnMainThread.
        releaseResources();
    }

}
