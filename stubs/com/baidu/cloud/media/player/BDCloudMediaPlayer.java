/*
 * Stand-in for the cloud player SDK's player (an outside engine that no registry serves): a plain player that keeps
 * the state it is given and moves no media. Preparing reads the source's duration and size with the platform's
 * metadata retriever and reports prepared on the main thread; start and pause set the play state; a seek sets the
 * position and reports its completion; nothing is decoded or drawn.
 */
package com.baidu.cloud.media.player;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.HashMap;

public class BDCloudMediaPlayer implements IMediaPlayer {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private Surface surface;
    private boolean prepared;
    private boolean playing;
    private boolean released;
    private boolean looping;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    /**
     * Position changes only through seekTo and resets to zero on setDataSource. Calling start does
     * not move it forward in this stub, unlike the SDK's player, whose position advances while it
     * plays.
     */
    private long position;
    private long duration;
    private int videoWidth;
    private int videoHeight;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    /**
     * The completion and info listeners are stored but never called in this stub. Code waiting for
     * the end of playback never hears it, unlike the SDK's player, which reports completion when
     * the media ends.
     */
    private OnInfoListener onInfoListener;

    @Override
    public void setDataSource(String path) {
        if (released) {
            throw new IllegalStateException("released");
        }
        dataSource = path;
        prepared = false;
        playing = false;
        position = 0;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void prepareAsync() {
        if (dataSource == null || released) {
            throw new IllegalStateException("no data source");
        }
        readMetadata();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (released || dataSource == null) {
                    return;
                }
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(BDCloudMediaPlayer.this);
                }
            }
        });
    }

    private void readMetadata() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (dataSource.startsWith("http://") || dataSource.startsWith("https://")) {
                retriever.setDataSource(dataSource, new HashMap<String, String>());
            } else {
                retriever.setDataSource(dataSource);
            }
            duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            videoWidth = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            duration = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing was opened
            }
        }
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void start() {
        if (prepared && !released) {
            playing = true;
        }
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void stop() {
        playing = false;
        prepared = false;
    }

    @Override
    public void release() {
        released = true;
        playing = false;
        prepared = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void seekTo(long msec) {
        if (!prepared || released) {
            return;
        }
        position = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!released && onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(BDCloudMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public long getDuration() {
        return prepared ? duration : 0;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * Looping, volume and the surface are only recorded and read by nothing in this stub, whereas
     * the SDK's player applies them to playback.
     */
    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
