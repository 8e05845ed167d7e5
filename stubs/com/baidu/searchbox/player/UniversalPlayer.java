/*
 * Stand-in for the player kernel's UniversalPlayer (an outside SDK that no registry serves): a player made of a
 * kernel layer in a layer container. It keeps the stream's state in the kernel layer (there is no decoder),
 * tells its listener each change, and keeps its mode (half, full, floating), audio focus and the contexts
 * registered on it (a player context is bound to it). Made without a context, it uses the application's.
 */
package com.baidu.searchbox.player;

import android.content.Context;
import android.media.AudioManager;
import android.view.ViewGroup;

import com.baidu.searchbox.player.callback.IVideoPlayerCallback;
import com.baidu.searchbox.player.callback.PlayerCallbackManager;
import com.baidu.searchbox.player.constants.PlayerStatus;
import com.baidu.searchbox.player.context.IPlayerContext;
import com.baidu.searchbox.player.event.VideoEvent;
import com.baidu.searchbox.player.helper.IPlayerStyleSwitchHelper;
import com.baidu.searchbox.player.layer.BaseKernelLayer;
import com.baidu.searchbox.player.layer.ILayer;
import com.baidu.searchbox.player.layer.LayerContainer;

import java.util.HashMap;
import java.util.Map;

public class UniversalPlayer<K extends BaseKernelLayer> implements AudioManager.OnAudioFocusChangeListener {

    public static final String MODE_HALF = "HALF_MODE";
    public static final String MODE_FULL = "FULL_MODE";
    public static final String MODE_FLOATING = "FLOATING_MODE";

    /** The stream the player was given. */
    public static class VideoTask {
        public String videoUrl;
    }

    /** Triggers that act on the kernel. */
    public class ControlEventTrigger {
        public void pause(int reason) {
            if (mKernelLayer != null) {
                mKernelLayer.pause();
            }
        }
    }

    /** The player's session: its triggers. */
    public class VideoSession {
        public final ControlEventTrigger controlEventTrigger = new ControlEventTrigger();
    }

    /** Tells the statistics service of the player's steps (the service is absent here). */
    public static class StatEventTrigger {
        public void onFloatingShow(float scale, android.graphics.Point position) {
        }
    }

    /** Collects play statistics. */
    public static class StatDispatcher {
        private long pausedAt;

        public void pause() {
            pausedAt = System.currentTimeMillis();
        }

        public long getPausedAt() {
            return pausedAt;
        }
    }

    protected K mKernelLayer;
    protected final VideoTask mVideoTask = new VideoTask();
    protected final VideoSession mVideoSession = new VideoSession();
    protected String mCurrentMode = MODE_HALF;
    protected boolean mHasAudioFocus;
    /** Tells the layers the progress while it runs; players start and cancel it with playback. */
    protected final com.baidu.searchbox.player.helper.ProgressHelper mProgressHelper =
            new com.baidu.searchbox.player.helper.ProgressHelper(this);
    private final String key;
    private final StatDispatcher statDispatcher = new StatDispatcher();
    private final StatEventTrigger statEventTrigger = new StatEventTrigger();
    private final PlayerCallbackManager callbackManager = new PlayerCallbackManager();
    private final Map<Class<?>, Object> contexts = new HashMap<>();
    private LayerContainer layerContainer;
    private Context context;
    private boolean foreground = true;
    private boolean orientationEventEnabled = true;
    private boolean orientationLocked;
    private IPlayerStyleSwitchHelper styleSwitchHelper;

