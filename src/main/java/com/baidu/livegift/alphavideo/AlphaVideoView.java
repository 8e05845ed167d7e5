/*
 * Plays a gift video through one reused MediaPlayer onto a Surface built from this view's
 * SurfaceTexture. A play either waits in pendingPath for the texture or resets the player and
 * prepares asynchronously; the prepared callback starts playback. Once released, the view ignores
 * play for good, and a destroyed texture makes later plays wait for a new one.
 */
package com.baidu.livegift.alphavideo;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

/**
 * AlphaVideoPlayer on a MediaPlayer drawing into this TextureView. The frame is scaled so that its
 * left (color) half fills the view. A play asked for before the surface exists starts once it does.
 */
public class AlphaVideoView extends TextureView implements AlphaVideoPlayer, TextureView.SurfaceTextureListener {
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private Listener listener;
    /**
     * Holds the latest path asked for before the surface existed; a newer request overwrites it,
     * and stop or release drop it.
     */
    private String pendingPath;
    private boolean released;
    /**
     * True from prepareAsync until onPrepared, so stop can cancel a prepare instead of stopping an
     * unprepared player.
     */
    private boolean preparing;

    public AlphaVideoView(Context context) {
        super(context);
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    @Override
    public void play(String path) {
        if (released) {
            return;
        }
        if (surface == null) {
            pendingPath = path;
            return;
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset returns a reused player to idle, the only state in which setDataSource is
            // allowed.
            mediaPlayer.reset();
            mediaPlayer.setSurface(surface);
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    preparing = false;
                    mp.start();
                    if (listener != null) {
                        listener.onVideoStart();
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (listener != null) {
                        listener.onPlaybackComplete();
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (listener != null) {
                        listener.onError(what, "extra " + extra);
                    }
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            preparing = true;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Errors thrown while setting up, such as a bad path, are reported with what -1 and
            // the exception's message.
            if (listener != null) {
                listener.onError(-1, e.getMessage());
            }
        }
    }

    @Override
    public void stop() {
        pendingPath = null;
        // stop is not allowed while preparing, so the player is reset, which also cancels the
        // prepare so onPrepared never starts it. Otherwise only a playing player is stopped.
        if (mediaPlayer != null && preparing) {
            preparing = false;
            mediaPlayer.reset();
        } else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    @Override
    public void release() {
        // Set first, so a pending replay from onSurfaceTextureAvailable and any later play return
        // at once.
        released = true;
        pendingPath = null;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public boolean isReleased() {
        return released;
    }

    @Override
    public long getDuration() {
        // getDuration throws IllegalStateException in states such as idle, and that case reads as
        // 0.
        try {
            return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        // Only the color half of the double-wide frame is shown.
        Matrix matrix = new Matrix();
        // The scale pivots at x 0, so in a 540-px view the frame is drawn 1080 px wide and its
        // right (alpha) half falls outside.
        matrix.setScale(2f, 1f);
        setTransform(matrix);
        if (pendingPath != null) {
            String path = pendingPath;
            // Cleared before play runs again, so a replay that finds the surface gone only parks
            // the path once more.
            pendingPath = null;
            play(path);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
