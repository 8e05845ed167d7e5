/*
 * Plays one video at a time through a cloud player, drawing into a TextureView that fills this
 * FrameLayout. setVideoPath replaces any earlier player, gives the new one the kept looping and
 * volume, routes its callbacks to the listeners set on the view, and prepares it asynchronously.
 * The prepared flag gates start, pause, seekTo and the position queries. Before it is set, start
 * and seekTo only record what was asked, and the prepared callback replays it. The Surface follows
 * the TextureView's texture and is attached by whichever of setVideoPath and
 * onSurfaceTextureAvailable runs second.
 */
package com.baidu.live.master.replay.player.bdcloud;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.baidu.cloud.media.player.BDCloudMediaPlayer;
import com.baidu.cloud.media.player.IMediaPlayer;

/**
 * The replay's video view: plays one video with the cloud player onto a TextureView. Calls made
 * before the player is prepared (start, seek) are kept and applied once it is; looping and volume
 * are handed to every player the view creates. Scaling mode 1 fits the whole frame in the view,
 * any other mode fills the view.
 */
public class BDCloudVideoView extends FrameLayout implements TextureView.SurfaceTextureListener {

    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT = 1;

    private final TextureView textureView;
    private Surface surface;
    private BDCloudMediaPlayer player;
    private boolean prepared;
    private boolean startWhenPrepared;
    /**
     * -1 means no pending seek; a value of 0 or more is applied once in the prepared callback and
     * then reset to -1.
     */
    private long seekWhenPrepared = -1;
    private boolean looping;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    /**
     * Fit is the default, so a view that never calls setVideoScalingMode keeps the whole frame
     * visible.
     */
    private int scalingMode = VIDEO_SCALING_MODE_SCALE_TO_FIT;

    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener;
    private IMediaPlayer.OnInfoListener onInfoListener;

    public BDCloudVideoView(Context context) {
        this(context, null);
    }

    public BDCloudVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BDCloudVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setVideoScalingMode(int mode) {
        scalingMode = mode;
        // Re-running onMeasure resizes the texture under the new mode.
        requestLayout();
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        if (player != null) {
            player.setVolume(left, right);
        }
    }

    /**
     * Opens the video at the path (a file or a URL) in a new player and prepares it.
     */
    public void setVideoPath(String path) {
        // This also clears prepared and any pending start or seek, so what was asked of the old
        // video does not carry over to the new one.
        releasePlayer();
        player = new BDCloudMediaPlayer();
        player.setLooping(looping);
        player.setVolume(leftVolume, rightVolume);
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                prepared = true;
                // The video's size is only known once prepared; onMeasure reads it from the player
                // and skips fitting while it is 0.
                requestLayout();
                // The outside listener runs before the pending seek and start are applied, so it
                // sees a prepared player that the view has not yet started.
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
                // Seeking before starting makes playback begin at the kept position: seekTo(5000)
                // and then start() while preparing leads to seekTo(5000) followed by start() here.
                if (seekWhenPrepared >= 0) {
                    mp.seekTo(seekWhenPrepared);
                    seekWhenPrepared = -1;
                }
                if (startWhenPrepared) {
                    startWhenPrepared = false;
                    mp.start();
                }
            }
        });
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
            }
        });
        player.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer mp) {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(mp);
                }
            }
        });
        player.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                // With no listener set, the info is reported as not handled.
                return onInfoListener != null && onInfoListener.onInfo(mp, what, extra);
            }
        });
        player.setDataSource(path);
        // If the texture already exists, its Surface is attached now; otherwise
        // onSurfaceTextureAvailable attaches it later.
        if (surface != null) {
            player.setSurface(surface);
        }
        player.prepareAsync();
    }

    public void start() {
        if (player == null) {
            return;
        }
        if (prepared) {
            player.start();
        } else {
            // Calling start several times while preparing has the same effect as calling it once.
            startWhenPrepared = true;
        }
    }

    public void pause() {
        // A deferred start is dropped, so start then pause before preparing leaves the video
        // paused once prepared; a pending seek is kept.
        startWhenPrepared = false;
        if (player != null && prepared) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void seekTo(int msec) {
        if (player == null) {
            return;
        }
        if (prepared) {
            player.seekTo(msec);
        } else {
            // Only the last seek asked for before preparing is kept.
            seekWhenPrepared = msec;
        }
    }

    public int getCurrentPosition() {
        // The player's long position is narrowed to int; the result is 0 before preparing or with
        // no player.
        return player != null && prepared ? (int) player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return player != null && prepared ? (int) player.getDuration() : 0;
    }

    /**
     * The frame the view shows now, or null before the first frame is drawn.
     */
    public Bitmap getBitmap() {
        // This returns null whenever the TextureView has no SurfaceTexture, for example after it
        // was destroyed.
        return textureView.isAvailable() ? textureView.getBitmap() : null;
    }

    public void stopPlayback() {
        startWhenPrepared = false;
        if (player != null) {
            player.stop();
            // The player is kept but counts as unprepared, so start and seekTo are only recorded
            // until a prepared callback sets the flag again; a pending seek is not cleared.
            prepared = false;
        }
    }

    public void release() {
        releasePlayer();
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        // The flags are reset even when there was no player.
        prepared = false;
        startWhenPrepared = false;
        seekWhenPrepared = -1;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super has already measured the TextureView to match the parent, and each early return
        // below keeps that size, which is the fill behaviour.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int videoWidth = player != null ? player.getVideoWidth() : 0;
        int videoHeight = player != null ? player.getVideoHeight() : 0;
        if (scalingMode != VIDEO_SCALING_MODE_SCALE_TO_FIT || videoWidth <= 0 || videoHeight <= 0
                || width <= 0 || height <= 0) {
            return;
        }
        // the whole frame inside the view, centred, keeping the video's aspect ratio
        int fitWidth = width;
        // The product is computed as a long so that large sizes cannot overflow int. For a
        // 1080x1920 view and a 1280x720 video, height = 1080*720/1280 = 607, so the texture is
        // 1080x607.
        int fitHeight = (int) ((long) width * videoHeight / videoWidth);
        if (fitHeight > height) {
            fitHeight = height;
            // For a 720x1280 video in a 1080x1080 view, the height of 1920 is too tall, so height
            // becomes 1080 and width becomes 1080*720/1280 = 607.
            fitWidth = (int) ((long) height * videoWidth / videoHeight);
        }
        // Only the child is re-measured, and the view keeps its own size; FrameLayout then lays
        // out the smaller texture centred by its Gravity.CENTER.
        textureView.measure(MeasureSpec.makeMeasureSpec(fitWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(fitHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // If no player exists yet, the Surface is kept and setVideoPath attaches it to the next
        // player.
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            // The player is detached before the Surface is released, so it stops rendering into
            // it.
            player.setSurface(null);
        }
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
