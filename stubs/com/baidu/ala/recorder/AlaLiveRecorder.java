/* Stand-in for the live push/recorder engine (com.baidu.ala, an outside engine that no registry serves): called members only. */
package com.baidu.ala.recorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.baidu.ala.dumixar.EGLTextureReader;
import com.baidu.ala.helper.AlaLiveDebugInfo;
import com.baidu.ala.recorder.audio.AudioSamplesInfo;
import com.baidu.ala.recorder.audio.RtcMixedPcmDataListener;
import com.baidu.ala.recorder.video.AlaLiveVideoConfig;
import com.baidu.ala.recorder.video.LogReport;
import com.baidu.ala.recorder.video.VideoBeautyType;
import com.baidu.ala.recorder.video.VideoRecorderType;
import com.baidu.ala.recorder.video.gles.GLBitmap;
import com.baidu.areffect.AREBaseEffectData;
import com.baidu.areffect.AREBaseEffectParams;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The recorder: it keeps the state its callers give it and moves no media. startRecord starts the preview (the
 * capture), startPush pushes to the given URL while the recorder lives, and the registered callbacks hear of the
 * capture starting and stopping on the main thread, as from the engine's threads. The beauty it is set to (level,
 * DuMix parameters, filter, OF effects with their parameters, sticker) is kept: one OF effect per effect type, as the
 * pipeline holds one beauty, one shape and one filter pass.
 */
public class AlaLiveRecorder {
    private final Context context;
    private final VideoRecorderType recorderType;
    private final IRecorderDependency dependency;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<RecorderCallback> callbacks = new ArrayList<>();
    private final LogReport recorderLog = new LogReport();
    private final AlaLiveDebugInfo debugInfo = new AlaLiveDebugInfo();
    private final Map<Integer, AREBaseEffectData> effects = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Float>> effectParams = new HashMap<>();
    private final Map<Integer, Float> beautyParams = new HashMap<>();
    private final List<String> appMessages = new ArrayList<>();
    private AlaLiveVideoConfig videoConfig;
    private VideoBeautyType beautyType;
    private View preview;
    private boolean recording;
    private boolean startedOnce;
    private boolean released;
    private boolean background;
    private String pushUrl;
    private boolean pushing;
    private boolean pushToExternalRtc;
    private boolean mute;
    private boolean pushMirror;
    private boolean backCamera;
    private boolean pixelOutput;
    private boolean externalAudioCapture;
    private boolean dummyVideoCapture;
    private boolean dummyAudioCapture;
    private boolean debug;
    private boolean backgroundSwitch;
    private int beautyLevel = 3;
    private String filterName;
    private String filterRes;
    private float filterIntensity;
    private Object sticker;
    private EGLTextureReader.OnPixelReadCallback pixelReadCallback;

    /** The mixed RTC audio handed to the recorder (while external audio capture is on) goes out with the push. */
    private final RtcMixedPcmDataListener externalAudioInput = new RtcMixedPcmDataListener() {
        @Override
        public void onRtcAudioMixedSamplesReady(AudioSamplesInfo samplesInfo) {
            if (!externalAudioCapture || !pushing || samplesInfo == null) {
                debugInfo.totalDropA++;
            }
        }
    };

    public AlaLiveRecorder(Context context, AlaLiveVideoConfig videoConfig, VideoRecorderType recorderType,
            IRecorderDependency dependency, VideoBeautyType beautyType) {
        this.context = context;
        this.videoConfig = videoConfig;
        this.recorderType = recorderType == null ? VideoRecorderType.CAMERA : recorderType;
        this.dependency = dependency;
        this.beautyType = beautyType == null ? VideoBeautyType.BEAUTY_NONE : beautyType;
        this.backCamera = dependency != null && dependency.getIsBackCamera();
        preview = new View(context);
        preview.setBackgroundColor(Color.BLACK);
    }

