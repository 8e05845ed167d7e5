/*
 * Stand-in for the player kernel SDK's ICyberVideoView (an outside SDK that no registry serves): the calls a
 * video view of the kernel takes.
 */
package com.baidu.cyberplayer.sdk;

import android.net.Uri;
import android.view.View;

import java.util.Map;

public interface ICyberVideoView {
    void setOption(String key, String value);

    void setDecodeMode(int mode);

    void setExternalInfo(String key, Object value);

    void setRemote(boolean remote);

    void setVideoScalingMode(int mode);

    void setVideoURI(Uri uri);

    void setVideoURI(Uri uri, Map<String, String> headers);

    View getView();

    void start();

    void pause();

    void stopPlayback();

    void reset();

    void destory();

    int getVideoWidth();

    int getVideoHeight();

    boolean isPlaying();

    void seekTo(int msec);

    int getCurrentPosition();

    int getDuration();

    void setSpeed(float speed);

    void setLooping(boolean looping);

    void muteOrUnmuteAudio(boolean mute);

    void setOnPreparedListener(CyberPlayerManager.OnPreparedListener listener);

    void setOnCompletionListener(CyberPlayerManager.OnCompletionListener listener);

    void setOnBufferingUpdateListener(CyberPlayerManager.OnBufferingUpdateListener listener);

    void setOnSeekCompleteListener(CyberPlayerManager.OnSeekCompleteListener listener);

    void setOnVideoSizeChangedListener(CyberPlayerManager.OnVideoSizeChangedListener listener);

    void setOnErrorListener(CyberPlayerManager.OnErrorListener listener);

    void setOnInfoListener(CyberPlayerManager.OnInfoListener listener);
}
