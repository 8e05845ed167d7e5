/*
 * Builds and caches the encoder configuration for a live video stream from the values held by
 * StreamConfigManager. genVideoConfig picks an output size through adjustOutputSize and clamps the
 * frame rate and GOP. It then expands the bitrate range into a descending ladder and applies
 * codec, bitrate-control, profile, x264 and preview settings. The first successful build is kept
 * and returned by later calls, with only the landscape flag updated, until resetVideoConfig clears
 * it. Callers reach the helper through a lazily created single instance.
 */
package com.baidu.live.master.recorder.helper;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.ala.recorder.video.AlaLiveVideoConfig;
import com.baidu.ala.recorder.video.DynamicBitRateConfig;
import com.baidu.live.master.manager.LiveSyncManager;
import com.baidu.live.master.manager.StreamConfigManager;

import java.util.ArrayList;
import java.util.List;

public class LiveRecorderConfigHelper {
    private static final String TAG = "LiveRecorderConfigHelper";
    /**
     * This fixed preview size is applied for level 1 whatever encode size was chosen.
     */
    private static final int PREVIEW_WIDTH = 720;
    private static final int PREVIEW_HEIGHT = 1280;

    /**
     * These are the resolution levels passed to genVideoConfig; only ENCODE_RESOLUTION_LEVEL_1
     * yields a config, and any other value makes it return null.
     */
    public static final int ENCODE_RESOLUTION_LEVEL_1 = 1;
    public static final int ENCODE_RESOLUTION_LEVEL_2 = 2;
    public static final int ENCODE_RESOLUTION_LEVEL_3 = 3;
    public static final int ENCODE_RESOLUTION_LEVEL_4 = 4;

    private static LiveRecorderConfigHelper mInstance = null;

    /**
     * Cached result of genVideoConfig; null means the next call builds a fresh config from the
     * current stream settings.
     */
    private AlaLiveVideoConfig mCurAlaLiveVideoConfig = null;

    /**
     * Only useArApi affects the result, and mIsLandscape is not read. With AR the size is fixed at
     * width 544 and height 960; without it the configured encode size is used when valid.
     */
    public VideoResolution adjustOutputSize(boolean mIsLandscape, boolean useArApi) {
        if (!useArApi) {
            return checkOutputSize();
        }
        return VideoResolution.P544();
    }

    /**
     * The configured encode size is used only when both sides exceed 160. For example, width 720
     * and height 1280 give getWidth 720 and getHeight 1280, while a side of 160 or 0 falls back to
     * P544. The height is passed first because the constructor swaps its arguments.
     */
    private VideoResolution checkOutputSize() {
        if (StreamConfigManager.getInstance().mConfigData.videoEncodeWidth > 160 &&
                StreamConfigManager.getInstance().mConfigData.videoEncodeHeight > 160) {
            return new VideoResolution(StreamConfigManager.getInstance().mConfigData.videoEncodeHeight,
                    StreamConfigManager.getInstance().mConfigData.videoEncodeWidth);
        }
        return VideoResolution.P544();
    }

    public static class VideoResolution {
        /**
         * The constructor stores its first argument as height and its second as width, so the
         * factories pass the long side first: P720 ends up with getWidth 720 and getHeight 1280.
         */
        VideoResolution(int w, int h) {
            this.width = h;
            this.height = w;
        }

        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public static VideoResolution P720() {
            return new VideoResolution(1280, 720);
        }

        public static VideoResolution P576() {
            return new VideoResolution(1024, 576);
        }

        public static VideoResolution P544() {
            return new VideoResolution(960, 544);
        }

        public static VideoResolution P360() {
            return new VideoResolution(640, 360);
        }

        public static VideoResolution RTC() {
            return new VideoResolution(480, 270);
        }

        @Override
        public String toString() {
            // Height is printed first, so P544 gives "960*544".
            return height + "*" + width;
        }
    }

