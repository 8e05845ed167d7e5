/*
 * Stand-in for the player interface IMediaPlayer of the ijkplayer library (not served by any registry here), in
 * the form this program's player uses: the calls and callbacks of one player, with the members it adds
 * (unique id, render style, the player-count limit, looping callback).
 */
package tv.danmaku.ijk.media.player;

import android.net.Uri;
import android.view.View;

import java.util.Map;

/**
 * Declares the calls a player takes and the callback interfaces it reports through, each attached
 * by its own setter; the constants 701 and 702 name the info codes for buffering start and end.
 */
public interface IMediaPlayer {
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;

    void setDataSource(Uri uri);

    void setDataSource(Uri uri, Map<String, String> headers);

    void setDataSource(String url);

    void setRenderStyle(int style);

    String getUniqueID();

    boolean isValid();

    void overMaxSize();

    String getDataSource();

    View getVideoView();

    void start();

    void stop();

    void pause();

    int getVideoWidth();

    int getVideoHeight();

    boolean isPlaying();

    void seekTo(int msec);

    long getCurrentPosition();

    long getDuration();

    void release();

    void reset();

    void setVolume(float leftVolume, float rightVolume);

    void setOnOverMaxPlayerCountListener(OnOverMaxPlayerCountListener listener);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setSpeed(float speed);

    void setLooping(boolean looping);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnLoopingListener {
        void onLoop();
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnOverMaxPlayerCountListener {
        void onOverMaxPlayerCount();
    }
}
