package com.baidu.searchbox.live.interfaces.player;

import android.view.ViewGroup;

import com.baidu.searchbox.player.callback.IVideoPlayerCallback;
import com.baidu.searchbox.player.callback.PlayerCallbackManager;
import com.baidu.searchbox.player.event.VideoEvent;
import com.baidu.searchbox.player.helper.IPlayerStyleSwitchHelper;
import com.baidu.searchbox.player.layer.BaseKernelLayer;

import java.util.HashMap;

/**
 * A room's player as the host builds it: the stream to play and its playback, where it is shown,
 * its mode (half screen, full screen, floating), and what it tells its listeners.
 */
public interface LivePlayer {

    // ---- the stream ----

    void setVideoUrl(String url);

    String getVideoUrl();

    /**
     * The stream by clarity: key 0 is the url to play.
     */
    void setVideoInfo(HashMap<Integer, String> videoInfo);

    /**
     * Prepares the stream in the background, before it is shown.
     */
    void prePlay();

    // ---- playback ----

    void start();

    void pause();

    void resume();

    /**
     * A forced resume ignores what paused the player.
     */
    void resume(boolean isForce);

    void resumePlayer(boolean smooth);

    void resumeFromError();

    void stop();

    void release();

    void seekTo(int msec);

    void seekTo(int msec, int seekMode);

    void setSpeed(float speed);

    void mute(boolean isMute);

    void setVideoScalingMode(int mode);

    boolean isPlaying();

    boolean isPause();

    boolean isComplete();

    boolean isError();

    int getPosition();

    int getDuration();

    /**
     * The server address the stream comes from.
     */
    String getServerIpInfo();

    void setExternalInfo(String key, Object value);

    /**
     * Hands the kernel the room's statistics.
     */
    default void setExtInfoStatistics(HashMap<String, String> map) {
        setExternalInfo("statistics_info", map);
    }

    void imCloseTimeStatistics();

    void stopTimeStatistics();

    int getPlayerStageType();

    void saveProgressToDb();

    // ---- where it is shown ----

    void attachToContainer(ViewGroup container);

    void detachFromContainer();

    BaseKernelLayer getPlayerKernelLayer();

    void attachKernelLayer(BaseKernelLayer kernelLayer);

    void detachKernelLayer();

    void goBackOrForeground(boolean isForeground);

    // ---- mode ----

    void setMode(String mode);

    boolean checkMode(String mode);

    boolean isFloatingMode();

    void switchToHalf();

    boolean isReverseLandscape();

    void enableOrientationEventHelper();

    void disableOrientationEventHelper();

    void setOrientationLock(boolean isLock);

    void setStyleSwitchHelper(IPlayerStyleSwitchHelper helper);

    void resetDefaultSwitchHelper();

    <T> void registerContext(Class<T> type, T context);

    <T> T getPlayerContext(Class<T> type);

    // ---- listeners ----

    void setPlayerListener(IVideoPlayerCallback listener);

    PlayerCallbackManager getPlayerCallbackManager();

    void sendEvent(VideoEvent event);

    void addOnInfoListener(OnInfoListener onInfoListener);

    void removeOnInfoListener(OnInfoListener onInfoListener);

    void addProgressListener(OnProgressChangeListener listener);

    void removeProgressListener(OnProgressChangeListener listener);

    /**
     * Asks the kernel for a value by key; the answer also goes to cb.
     */
    Object getInfo(Object key, Object data, InfoCallback<Object> cb);

    /**
     * Told the kernel's info codes; what a listener answers is not used by the player.
     */
    interface OnInfoListener {
        Object onInfo(int what, int extra, Object obj);
    }

    /**
     * Told where playback is: position, buffered position and duration.
     */
    interface OnProgressChangeListener {
        void onUpdateProgress(int position, int buffer, int duration);
    }

    /**
     * Receives an answer of getInfo.
     */
    interface InfoCallback<T> {
        void onResult(int code, T result);
    }
}