    public void addRecorderCallback(RecorderCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeRecorderCallback(RecorderCallback callback) {
        callbacks.remove(callback);
    }

    /** The preview view; null once released. */
    public View getPreview() {
        return preview;
    }

    /** Starts the capture (the preview); the callbacks hear of it. */
    public void startRecord() {
        if (released || recording) {
            return;
        }
        recording = true;
        final boolean first = !startedOnce;
        startedOnce = true;
        final int width = videoConfig != null ? videoConfig.getVideoWidth() : 0;
        final int height = videoConfig != null ? videoConfig.getVideoHeight() : 0;
        post(new Event() {
            @Override
            public void send(RecorderCallback callback) {
                callback.onVideoCollectionStart(first, width, height);
                callback.onAudioOpened(first);
            }
        });
    }

    /** Stops the capture; a push running goes on once the capture starts again. */
    public void stopRecord() {
        if (!recording) {
            return;
        }
        recording = false;
        post(new Event() {
            @Override
            public void send(RecorderCallback callback) {
                callback.onVideoCollectionStop();
            }
        });
    }

    /**
     * Pushes the stream to url. Returns 0, or -1 for an empty url or a released recorder (the callbacks hear of the
     * error as well).
     */
    public int startPush(String url) {
        if (released || TextUtils.isEmpty(url)) {
            final String msg = released ? "recorder released" : "empty push url";
            post(new Event() {
                @Override
                public void send(RecorderCallback callback) {
                    callback.onError(-6, msg);
                }
            });
            return -1;
        }
        pushUrl = url;
        pushing = true;
        return 0;
    }

    /** true hands the video (through the pixel reader) and the audio to the RTC side, which pushes the stream. */
    public void switchInternalRTMPToExternalRtc(boolean toRtc, EGLTextureReader.OnPixelReadCallback callback) {
        pushToExternalRtc = toRtc;
        if (toRtc) {
            pixelReadCallback = callback;
            pixelOutput = true;
        }
    }

    public void release() {
        stopRecord();
        released = true;
        pushing = false;
        callbacks.clear();
        pixelReadCallback = null;
        preview = null;
    }

    public void enterBackground() {
        background = true;
    }

    public void enterForeground() {
        background = false;
    }

    public void notifyBackGroundSwitch(boolean on) {
        backgroundSwitch = on;
    }

    public VideoRecorderType getVideoRecorderType() {
        return recorderType;
    }

    public AlaLiveVideoConfig getVideoConfig() {
        return videoConfig;
    }

    public void setVideoConfig(AlaLiveVideoConfig config) {
        if (config != null) {
            videoConfig = config;
        }
    }

    public void switchCamera() {
        backCamera = !backCamera;
        if (dependency != null) {
            dependency.setIsBackCamera(backCamera);
        }
    }

    public boolean isBackCamera() {
        return backCamera;
    }

    /** The flash is off: only a back camera has one, and nothing turns it on. */
    public boolean isFlashingLightOpen() {
        return false;
    }

    public void setPushMirror(boolean mirror) {
        pushMirror = mirror;
    }

    public boolean isPushMirror() {
        return pushMirror;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }

    public void setPixelReadCallback(EGLTextureReader.OnPixelReadCallback callback) {
        pixelReadCallback = callback;
    }

    public void setEnablePixelOutput(boolean enable) {
        pixelOutput = enable;
    }

    public void setEnableExternalAudioCapture(boolean enable) {
        externalAudioCapture = enable;
    }

    public RtcMixedPcmDataListener getExternalAudioInput() {
        return externalAudioInput;
    }

    public void setUseDummyVideoCapture(boolean dummy) {
        dummyVideoCapture = dummy;
    }

    public void setUseDummyAudioCapture(boolean dummy) {
        dummyAudioCapture = dummy;
    }

    /** Sends a message in the stream (type and payload kind as the engine names them). */
    public void sendAppMessage(String message, int type, int kind) {
        if (pushing && message != null) {
            appMessages.add(message);
        }
    }

    public LogReport getRecorderLog() {
        return recorderLog;
    }

    public AlaLiveDebugInfo getRecorderDebugInfo() {
        return debugInfo;
    }

    /** Answers with the current frame: the preview shows no camera picture here, so it is black. */
    public void takePicture(final GLBitmap.Callback callback) {
        if (callback == null) {
            return;
        }
        final int width = Math.max(1, videoConfig != null ? videoConfig.getVideoWidth() : 1);
        final int height = Math.max(1, videoConfig != null ? videoConfig.getVideoHeight() : 1);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(ByteBuffer.allocate(width * height * 4), width, height, Bitmap.Config.ARGB_8888);
            }
        });
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public VideoBeautyType getBeautyType() {
        return beautyType;
    }

    /** Switching to no beauty drops the OF effects the pipeline held. */
    public void onBeautyTypeChanged(VideoBeautyType type) {
        beautyType = type == null ? VideoBeautyType.BEAUTY_NONE : type;
        if (beautyType == VideoBeautyType.BEAUTY_NONE) {
            effects.clear();
            effectParams.clear();
        }
    }

    /** The beauty level, or -1 when the recorder runs no beauty. */
    public int hasBeauty() {
        return beautyType == VideoBeautyType.BEAUTY_NONE ? -1 : beautyLevel;
    }

    public void setBeauty(int level) {
        beautyLevel = level;
    }

    /** A DuMix AR beauty parameter (by its engine type) set to value (0..1). */
    public void onBeautyParamsChanged(float value, int paramType) {
        beautyParams.put(paramType, value);
    }

    public void onFilterSelected(String filter, String filterRes, float intensity) {
        filterName = filter;
        this.filterRes = filterRes;
        filterIntensity = intensity;
    }

    public void onStickerItemSelected(Object sticker) {
        this.sticker = sticker;
    }

    public void loadEffect(AREBaseEffectData effect) {
        loadEffect(effect, null);
    }

    /** Loads an OF effect in the slot of its type (replacing the one there) with the given parameters. */
    public void loadEffect(AREBaseEffectData effect, List<AREBaseEffectParams> params) {
        if (effect == null || beautyType != VideoBeautyType.BEAUTY_OF) {
            return;
        }
        effects.put(effect.effectType, effect);
        Map<String, Float> values = new HashMap<>();
        if (params != null) {
            for (AREBaseEffectParams param : params) {
                if (param != null && param.paramName != null) {
                    values.put(param.paramName, param.value);
                }
            }
        }
        effectParams.put(effect.effectType, values);
    }

    public void loadDefaultEffect(Map<AREBaseEffectData, List<AREBaseEffectParams>> defaultEffects) {
        if (defaultEffects == null) {
            return;
        }
        for (Map.Entry<AREBaseEffectData, List<AREBaseEffectParams>> entry : defaultEffects.entrySet()) {
            loadEffect(entry.getKey(), entry.getValue());
        }
    }

    /** Sets one parameter of a loaded effect. */
    public void applyEffectParams(AREBaseEffectData effect, AREBaseEffectParams param) {
        if (effect == null || param == null || effects.get(effect.effectType) != effect) {
            return;
        }
        effectParams.get(effect.effectType).put(param.paramName, param.value);
    }

    public void unloadEffect(AREBaseEffectData effect, boolean clearCache) {
        if (effect != null && effects.get(effect.effectType) == effect) {
            effects.remove(effect.effectType);
            effectParams.remove(effect.effectType);
        }
    }

    // What the engine holds, as its debug panel shows it.

    public boolean isRecording() {
        return recording;
    }

    public boolean isPushing() {
        return pushing && !released;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public AREBaseEffectData getLoadedEffect(int effectType) {
        return effects.get(effectType);
    }

    public Float getEffectParam(int effectType, String paramName) {
        Map<String, Float> values = effectParams.get(effectType);
        return values == null ? null : values.get(paramName);
    }

    public Float getBeautyParam(int paramType) {
        return beautyParams.get(paramType);
    }

    public String getFilterRes() {
        return filterRes;
    }

    private interface Event {
        void send(RecorderCallback callback);
    }

    private void post(final Event event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (RecorderCallback callback : new ArrayList<>(callbacks)) {
                    event.send(callback);
                }
            }
        });
    }
}