    /**
     * Creates the single instance on first use; the second null check inside the lock stops two
     * threads that both saw null from creating two instances.
     */
    public static LiveRecorderConfigHelper getInstance() {
        if (mInstance == null) {
            synchronized (LiveRecorderConfigHelper.class) {
                if (mInstance == null) {
                    mInstance = new LiveRecorderConfigHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Drops the cached config so the next genVideoConfig call rebuilds it from the current
     * StreamConfigManager values.
     */
    public void resetVideoConfig() {
        mCurAlaLiveVideoConfig = null;
    }

    public AlaLiveVideoConfig genVideoConfig(int resolution, boolean isLandscape) {

        // A cached config is returned even when resolution differs from the level it was built
        // for; only the orientation is refreshed.
        if (mCurAlaLiveVideoConfig != null) {
            mCurAlaLiveVideoConfig.setIsLandscape(isLandscape);
            return mCurAlaLiveVideoConfig;
        }

        VideoResolution outputSize = null;
        switch (resolution) {
            case ENCODE_RESOLUTION_LEVEL_1:
                outputSize = adjustOutputSize(true, false);
                break;
            default:
                // Unsupported levels return here, before anything is cached.
                return null;
        }
        // Configured bitrates are multiplied by 1000, so 1200 becomes 1200000.
        int minBitrate = StreamConfigManager.getInstance().mConfigData.videoEncodeMinBitrate * 1000;
        int maxBitrate = StreamConfigManager.getInstance().mConfigData.videoEncodeMaxBitrate * 1000;
        int bitrateStep = StreamConfigManager.getInstance().mConfigData.videoEncodeStepBitrate * 1000;
        int fps = StreamConfigManager.getInstance().mConfigData.videoEncodeFPS;
        int videoGOP = StreamConfigManager.getInstance().mConfigData.videoEncodeGOP;
        // Types 1 and 3 select software encoding; every other type, including 0 and 2, selects
        // hardware encoding.
        boolean hardwareEncode = StreamConfigManager.getInstance().mConfigData.videoEncodeType != 1 &&
                StreamConfigManager.getInstance().mConfigData.videoEncodeType != 3;
        // Frame rates outside 4..29 fall back to 15: 30 or 0 become 15, while 25 stays 25.
        if (fps <= 3 || fps >=30){
            fps = 15;
        }
        // GOP values outside 3..9 become 2: 10 becomes 2, while 5 stays 5.
        if (videoGOP <= 2 || videoGOP >= 10){
            videoGOP = 2;
        }
        List<DynamicBitRateConfig.DynamicBitRateItem> autoBitrate = new ArrayList<>();
        List<DynamicBitRateConfig.DynamicBitRateItem> manualBitrate = new ArrayList<>();
        Log.i(TAG, "bitrate => maxBitrate:" + maxBitrate + " minBitrate:" + minBitrate + " step:" + bitrateStep);
        Log.i(TAG, "thIncr: " + StreamConfigManager.getInstance().mConfigData.videoEncodeThIncr
                + " thDecr:" + StreamConfigManager.getInstance().mConfigData.videoEncodeThDecr + " thIncrCount:" + StreamConfigManager.getInstance().mConfigData.videoEncodeThIncrCount);
        // Builds a descending ladder. Max 1200, min 600 and step 200 (before scaling) give 1200,
        // 1000, 800 and 600. If max < min, both lists stay empty. When max >= min and the step is
        // not positive, only the max bitrate is added.
        while (maxBitrate >= minBitrate) {
            // The manual and automatic lists get separate item objects, so the two ladders never
            // share an instance.
            DynamicBitRateConfig.DynamicBitRateItem item = new DynamicBitRateConfig.DynamicBitRateItem(maxBitrate, fps);
            DynamicBitRateConfig.DynamicBitRateItem autoItem = new DynamicBitRateConfig.DynamicBitRateItem(maxBitrate, fps);
            manualBitrate.add(item);
            autoBitrate.add(autoItem);
            Log.i(TAG, "add bitRate rate:" + maxBitrate + " fps:" + fps);
            if (bitrateStep <= 0) {
                break;
            }
            maxBitrate -= bitrateStep;
        }
        AlaLiveVideoConfig alaLiveVideoConfig = new AlaLiveVideoConfig(
                manualBitrate,
                autoBitrate,
                StreamConfigManager.getInstance().mConfigData.videoEncodeThIncr,
                StreamConfigManager.getInstance().mConfigData.videoEncodeThDecr,
                StreamConfigManager.getInstance().mConfigData.videoEncodeThIncrCount,
                hardwareEncode,
                StreamConfigManager.getInstance().mConfigData.videoEncodeBitrateDynamic,
                outputSize.getWidth(),
                outputSize.getHeight())
                .setIsLandscape(isLandscape);
        // The AR report original value is copied only when the beauty config reports AR as
        // enabled.
        if (StreamConfigManager.getInstance().mBeautyConfigData.isArEnabled()) {
            alaLiveVideoConfig.setArReportOriginalValue(StreamConfigManager.getInstance().mBeautyConfigData.getArReportOriginalValue());
        }

        // Types 2 and 3 both set codec id 12; other types keep the config's own default.
        if (StreamConfigManager.getInstance().mConfigData.videoEncodeType == 2) {
            alaLiveVideoConfig.setVideoCodecId(12);
        }
        if (StreamConfigManager.getInstance().mConfigData.videoEncodeType == 3) {
            alaLiveVideoConfig.setVideoCodecId(12);
        }
        // Bitrate control is passed on only when it is 1, 2 or 3; any other value leaves the
        // config's default in place.
        if (StreamConfigManager.getInstance().mConfigData.videoEncodeBitrateControl == 1 ||
                StreamConfigManager.getInstance().mConfigData.videoEncodeBitrateControl == 2 ||
                StreamConfigManager.getInstance().mConfigData.videoEncodeBitrateControl == 3) {
            alaLiveVideoConfig.setEncoderBc(StreamConfigManager.getInstance().mConfigData.videoEncodeBitrateControl);
        }
        alaLiveVideoConfig.setEncoderProfile(StreamConfigManager.getInstance().mConfigData.videoEncodeProfile);
        alaLiveVideoConfig.setVideoGOP(videoGOP);
        // The extra x264 parameter string is attached only for the software types 1 and 3, and
        // only when it is non-empty.
        if (StreamConfigManager.getInstance().mConfigData.videoEncodeType == 1 &&
                !TextUtils.isEmpty(StreamConfigManager.getInstance().mConfigData.videoEncodeExtX264)) {
            AlaLiveVideoConfig.VideoEncoderConfig videoEncoderConfig = new AlaLiveVideoConfig.VideoEncoderConfig();
            videoEncoderConfig.x264Param = StreamConfigManager.getInstance().mConfigData.videoEncodeExtX264;
            alaLiveVideoConfig.setVideoEncoderConfig(videoEncoderConfig);
        }
        if (StreamConfigManager.getInstance().mConfigData.videoEncodeType == 3 &&
                !TextUtils.isEmpty(StreamConfigManager.getInstance().mConfigData.videoEncodeExtX264)) {
            AlaLiveVideoConfig.VideoEncoderConfig videoEncoderConfig = new AlaLiveVideoConfig.VideoEncoderConfig();
            videoEncoderConfig.x264Param = StreamConfigManager.getInstance().mConfigData.videoEncodeExtX264;
            alaLiveVideoConfig.setVideoEncoderConfig(videoEncoderConfig);
        }

        switch (resolution) {
            case ENCODE_RESOLUTION_LEVEL_1:
                alaLiveVideoConfig.setPreviewWidth(PREVIEW_WIDTH);
                alaLiveVideoConfig.setPreviewHeight(PREVIEW_HEIGHT);
                // Face style support is set only once sync data has loaded; otherwise the config
                // keeps its default.
                if (LiveSyncManager.getInstance().mSyncData != null) {
                    alaLiveVideoConfig.setSupportFaceStyle(LiveSyncManager.getInstance().mSyncData.isUseFaceStyle);
                }
                // This is the only place the config is cached, so later calls return this same
                // instance.
                mCurAlaLiveVideoConfig = alaLiveVideoConfig;
                return alaLiveVideoConfig;
        }

        return null;
    }

}
