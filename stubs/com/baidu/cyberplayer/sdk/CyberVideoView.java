/*
 * Stand-in for the player kernel SDK's CyberVideoView (an outside SDK that no registry serves): a view that
 * plays one video with the platform MediaPlayer onto a TextureView and reports the kernel's callbacks.
 * Options the kernel alone knows (decode mode, external info, VPP, ...) are kept and have no effect here.
 */
package com.baidu.cyberplayer.sdk;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class CyberVideoView extends FrameLayout implements ICyberVideoView, TextureView.SurfaceTextureListener {

    private final TextureView textureView;
    private final Map<String, String> options = new HashMap<>();
    private MediaPlayer mediaPlayer;
    private CyberPlayer cyberPlayer;
    private Surface surface;
    private boolean prepared;
    private boolean startWhenPrepared;
    private int seekWhenPrepared = -1;
    private boolean looping;
    private boolean muted;
    private float speed = 1.0f;
    private int videoWidth;
    private int videoHeight;

    private CyberPlayerManager.OnPreparedListener onPreparedListener;
    private CyberPlayerManager.OnCompletionListener onCompletionListener;
    private CyberPlayerManager.OnBufferingUpdateListener onBufferingUpdateListener;
    private CyberPlayerManager.OnSeekCompleteListener onSeekCompleteListener;
    private CyberPlayerManager.OnVideoSizeChangedListener onVideoSizeChangedListener;
    private CyberPlayerManager.OnErrorListener onErrorListener;
    private CyberPlayerManager.OnInfoListener onInfoListener;

    public CyberVideoView(Context context) {
        this(context, 0);
    }

    /**
     * The mode argument is dropped in this stub, so every view plays through the platform
     * MediaPlayer whatever mode is asked for.
     */
    public CyberVideoView(Context context, int mode) {
        super(context);
        textureView = addTexture(context);
    }

    public CyberVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CyberVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textureView = addTexture(context);
    }

    private TextureView addTexture(Context context) {
        TextureView view = new TextureView(context);
        view.setSurfaceTextureListener(this);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        return view;
    }

    @Override
    public void setOption(String key, String value) {
        options.put(key, value);
    }

    @Override
    public void setDecodeMode(int mode) {
        options.put("decode-mode", String.valueOf(mode));
    }

    @Override
    public void setExternalInfo(String key, Object value) {
    }

    @Override
    public void setRemote(boolean remote) {
    }

    @Override
    public void setVideoScalingMode(int mode) {
        options.put("scaling-mode", String.valueOf(mode));
    }

    @Override
    public void setVideoURI(Uri uri) {
        setVideoURI(uri, null);
    }

    @Override
    public void setVideoURI(Uri uri, Map<String, String> headers) {
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        cyberPlayer = new CyberPlayer(mediaPlayer);
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            applyPlayState();
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
            if (seekWhenPrepared >= 0) {
                mp.seekTo(seekWhenPrepared);
                seekWhenPrepared = -1;
            }
            if (startWhenPrepared) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(percent);
            }
        });
        mediaPlayer.setOnSeekCompleteListener(mp -> {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete();
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            if (onVideoSizeChangedListener != null) {
                // The platform callback carries no sample aspect ratio, so this stub always
                // reports 1:1.
                onVideoSizeChangedListener.onVideoSizeChanged(width, height, 1, 1);
            }
        });
        // Error and info callbacks get null as their extra object here, since the platform
        // MediaPlayer passes none. Only a failing setDataSource or prepareAsync call hands the
        // exception over.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            return onErrorListener != null && onErrorListener.onError(what, extra, null);
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) ->
                onInfoListener != null && onInfoListener.onInfo(what, extra, null));
        try {
            mediaPlayer.setDataSource(getContext(), uri, headers);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            if (onErrorListener != null) {
                onErrorListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO, e);
            }
        }
    }

    private void applyPlayState() {
        mediaPlayer.setLooping(looping);
        mediaPlayer.setVolume(muted ? 0f : 1f, muted ? 0f : 1f);
        if (speed != 1.0f) {
            setSpeed(speed);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void start() {
        startWhenPrepared = true;
        if (prepared) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        startWhenPrepared = false;
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void stopPlayback() {
        startWhenPrepared = false;
        if (prepared) {
            mediaPlayer.stop();
            prepared = false;
        }
    }

    @Override
    public void reset() {
        startWhenPrepared = false;
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    @Override
    public void destory() {
        releasePlayer();
    }

    private void releasePlayer() {
        prepared = false;
        startWhenPrepared = false;
        seekWhenPrepared = -1;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            cyberPlayer = null;
        }
    }

    public CyberPlayer getCyberPlayer() {
        return cyberPlayer;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(int msec) {
        if (prepared) {
            mediaPlayer.seekTo(msec);
        } else {
            seekWhenPrepared = msec;
        }
    }

    @Override
    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        if (prepared) {
            // Speed goes through the platform's PlaybackParams, which needs Android API level 23
            // or later. A speed set before preparing is applied by applyPlayState once the player
            // is prepared.
            PlaybackParams params = mediaPlayer.getPlaybackParams().setSpeed(speed);
            mediaPlayer.setPlaybackParams(params);
        }
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    @Override
    public void muteOrUnmuteAudio(boolean mute) {
        muted = mute;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
        }
    }

    @Override
    public void setOnPreparedListener(CyberPlayerManager.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(CyberPlayerManager.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(CyberPlayerManager.OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(CyberPlayerManager.OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(CyberPlayerManager.OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(CyberPlayerManager.OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(CyberPlayerManager.OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
