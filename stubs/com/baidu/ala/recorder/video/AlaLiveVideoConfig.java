/* Stand-in for the live push/recorder engine (com.baidu.ala, an outside engine that no registry serves): called members only. */
package com.baidu.ala.recorder.video;

import java.util.ArrayList;
import java.util.List;

/**
 * The video encoder settings a recorder pushes with: the bitrate ladders, the thresholds that move along them, the
 * output and preview sizes, and the codec options. Setters return the config so they chain.
 */
public class AlaLiveVideoConfig {

    /** Extra options for the software (x264) encoder. */
    public static class VideoEncoderConfig {
        public String x264Param;
    }

    private final List<DynamicBitRateConfig.DynamicBitRateItem> manualBitrate;
    private final List<DynamicBitRateConfig.DynamicBitRateItem> autoBitrate;
    private final double increaseThreshold;
    private final double decreaseThreshold;
    private final int increaseCount;
    private final boolean hardwareEncode;
    private final boolean dynamicBitrate;
    private final int videoWidth;
    private final int videoHeight;
    private boolean landscape;
    private boolean arReportOriginalValue;
    private int videoCodecId;
    private int encoderBc;
    private int encoderProfile;
    private int videoGOP = 2;
    private int previewWidth;
    private int previewHeight;
    private boolean supportFaceStyle;
    private VideoEncoderConfig videoEncoderConfig;

    public AlaLiveVideoConfig(List<DynamicBitRateConfig.DynamicBitRateItem> manualBitrate,
            List<DynamicBitRateConfig.DynamicBitRateItem> autoBitrate, double increaseThreshold,
            double decreaseThreshold, int increaseCount, boolean hardwareEncode, boolean dynamicBitrate,
            int videoWidth, int videoHeight) {
        this.manualBitrate = manualBitrate == null ? new ArrayList<>() : manualBitrate;
        this.autoBitrate = autoBitrate == null ? new ArrayList<>() : autoBitrate;
        this.increaseThreshold = increaseThreshold;
        this.decreaseThreshold = decreaseThreshold;
        this.increaseCount = increaseCount;
        this.hardwareEncode = hardwareEncode;
        this.dynamicBitrate = dynamicBitrate;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    /** A copy of another config. */
    public AlaLiveVideoConfig(AlaLiveVideoConfig other) {
        this(new ArrayList<>(other.manualBitrate), new ArrayList<>(other.autoBitrate), other.increaseThreshold,
                other.decreaseThreshold, other.increaseCount, other.hardwareEncode, other.dynamicBitrate,
                other.videoWidth, other.videoHeight);
        landscape = other.landscape;
        arReportOriginalValue = other.arReportOriginalValue;
        videoCodecId = other.videoCodecId;
        encoderBc = other.encoderBc;
        encoderProfile = other.encoderProfile;
        videoGOP = other.videoGOP;
        previewWidth = other.previewWidth;
        previewHeight = other.previewHeight;
        supportFaceStyle = other.supportFaceStyle;
        videoEncoderConfig = other.videoEncoderConfig;
    }

    public AlaLiveVideoConfig setIsLandscape(boolean landscape) {
        this.landscape = landscape;
        return this;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public AlaLiveVideoConfig setArReportOriginalValue(boolean value) {
        arReportOriginalValue = value;
        return this;
    }

    public boolean isArReportOriginalValue() {
        return arReportOriginalValue;
    }

    public AlaLiveVideoConfig setVideoCodecId(int id) {
        videoCodecId = id;
        return this;
    }

    public int getVideoCodecId() {
        return videoCodecId;
    }

    public AlaLiveVideoConfig setEncoderBc(int bc) {
        encoderBc = bc;
        return this;
    }

    public AlaLiveVideoConfig setEncoderProfile(int profile) {
        encoderProfile = profile;
        return this;
    }

    public AlaLiveVideoConfig setVideoGOP(int gop) {
        videoGOP = gop;
        return this;
    }

    public AlaLiveVideoConfig setVideoEncoderConfig(VideoEncoderConfig config) {
        videoEncoderConfig = config;
        return this;
    }

    public AlaLiveVideoConfig setPreviewWidth(int width) {
        previewWidth = width;
        return this;
    }

    public AlaLiveVideoConfig setPreviewHeight(int height) {
        previewHeight = height;
        return this;
    }

    public AlaLiveVideoConfig setSupportFaceStyle(boolean support) {
        supportFaceStyle = support;
        return this;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    /** The frame rate of the ladder's top step (the step a push starts on); 15 without a ladder. */
    public int getVideoFPS() {
        List<DynamicBitRateConfig.DynamicBitRateItem> ladder = dynamicBitrate ? autoBitrate : manualBitrate;
        return ladder.isEmpty() ? 15 : ladder.get(0).fps;
    }

    /** The bitrate a push starts on: the ladder's top step. */
    public int getVideoBitrate() {
        List<DynamicBitRateConfig.DynamicBitRateItem> ladder = dynamicBitrate ? autoBitrate : manualBitrate;
        return ladder.isEmpty() ? 0 : ladder.get(0).bitRate;
    }
}
