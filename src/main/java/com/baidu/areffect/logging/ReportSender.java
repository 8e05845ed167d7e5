/*
 * Routes telemetry events to one process-wide Reporter and defines the JSON key and event-name
 * strings the logging code uses. report wraps each payload in an envelope carrying the SDK version
 * and type, with the payload nested under debug_info. PerformanceInfo is a plain holder that
 * ArLogManager fills for each performance sample before flattening it to JSON.
 */
package com.baidu.areffect.logging;

import com.cydaria.OrangeFilter;

import org.json.JSONObject;

public final class ReportSender {

    public static final String KEY_BEAUTY_WIDTH = "beauty_width";
    public static final String KEY_BEAUTY_HEIGHT = "beauty_height";
    public static final String KEY_BEAUTY_ISFRONT_CAMERA = "beauty_is_front_camera";
    public static final String KEY_BEAUTY_LANDSCAPE = "beauty_is_landscape";
    public static final String KEY_BEAUTY_SYNC = "beauty_is_sync";
    public static final String KEY_BEAUTY_OUT_WIDTH = "beauty_out_width";
    public static final String KEY_BEAUTY_OUT_HEIGHT = "beauty_out_height";
    public static final String KEY_BEAUTY_OUT_FPS = "beauty_out_fps";
    /**
     * ArLogManager's start report always sends 1 under this key.
     */
    public static final String KEY_BEAUTY_IS_SETUP = "beauty_is_resume";
    public static final String KEY_BEAUTY_AR_PATH = "beauty_ar_path";
    public static final String KEY_BEAUTY_AR_PATH_EXIST = "beauty_ar_path_exist";
    public static final String KEY_BEAUTY_PARAMETERS = "beauty_parameters";
    public static final String KEY_BEAUTY_PERFORMANCE = "beauty_performance";
    public static final String KEY_BEAUTY_QUALITY = "beauty_quality";
    public static final String KEY_BEAUTY_STREAM_DIRECTION = "stream_direction";
    public static final String KEY_BEAUTY_STREAM_WIDTH = "stream_width";
    public static final String KEY_BEAUTY_STREAM_HEIGHT = "stream_height";
    public static final String KEY_BEAUTY_RELEASE_FRAME_INFO = "beauty_release_frame_info";


    public static final String KEY_MAKEUP_PARAMETERS = "makeup_parameters";

    public static final String KEY_DEBUG_INFO = "debug_info";
    public static final String KEY_SDK_VERSION = "sdk_version";
    public static final String KEY_SDK_TYPE = "sdk_type";

    public static final String KEY_BEAUTY_AR_ONSETUP_ID = "beauty_onsetup_ID";
    public static final String KEY_BEAUTY_AR_ONSETUP = "beauty_onsetup";
    public static final String KEY_BEAUTY_AR_ONSETUP_TIME = "beauty_onsetup_time";
    public static final String KEY_BEAUTY_AR_ONSETUP_RELEASE_TIME = "beauty_onsetup_release_time";
    public static final String KEY_FEATURE_NAME = "feature_name";
    public static final String KEY_RES_ID = "res_id";
    public static final String KEY_FEATURE_FILE_EXIST = "feature_file_exist";

    // event names
    public static final String NAME_BEAUTY_RESOLUTION = "beauty_resolution";
    public static final String NAME_BEAUTY_PERFORMANCE = "beauty_ performance";
    public static final String NAME_BEAUTY_FACE = "beauty_face";
    public static final String NAME_BEAUTY_AUTH = "beauty_auth";
    public static final String NAME_BEAUTY_START = "beauty_start";
    public static final String NAME_BEAUTY_MAKEUP = "beauty_makeup";

    public static final String NAME_BEAUTY_STICKER = "beauty_sticker";

    /**
     * Stream direction values; the shown code sends only the output value.
     */
    public static final String V_BEAUTY_STREAM_HEIGHT_INPUT = "input";
    public static final String V_BEAUTY_STREAM_HEIGHT_OUTPUT = "output";

    // performance key
    public static final String KEY_FPS = "fps";
    public static final String KEY_CPU = "cpu";
    public static final String KEY_MEMORY = "mem";
    public static final String KEY_BFT = "bft";
    public static final String KEY_SFT = "sft";
    public static final String KEY_EFFECT = "effect";
    public static final String KEY_IM = "lm";
    public static final String KEY_PK = "pk";
    public static final String KEY_PW = "pw";
    public static final String KEY_EW = "ew";
    public static final String KEY_HEVC = "hevc";
    public static final String KEY_BFT_VAL = "bft_val";
    public static final String KEY_SFT_VAL = "sft_val";

    public static final String KEY_STICKER_STICKER_ID = "sticker_id";
    public static final String KEY_STICKER_OPERATING = "operating";

    public static final String KEY_MAKEUP_MODE_ENABLE = "makeup_mode_enable";
    public static final String KEY_MULTIFACE_ENABLE = "multiface_enable";
    public static final String KEY_STREAMLINE_SKIN_ENABLE = "streamline_skin_enable";
    public static final String KEY_BEAUTY_AUTH_FEATURES = "features";


    /**
     * Static, so one reporter serves all ArLogManager instances; while it is null, events are
     * built but dropped.
     */
    private static Reporter reporter;


    /**
     * Replaces any earlier reporter; passing null turns reporting off.
     */
    public static void setReporter(Reporter reporter) {
        ReportSender.reporter = reporter;
    }

    /**
     * Builds a new envelope on each call; params is nested by reference, not copied field by
     * field.
     */
    public static void report(String event, JSONObject params) {
        JSONObject jsonObject = new JSONObject();
        try {
            // putOpt skips null values, so a null version leaves the key out instead of storing
            // null.
            jsonObject.putOpt(KEY_SDK_VERSION, OrangeFilter.getVersion());
            jsonObject.putOpt(KEY_SDK_TYPE, "OF");
            // The envelope always has the "OF" type unless an exception interrupts it first, so
            // params is nested whenever building succeeded.
            if (!(jsonObject.length() <= 0)) {
                jsonObject.put(KEY_DEBUG_INFO, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The event is forwarded even if building the envelope threw, in which case it may be
        // empty.
        if (reporter != null) {
            reporter.report(event, jsonObject);
        }
    }

    /**
     * For each sample only one timing pair is filled: bft and sft for raw reporting, or bftVal and
     * sftVal for averages.
     */
    public static class PerformanceInfo {
        public int fps; //Fps value

        public int cpuUsed; //CPU usage
        public long mem; //Memory value
        public String bft; //Intervals between frames
        public String sft; //The rendering time of each frame

        public boolean isIM; //Whether to turn on the messaging function
        public boolean isPK; //是否开启 PK 功能

        public boolean isHEVC; //是否开启 HEVC
        public int videoEncodeWidth; //本场直播编码分辨率
        public int videoPreviewWidth; //推流编码的分辨率（可能同时有双路，这里只填渲染参数对应的编码分辨率）

        public JSONObject effectValue; // 上一次个性化报秒时候所处时刻的人脸参数

        /**
         * Mean frame gap and mean render time as one-decimal strings, filled when raw reporting is
         * off.
         */
        public String bftVal;
        public String sftVal;
    }

}