    public UniversalPlayer(Context context, K kernelLayer, String key) {
        this.mKernelLayer = kernelLayer;
        this.key = key;
        // without a context the player is made on the application's
        Context appContext = context != null ? context : application();
        if (appContext != null) {
            setupPlayer(appContext, kernelLayer);
        }
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** Makes the layer container with context and puts the kernel layer in it. */
    protected void setupPlayer(Context context, K kernelLayer) {
        this.context = context;
        layerContainer = new LayerContainer(context);
        layerContainer.setBindPlayer(this);
        if (kernelLayer != null) {
            layerContainer.attachLayer(kernelLayer);
        }
    }

    public String getKey() {
        return key;
    }

    public LayerContainer getLayerContainer() {
        return layerContainer;
    }

    public void addLayer(ILayer layer) {
        if (layerContainer != null) {
            layerContainer.attachLayer(layer);
        }
    }

    /** Puts the layer on top of the player's layers. */
    public void insertLayer(ILayer layer) {
        addLayer(layer);
    }

    // ---- stream and playback ----

    public void setVideoUrl(String url) {
        mVideoTask.videoUrl = url;
        if (mKernelLayer != null) {
            mKernelLayer.setVideoUrl(url);
        }
    }

    public String getVideoUrl() {
        return mVideoTask.videoUrl;
    }

    public void start() {
        doPlay();
    }

    /** Hands the kernel the url and plays it; the listener is told prepared and started, or the error. */
    protected void doPlay() {
        if (mKernelLayer == null) {
            return;
        }
        if (mKernelLayer.getVideoUrl() == null || !mKernelLayer.getVideoUrl().equals(mVideoTask.videoUrl)) {
            mKernelLayer.setVideoUrl(mVideoTask.videoUrl);
        }
        mKernelLayer.play();
        IVideoPlayerCallback callback = callbackManager.getVideoPlayerCallback();
        if (callback == null) {
            return;
        }
        if (mKernelLayer.getStatus() == PlayerStatus.ERROR) {
            callback.onError(-1, 0, "no video url");
        } else {
            callback.onPrepared();
            callback.onStart();
        }
    }

    public void pause() {
        pauseInternal(false);
    }

    protected void pauseInternal(boolean byFocus) {
        if (mKernelLayer != null && mKernelLayer.isPlaying()) {
            mKernelLayer.pause();
            statDispatcher.pause();
            IVideoPlayerCallback callback = callbackManager.getVideoPlayerCallback();
            if (callback != null) {
                callback.onPause();
            }
        }
    }

    public void resume() {
        if (mKernelLayer != null && mKernelLayer.getStatus() == PlayerStatus.PAUSE) {
            mKernelLayer.resume();
            IVideoPlayerCallback callback = callbackManager.getVideoPlayerCallback();
            if (callback != null) {
                callback.onResume();
            }
        }
    }

    public void resume(boolean isForce) {
        resume();
    }

    public void resumePlayer(boolean smooth) {
        if (isPause()) {
            resume();
        } else if (!isPlaying()) {
            doPlay();
        }
    }

    /** Plays the stream again after an error. */
    public void resumeFromError() {
        if (isError()) {
            doPlay();
        }
    }

    public void stop() {
        if (mKernelLayer != null) {
            mKernelLayer.stop();
        }
    }

    public void release() {
        if (mKernelLayer != null) {
            mKernelLayer.release();
        }
        abandonAudioFocus();
        callbackManager.release();
        contexts.clear();
    }

    public void seekTo(int msec) {
        if (mKernelLayer != null) {
            mKernelLayer.seekTo(msec);
            IVideoPlayerCallback callback = callbackManager.getVideoPlayerCallback();
            if (callback != null) {
                callback.onSeekEnd();
            }
        }
    }

    public void seekTo(int msec, int seekMode) {
        seekTo(msec);
    }

    public void setSpeed(float speed) {
        if (mKernelLayer != null) {
            mKernelLayer.setSpeed(speed);
        }
    }

    public void mute(boolean isMute) {
        if (mKernelLayer != null) {
            mKernelLayer.mute(isMute);
        }
    }

    public boolean isPlayerMute() {
        return mKernelLayer != null && mKernelLayer.isMute();
    }

    public void setVideoScalingMode(int mode) {
        if (mKernelLayer != null) {
            mKernelLayer.setVideoScalingMode(mode);
        }
    }

    public boolean isPlaying() {
        return mKernelLayer != null && mKernelLayer.getStatus() == PlayerStatus.PLAYING;
    }

    public boolean isPause() {
        return mKernelLayer != null && mKernelLayer.getStatus() == PlayerStatus.PAUSE;
    }

    public boolean isComplete() {
        return mKernelLayer != null && mKernelLayer.getStatus() == PlayerStatus.COMPLETE;
    }

    public boolean isError() {
        return mKernelLayer != null && mKernelLayer.getStatus() == PlayerStatus.ERROR;
    }

    public int getPosition() {
        return mKernelLayer == null ? 0 : mKernelLayer.getPosition();
    }

    public int getBufferingPosition() {
        return mKernelLayer == null ? 0 : mKernelLayer.getBufferingPosition();
    }

    public int getDuration() {
        return mKernelLayer == null ? 0 : mKernelLayer.getDuration();
    }

    /** The host of the stream's url. */
    public String getServerIpInfo() {
        String url = mVideoTask.videoUrl;
        if (url == null) {
            return null;
        }
        android.net.Uri uri = android.net.Uri.parse(url);
        return uri.getHost();
    }

    public void setExternalInfo(String key, Object value) {
        if (mKernelLayer != null) {
            mKernelLayer.setExternalInfo(key, value);
        }
    }

    public StatEventTrigger getStatEventTrigger() {
        return statEventTrigger;
    }

    public StatDispatcher getStatDispatcher() {
        return statDispatcher;
    }

    // ---- audio focus ----

    protected void requestAudioFocus() {
        AudioManager am = audioManager();
        if (am != null) {
            mHasAudioFocus = am.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                    == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
    }

    protected void abandonAudioFocus() {
        AudioManager am = audioManager();
        if (am != null) {
            am.abandonAudioFocus(this);
        }
        mHasAudioFocus = false;
    }

    public void onAudioFocusChanged(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            pauseInternal(true);
            mHasAudioFocus = false;
        }
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        onAudioFocusChanged(focusChange);
    }

    private AudioManager audioManager() {
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    // ---- the kernel's info ----

    /** Told an info code of the kernel; true when handled. */
    public boolean onInfo(int what, int extra, Object obj) {
        IVideoPlayerCallback callback = callbackManager.getVideoPlayerCallback();
        if (callback != null) {
            callback.onInfo(what, extra);
        }
        return false;
    }

    // ---- where it is shown ----

    public void attachToContainer(ViewGroup container) {
        if (container == null) {
            return;
        }
        if (layerContainer == null) {
            setupPlayer(container.getContext(), mKernelLayer);
        }
        if (layerContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layerContainer.getParent()).removeView(layerContainer);
        }
        container.addView(layerContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void detachFromContainer() {
        if (layerContainer != null && layerContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layerContainer.getParent()).removeView(layerContainer);
        }
    }

    public BaseKernelLayer getPlayerKernelLayer() {
        return mKernelLayer;
    }

    @SuppressWarnings("unchecked")
    public void attachKernelLayer(BaseKernelLayer kernelLayer) {
        mKernelLayer = (K) kernelLayer;
        if (layerContainer != null && kernelLayer != null) {
            layerContainer.attachLayer(kernelLayer);
        }
    }

    /** Takes the kernel layer off the player's view (the kernel stays the player's). */
    public void detachKernelLayer() {
        if (layerContainer != null && mKernelLayer != null) {
            layerContainer.detachLayer(mKernelLayer);
        }
    }

    public void goBackOrForeground(boolean isForeground) {
        foreground = isForeground;
        IVideoPlayerCallback callback = callbackManager.getVideoPlayerCallback();
        if (callback != null) {
            callback.goBackOrForeground(isForeground);
        }
    }

    public boolean isForeground() {
        return foreground;
    }

    // ---- mode ----

    public boolean isFullMode() {
        return MODE_FULL.equals(mCurrentMode);
    }

    /** The mode it plays in now: MODE_HALF, MODE_FULL or MODE_FLOATING. */
    public String getCurrentMode() {
        return mCurrentMode;
    }

    /** Plays full screen (true) or in the page (false). */
    public void setIsFullMode(boolean full) {
        mCurrentMode = full ? MODE_FULL : MODE_HALF;
    }

    /** Plays url from its start. */
    public void play(String url) {
        setVideoUrl(url);
        start();
    }

    /** The activity the player plays in, when its context is one. */
    public android.app.Activity getActivity() {
        return context instanceof android.app.Activity ? (android.app.Activity) context : null;
    }

    public boolean isFloatingMode() {
        return MODE_FLOATING.equals(mCurrentMode);
    }

    /** The player now plays in a floating window. */
    public void switchToFloating() {
        mCurrentMode = MODE_FLOATING;
    }

    public void switchToHalf() {
        mCurrentMode = MODE_HALF;
        if (styleSwitchHelper != null) {
            styleSwitchHelper.switchToNormalStyle();
        }
    }

    public boolean isReverseLandscape() {
        return false;
    }

    public void enableOrientationEventHelper() {
        orientationEventEnabled = true;
    }

    public void disableOrientationEventHelper() {
        orientationEventEnabled = false;
    }

    public boolean isOrientationEventEnabled() {
        return orientationEventEnabled;
    }

    public void setOrientationLock(boolean isLock) {
        orientationLocked = isLock;
    }

    public boolean isOrientationLocked() {
        return orientationLocked;
    }

    public void setStyleSwitchHelper(IPlayerStyleSwitchHelper helper) {
        styleSwitchHelper = helper;
    }

    public void resetDefaultSwitchHelper() {
        styleSwitchHelper = null;
    }

    /** Keeps the context under type; a player context is bound to this player. */
    public <T> void registerContext(Class<T> type, T playerContext) {
        contexts.put(type, playerContext);
        if (playerContext instanceof IPlayerContext) {
            ((IPlayerContext) playerContext).setPlayer(this);
        }
    }

    public <T> T getPlayerContext(Class<T> type) {
        return type.cast(contexts.get(type));
    }

    // ---- listeners ----

    public void setPlayerListener(IVideoPlayerCallback listener) {
        callbackManager.setVideoPlayerCallback(listener);
    }

    public PlayerCallbackManager getPlayerCallbackManager() {
        return callbackManager;
    }

    /** Tells the layers the event. */
    public void sendEvent(VideoEvent event) {
        if (layerContainer != null && event != null) {
            layerContainer.notifyEvent(event);
        }
    }
}
