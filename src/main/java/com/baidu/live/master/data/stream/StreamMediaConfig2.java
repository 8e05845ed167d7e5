/*
 * Holds the settings a live broadcast uses to push its stream: the RTC or RTMP push mode,
 * transcoding and push sizes, encoder parameters, RTMP tuning values and a set of 0/1 feature
 * switches. Every field starts at a built-in default. The constructor and reloadConfig then
 * overwrite the fields from AlaSettings keys. parserJson reads a server response, writes each
 * section it receives back to AlaSettings under the same keys, and updates the live fields only
 * when the StreamConfigManager flags allow it. So AlaSettings is the shared state between runs: a
 * value parsed while pushing reaches the fields after the next reload or on a new instance.
 */
package com.baidu.live.master.data.stream;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.imsdk.utils.Utility;
import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.manager.StreamConfigManager;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.data.BaseData2;
import com.baidu.live.stream.logreclaim.ReclaimManager;

import org.json.JSONObject;

/**
 * Built with the stored values already applied. Server data arrives through the overridden
 * parserJson. isSameConfig lets a caller tell whether a fresh instance differs from the one in
 * use.
 */
public class StreamMediaConfig2 extends BaseData2 {
    public static final String TAG = "streamMediaConfig";
    /**
     * Static, so it is shared by all instances. It gates every Log.d and Log.w call here. The
     * Log.e inside the codec_config parsing ignores it.
     */
    public static boolean isDebug;
    public static boolean mIsHandle;
    public static final String LM_RTC_CONFIG_DEFAULT = "";
    /**
     * Fallbacks for the lm_trans_codec section: 540x960 at 15 fps and 1300 for bitrate. They are
     * used when storage or the response lacks a key.
     */
    public static final int LM_TRANS_CODEC_WIDTH_DEFAULT = 540;
    public static final int LM_TRANS_CODEC_HEIGHT_DEFAULT = 960;
    public static final int LM_TRANS_CODEC_FPS_DEFAULT = 15;
    public static final int LM_TRANS_CODEC_BR_DEFAULT = 1300;
    /**
     * The push defaults also serve as the replacement values in checkVideoSize and checkFps. An
     * out-of-range transcoding size or fps therefore falls back to these, not to the
     * LM_TRANS_CODEC values.
     */
    public static final int LM_PUSH_CODEC_WIDTH_DEFAULT = 540;
    public static final int LM_PUSH_CODEC_HEIGHT_DEFAULT = 960;
    public static final int LM_PUSH_CODEC_FPS_DEFAULT = 15;
    public static final int LM_PUSH_CODEC_MIN_BR_DEFAULT = 900;
    public static final int LM_PUSH_CODEC_MAX_BR_DEFAULT = 1300;
    /**
     * Sample rate in Hz. checkAsr falls back to it when a value lies outside 8000..96000.
     */
    public static final int LM_PUSH_CODEC_ASR_DEFAULT = 48000;
    /**
     * Portrait and landscape defaults for the yy codec modes. parserJson treats a received 0 as
     * "keep the current value" and neither applies nor stores it.
     */
    public static final int LM_PUSH_CODEC_YY_CODE_MODE_DEFAULT = 105;
    public static final int LM_PUSH_CODEC_YY_CODE_LANDSCAPE_MODE_DEFAULT = 205;
    /**
     * Switch defaults. The isXxx helpers below count only the value 1 as enabled.
     */
    public static final int SPEECH_CONNECT_DEFAULT = 1;
    public static final int BG_PUSH_ENABLE_DEFAULT = 0;
    public static final int RTMP_OPT_PUSH_ENABLE_DEFAULT = 0;
    public static final int TIMESTAMP_OPT_ENABLE_DEFAULT = 1;
    public static final int HTTP_DNS_OPT_ENABLE_DEFAULT = 1;
    public static final int ENABLE_AR_INPUT_TIMESTAMP = 0; //默认关闭人脸贴纸输入的时间戳
    /**
     * Encoder type codes kept in videoEncodeType. HW_H264_CODEC is the default both in storage and
     * in a response.
     */
    public static final int HW_H264_CODEC = 0;
    public static final int SW_X264_CODEC = 1;
    public static final int HW_H265_CODEC = 2;
    public static final int SW_BD265_CODEC = 3;
    public static final int BEAUTY_NONE = 0;
    public static final int BEAUTY_AR = 1;
    /**
     * Profile codes for videoEncodeProfile. 0 is the default used whenever nothing else is stored
     * or received.
     */
    public static final int CODEC_PROFILE_ATUO = 0;
    public static final int CODEC_PROFILE_HIGH = 1;
    public static final int CODEC_PROFILE_MAIN = 2;
    public static final int CODEC_PROFILE_BASELINE = 3;
    /**
     * Bitrate control codes for videoEncodeBitrateControl, defaulting to BC_DEFAULT (1).
     */
    public static final int BC_DEFAULT = 1;
    public static final int BC_VBR = 2;
    public static final int BC_CBR = 3;

    // 直播推流模式选择
    public static final int LIVE_PUSH_MODE_RTC = 0; // RTC推流
    public static final int LIVE_PUSH_MODE_RTMP = 1; // RTMP推流
    /**
     * Both loadFromSharedPref and a lm_base_config block without live_push_mode fall back to this
     * RTMP value.
     */
    public static final int LIVE_PUSH_MODE_DEFAULT = LIVE_PUSH_MODE_RTMP; //默认RTMP推流
    public static final int LM_BD_RTC_DISABLE_BUILT_IN_AEC_DEFAULT = 0; //硬件回音消除

    /**
     * Changed by parserJson only while StreamConfigManager.hasStartedPush is false. During a push
     * the new mode is only written to storage.
     */
    public int lmBaseLivePushMode = LIVE_PUSH_MODE_DEFAULT; // 开播推流模式 RTC/RTMP

    /**
     * Taken from the blm_rtc_config key of lm_base_config. A missing key gives an empty string,
     * which is stored too.
     */
    public String lmRtcConfig = LM_RTC_CONFIG_DEFAULT; // RTC 的配置
    public int lmTransCodecWidth = LM_TRANS_CODEC_WIDTH_DEFAULT; // 转码宽度
    public int lmTransCodecHeight = LM_TRANS_CODEC_HEIGHT_DEFAULT; // 转码高度
    public int lmTransCodecFps = LM_TRANS_CODEC_FPS_DEFAULT; // 转码fps
    public int lmTransCodecBr = LM_TRANS_CODEC_BR_DEFAULT; // 转码VBR
    public int lmPushCodecWidth = LM_PUSH_CODEC_WIDTH_DEFAULT; // 推流宽度
    public int lmPushCodecHeight = LM_PUSH_CODEC_HEIGHT_DEFAULT; // 推流高度
    public int lmPushCodecFps = LM_PUSH_CODEC_FPS_DEFAULT; // 推流FPS
    public int lmPushCodecMinBr = LM_PUSH_CODEC_MIN_BR_DEFAULT; // 推流最小VBR
    public int lmPushCodecMaxBr = LM_PUSH_CODEC_MAX_BR_DEFAULT; // 推流最大VBR
    public int lmPushCodecAsr = LM_PUSH_CODEC_ASR_DEFAULT; // 推流AudioSampleRate
    public int lmPushYYCodeMode = LM_PUSH_CODEC_YY_CODE_MODE_DEFAULT; // 推流编码器模式（竖屏）
    public int lmPushYYCodeLandscapeMode = LM_PUSH_CODEC_YY_CODE_LANDSCAPE_MODE_DEFAULT; // 推流编码器模式（横屏）

    /**
     * Set from the switch entry bd_rtc_disable_built_in_aec through parseEnable. Unlike the lm_*
     * size fields, it is applied even while a push is running.
     */
    public int lmBdRtcDisableBuiltInAec = LM_BD_RTC_DISABLE_BUILT_IN_AEC_DEFAULT; // 百度RTC（推流）硬件回声消除，默认0打开，1关闭

    /**
     * isSpeechConnect is true only for exactly 1. A speech_connect switch object without an enable
     * key sets 0, not this default of 1.
     */
    public int mSpeechConnect = SPEECH_CONNECT_DEFAULT;

    /**
     * The videoEncode* fields form one block. parserJson replaces the whole block from
     * codec_config unless StreamConfigManager.hasLockCodecConfig is set. isSameConfig compares all
     * of them except videoEncodeExtX264.
     */
    public int videoEncodeType = HW_H264_CODEC; // 推流编码器类型
    public int videoEncodeFPS = LM_PUSH_CODEC_FPS_DEFAULT; //期望FPS
    public int videoEncodeGOP = 2; //GOP值
    /**
     * The default width is 544, whereas the lm push size defaults to 540. Both storage and parsing
     * use 544 for this field.
     */
    public int videoEncodeWidth = 544; // 期望宽度
    public int videoEncodeHeight = 960; // 期望高度
    public int videoEncodeMaxBitrate = LM_PUSH_CODEC_MAX_BR_DEFAULT; // 推流最大VBR
    public int videoEncodeMinBitrate = 800; // 推流最小VBR
    public int videoEncodeStepBitrate = 100; //步进码率
    /**
     * The thresholds are floats. They are stored with putFloat and parsed with optDouble cast down
     * to float, so a value such as 0.06 round-trips as the nearest float.
     */
    public float videoEncodeThIncr = 0.06f;//码率增长阈值
    public float videoEncodeThDecr = 0.3f;//码率减少阈值
    public int videoEncodeThIncrCount = 3;//码率增长次数阈值
    public int videoEncodeProfile = CODEC_PROFILE_ATUO;
    /**
     * Raw JSON text of the codec_ext object. videoEncodeExtX264 holds the x264_param string pulled
     * out of it, either when loading or when parsing.
     */
    public String videoEncodeExt = "";
    public String videoEncodeExtX264 = "";
    /**
     * Persisted as the int 1 or 0. On load any nonzero stored int gives true.
     */
    public boolean videoEncodeBitrateDynamic = true;
    public int videoEncodeArType = BEAUTY_AR;
    public int videoEncodeBitrateControl = BC_DEFAULT;

    public int mBgPushEnable = BG_PUSH_ENABLE_DEFAULT;
    public int mRtmpOptPushEnable = RTMP_OPT_PUSH_ENABLE_DEFAULT;
    public int mUserArInputTimestamp = ENABLE_AR_INPUT_TIMESTAMP;//人脸贴纸输入的时间戳开关
    /** 1: the recorder captures no camera or microphone (a dummy source), e.g. on a device without them. */
    public int mDummyCapture = 0;
    /**
     * Defaults to on (1). A timestamp_opt switch object without an enable key turns it off,
     * because parseEnable is given 0 there.
     */
    public int mTimestampOpt = TIMESTAMP_OPT_ENABLE_DEFAULT;
    public int mHttpDnsOpt = HTTP_DNS_OPT_ENABLE_DEFAULT;

    // on/off of av talb sync feature
    public int mRtmpOptStvaSwitch = 0;
    // max drop duration in frame
    public int mRtmpOptDpktThreshold = 900;
    // value for source time stamp got decrease for video
    public int mRtmpOptStvaMaxValue = 200;
    // duration of enter EStream mode, value of audio queue size
    public int mRtmpOptEStreamDuration = 2000;
    // duration of fluent sending mode, value of send queue size
    public int mRtmpOptFluentQueueSize = 5;
    // duration of estibrate timeout value
    public int mRtmpOptDbrEstbrTimeout = 10000;
    // duration of no packet estibrate timeout value
    public int mRtmpOptDbrNdpktDuration = 15000;
    // 默认为 tcp 协议
    public int mRtmpPushProto = PUSH_PROTO_DEFAULT;
    /**
     * Read and written under the key rtmp_quic_server_ip. isSameConfig does not compare it or
     * mRtmpPushProto.
     */
    public String mQuicServerIp = RTMP_QUIC_SERVER_DEFAULT;

    /**
     * 使用TCP协议
     */
    public static final int PUSH_RTMP_OVER_TCP_PROTO = 0;

    /**
     * 使用QUIC协议
     */
    public static final int PUSH_RTMP_OVER_QUIC_PROTO = 1;

    /**
     * 默认使用TCP协议
     */
    public static final int PUSH_PROTO_DEFAULT = PUSH_RTMP_OVER_TCP_PROTO;

    /**
     * Fallback used both when loading from storage and when rtmp_push_config lacks quic_server_ip.
     */
    public static final String RTMP_QUIC_SERVER_DEFAULT = "203.0.113.42";
    // 强制更新线上配置开关 :1 强制更新配置
    public int mForceUpdateConfig = 0;

    /**
     * Each new instance reflects whatever parserJson last stored. An empty store yields the
     * built-in defaults.
     */
    public StreamMediaConfig2() {
        // init with config in sp
        loadFromSharedPref();
    }

    /**
     * Equal means all compared encoder fields match, the ext strings match and the switch and RTMP
     * tuning values match. The lm_* sizes, the push mode, the RTC config, the speech switch, the
     * dummy-capture flag, the AEC flag, the protocol, the QUIC server and the force-update flag
     * are not compared.
     */
    public boolean isSameConfig(StreamMediaConfig2 tmpConfig) {

        // A null argument counts as a change, so callers treat it as a different config.
        if (tmpConfig == null) {
            return false;
        }
        // Floats are compared with ==. A threshold counts as unchanged only if the stored float is
        // bit-for-bit the same value, for example 0.06f against 0.06f.
        boolean videoEncodeConfigIsSame = false;
        if (videoEncodeType == tmpConfig.videoEncodeType &&
                videoEncodeFPS == tmpConfig.videoEncodeFPS &&
                videoEncodeGOP == tmpConfig.videoEncodeGOP &&
                videoEncodeWidth == tmpConfig.videoEncodeWidth &&
                videoEncodeHeight == tmpConfig.videoEncodeHeight &&
                videoEncodeMaxBitrate == tmpConfig.videoEncodeMaxBitrate &&
                videoEncodeMinBitrate == tmpConfig.videoEncodeMinBitrate &&
                videoEncodeStepBitrate == tmpConfig.videoEncodeStepBitrate &&
                videoEncodeThIncr == tmpConfig.videoEncodeThIncr &&
                videoEncodeThDecr == tmpConfig.videoEncodeThDecr &&
                videoEncodeThIncrCount == tmpConfig.videoEncodeThIncrCount &&
                videoEncodeProfile == tmpConfig.videoEncodeProfile &&
                videoEncodeBitrateDynamic == tmpConfig.videoEncodeBitrateDynamic &&
                videoEncodeArType == tmpConfig.videoEncodeArType &&
                videoEncodeBitrateControl == tmpConfig.videoEncodeBitrateControl) {
            videoEncodeConfigIsSame = true;
        }
        // Null-safe string equality: two nulls are equal, while null against an empty string is
        // not.
        boolean videoEncodeExtIsSame = videoEncodeExt == null ?
                tmpConfig.videoEncodeExt == null :
                tmpConfig.videoEncodeExt != null && videoEncodeExt.equals(tmpConfig.videoEncodeExt);
        // Compares the feature switches and the RTMP tuning values. mSpeechConnect and
        // mDummyCapture are not among them.
        boolean otherConfigIsSame = (mBgPushEnable == tmpConfig.mBgPushEnable &&
                mRtmpOptPushEnable == tmpConfig.mRtmpOptPushEnable &&
                mUserArInputTimestamp == tmpConfig.mUserArInputTimestamp &&
                mTimestampOpt == tmpConfig.mTimestampOpt &&
                mHttpDnsOpt == tmpConfig.mHttpDnsOpt &&
                mRtmpOptStvaSwitch == tmpConfig.mRtmpOptStvaSwitch &&
                mRtmpOptDpktThreshold == tmpConfig.mRtmpOptDpktThreshold &&
                mRtmpOptStvaMaxValue == tmpConfig.mRtmpOptStvaMaxValue &&
                mRtmpOptEStreamDuration == tmpConfig.mRtmpOptEStreamDuration &&
                mRtmpOptFluentQueueSize == tmpConfig.mRtmpOptFluentQueueSize &&
                mRtmpOptDbrEstbrTimeout == tmpConfig.mRtmpOptDbrEstbrTimeout &&
                mRtmpOptDbrNdpktDuration == tmpConfig.mRtmpOptDbrNdpktDuration);
        // All three groups must match. A single differing field, such as GOP 2 against 3, makes
        // the method return false.
        boolean isSameConfig = videoEncodeConfigIsSame && videoEncodeExtIsSame && otherConfigIsSame;
        if (isSameConfig) {
            if (isDebug) Log.d(TAG, " stream config is not change");
            return true;
        }
        return false;
    }

    /**
     * Re-reads every field from AlaSettings. This is the path by which values that parserJson only
     * stored during a push or a codec lock take effect.
     */
    public void reloadConfig() {
        loadFromSharedPref();
    }

    /**
     * Each field has its own AlaSettings key with the same default as its initializer. The keys
     * match the ones parserJson writes, so a round trip through storage restores the parsed
     * values.
     */
    private void loadFromSharedPref() {
        if (isDebug) Log.d(TAG, " stream config initConfigFromSharedPref");
        lmBaseLivePushMode = AlaSettings.getInstance().getInt("stream_media_live_push_mode", LIVE_PUSH_MODE_DEFAULT);
        lmRtcConfig = AlaSettings.getInstance().getString("lm_rtc_config", LM_RTC_CONFIG_DEFAULT);
        lmTransCodecWidth = AlaSettings.getInstance().getInt("sm_lm_trans_codec_width", LM_TRANS_CODEC_WIDTH_DEFAULT);
        lmTransCodecHeight = AlaSettings.getInstance().getInt("sm_lm_trans_codec_height", LM_TRANS_CODEC_HEIGHT_DEFAULT);
        lmTransCodecFps = AlaSettings.getInstance().getInt("sm_lm_trans_codec_fps", LM_TRANS_CODEC_FPS_DEFAULT);
        lmTransCodecBr = AlaSettings.getInstance().getInt("sm_lm_trans_codec_br", LM_TRANS_CODEC_BR_DEFAULT);
        lmPushCodecWidth = AlaSettings.getInstance().getInt("sm_lm_push_codec_width", LM_PUSH_CODEC_WIDTH_DEFAULT);
        lmPushCodecHeight = AlaSettings.getInstance().getInt("sm_lm_push_codec_height", LM_PUSH_CODEC_HEIGHT_DEFAULT);
        lmPushCodecFps = AlaSettings.getInstance().getInt("sm_lm_push_codec_fps", LM_PUSH_CODEC_FPS_DEFAULT);
        lmPushCodecMinBr = AlaSettings.getInstance().getInt("sm_lm_push_codec_min_br", LM_PUSH_CODEC_MIN_BR_DEFAULT);
        lmPushCodecMaxBr = AlaSettings.getInstance().getInt("sm_lm_push_codec_max_br", LM_PUSH_CODEC_MAX_BR_DEFAULT);
        lmPushCodecAsr = AlaSettings.getInstance().getInt("sm_lm_push_codec_asr", LM_PUSH_CODEC_ASR_DEFAULT);
        lmPushYYCodeMode = AlaSettings.getInstance().getInt("sm_lm_push_yy_code_mode", LM_PUSH_CODEC_YY_CODE_MODE_DEFAULT);
        lmPushYYCodeLandscapeMode = AlaSettings.getInstance().getInt("sm_lm_push_yy_code_landscape_mode", LM_PUSH_CODEC_YY_CODE_LANDSCAPE_MODE_DEFAULT);
        mSpeechConnect = AlaSettings.getInstance().getInt("sm_speech_connect", SPEECH_CONNECT_DEFAULT);
        mBgPushEnable = AlaSettings.getInstance().getInt("sm_bg_push_enable", BG_PUSH_ENABLE_DEFAULT);
        mRtmpOptPushEnable = AlaSettings.getInstance().getInt("sm_rtmp_push_opt_enable", RTMP_OPT_PUSH_ENABLE_DEFAULT);
        mTimestampOpt = AlaSettings.getInstance().getInt("sm_timestamp_opt_enable", TIMESTAMP_OPT_ENABLE_DEFAULT);
        mHttpDnsOpt = AlaSettings.getInstance().getInt("sm_http_dns_opt_enable", HTTP_DNS_OPT_ENABLE_DEFAULT);
        mUserArInputTimestamp = AlaSettings.getInstance().getInt("sm_ar_input_ts_v2_enable", ENABLE_AR_INPUT_TIMESTAMP);
        // The dummy-capture flag defaults to 0 here, matching the field initializer.
        mDummyCapture = AlaSettings.getInstance().getInt("sm_dummy_capture", 0);
        lmBdRtcDisableBuiltInAec =
                AlaSettings.getInstance().getInt("lm_bd_rtc_disable_built_in_aec", LM_BD_RTC_DISABLE_BUILT_IN_AEC_DEFAULT);
        // The codec block is loaded unconditionally. hasLockCodecConfig only guards the parsing
        // path, not this reload.
        videoEncodeType = AlaSettings.getInstance().getInt("codec_config_type", HW_H264_CODEC);
        videoEncodeFPS = AlaSettings.getInstance().getInt("codec_config_fps", LM_PUSH_CODEC_FPS_DEFAULT);
        videoEncodeGOP = AlaSettings.getInstance().getInt("codec_config_gop", 2);
        videoEncodeWidth = AlaSettings.getInstance().getInt("codec_config_width", 544);
        videoEncodeHeight = AlaSettings.getInstance().getInt("codec_config_height", 960);
        videoEncodeMaxBitrate = AlaSettings.getInstance().getInt("codec_config_max_bitrate", LM_PUSH_CODEC_MAX_BR_DEFAULT);
        videoEncodeMinBitrate = AlaSettings.getInstance().getInt("codec_config_min_bitrate", 800);
        videoEncodeStepBitrate = AlaSettings.getInstance().getInt("codec_config_step_bitrate", 100);
        videoEncodeThIncr = AlaSettings.getInstance().getFloat("codec_config_threshold_increase", 0.06f);
        videoEncodeThIncrCount = AlaSettings.getInstance().getInt("codec_config_threshold_increase_count", 3);
        videoEncodeThDecr = AlaSettings.getInstance().getFloat("codec_config_threshold_decrease", 0.3f);
        videoEncodeProfile = AlaSettings.getInstance().getInt("codec_config_encode_profile", CODEC_PROFILE_ATUO);
        // The dynamic-bitrate flag is stored as an int. For example 1 or 2 gives true and 0 gives
        // false.
        videoEncodeBitrateDynamic = AlaSettings.getInstance().getInt("codec_config_dynamic_bitrate", 1) != 0;
        videoEncodeArType = AlaSettings.getInstance().getInt("codec_config_ar", BEAUTY_AR);
        videoEncodeBitrateControl = AlaSettings.getInstance().getInt("codec_config_bc", BC_DEFAULT);
        videoEncodeExt = AlaSettings.getInstance().getString("codec_config_encode_ext", "");
        // Rebuilds videoEncodeExtX264 from the stored ext JSON. If the text is not valid JSON, the
        // exception is printed and videoEncodeExtX264 keeps its previous value.
        try {
            if (TextUtils.isEmpty(videoEncodeExt)) {
                videoEncodeExtX264 = "";
            } else {
                JSONObject videoEncodeExtJSON = new JSONObject(videoEncodeExt);
                // optString returns an empty string when x264_param is absent.
                videoEncodeExtX264 = videoEncodeExtJSON.optString("x264_param");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //rtmp_opt_av_sync 默认 0:关
        this.mRtmpOptStvaSwitch = AlaSettings.getInstance().getInt("rtmp_opt_stva_switch", 0);
        //rtmp_opt_drop_dur_th 默认 900
        this.mRtmpOptDpktThreshold = AlaSettings.getInstance().getInt("rtmp_opt_dpkt_threshold", 900);
        //rtmp_opt_ts_sync_max 默认 200
        this.mRtmpOptStvaMaxValue = AlaSettings.getInstance().getInt("rtmp_opt_stva_max_value", 200);
        //rtmp_opt_es_dur 默认 2000
        this.mRtmpOptEStreamDuration = AlaSettings.getInstance().getInt("rtmp_opt_es_duration", 2000);
        //rtmp_opt_send_qsize 默认 5
        this.mRtmpOptFluentQueueSize = AlaSettings.getInstance().getInt("rtmp_opt_fluent_qsize", 500/100);
        //rtmp_opt_estbr_time 默认 10000
        this.mRtmpOptDbrEstbrTimeout = AlaSettings.getInstance().getInt("rtmp_opt_dbr_estbr_timeout", 10000);
        //rtmp_opt_ndpkt_dur 默认 15000
        this.mRtmpOptDbrNdpktDuration = AlaSettings.getInstance().getInt("rtmp_opt_dbr_ndpkt_duration", 15000);
        //rtmp_push_proto 默认 0:TCP
        this.mRtmpPushProto = AlaSettings.getInstance().getInt("rtmp_push_proto", PUSH_PROTO_DEFAULT);
        //rtmp_quic_server_ip: quic server ip
        this.mQuicServerIp = AlaSettings.getInstance().getString("rtmp_quic_server_ip", RTMP_QUIC_SERVER_DEFAULT);

        // The summary line logs only the RTC config, and only in debug mode.
        if (isDebug) Log.d(TAG, " stream config initConfigFromSharedPref" + " lmRtcConfig " + lmRtcConfig + " \n ");
    }

    /**
     * Each section of the response is handled only when present. Absent sections leave both the
     * fields and storage untouched. Sections tied to the stream shape are applied to the fields
     * only before a push starts or while codec config is unlocked, but they are written to storage
     * in every case. The RTMP tuning and switch values are applied at once.
     */
    @Override
    public void parserJson(JSONObject json) {
        // A null response or one without a data object changes nothing.
        if (json == null) {
            return;
        }
        JSONObject dataJON = json.optJSONObject("data");
        if (dataJON == null) {
            return;
        }
        JSONObject configJSON = dataJON.optJSONObject("config");
        // The config and switch objects are handled independently. A response may carry either
        // one, both or neither.
        final JSONObject swtichJSON = dataJON.optJSONObject("switch");
        // Beauty settings are handed to BeautyConfig.saveConfig, even when beauty_config is absent
        // and the argument is null.
        if (configJSON != null) {
            // 初始化美颜设置
            com.baidu.live.master.data.beauty.BeautyConfig.saveConfig(configJSON.optJSONObject("beauty_config"));
            // Lm base config 初始化
            JSONObject lmBaseJSON = configJSON.optJSONObject("lm_base_config");
            // Reading lm_base_config: the push mode defaults to RTMP when missing.
            if (lmBaseJSON != null) {
                int tmp_live_push_mode =
                        lmBaseJSON.optInt("live_push_mode", LIVE_PUSH_MODE_DEFAULT);
                String tmp_lm_rtc_config =
                        lmBaseJSON.optString("blm_rtc_config");
                // Once StreamConfigManager.hasStartedPush is set, the running mode and RTC config
                // stay fixed. The new values are only persisted below.
                if (!StreamConfigManager.hasStartedPush) {
                    lmBaseLivePushMode = tmp_live_push_mode;
                    lmRtcConfig = tmp_lm_rtc_config;
                    if (isDebug) Log.d(TAG, " hasStartedPush-no, lmBaseLivePushMode=" + lmBaseLivePushMode);
                    if (isDebug) Log.d(TAG, " hasStartedPush-no, lmRtcConfig=" + lmRtcConfig);
                } else {
                    if (isDebug) Log.d(TAG, " hasStartedPush-yes, lmBaseLivePushMode=" + lmBaseLivePushMode);
                    if (isDebug) Log.d(TAG, " hasStartedPush-no, lmRtcConfig=" + lmRtcConfig);
                }
                // Stored regardless of the push state, so the next reload or new instance picks
                // them up.
                AlaSettings.getInstance().putInt("stream_media_live_push_mode", tmp_live_push_mode);
                AlaSettings.getInstance().putString("lm_rtc_config", tmp_lm_rtc_config);
            }

            JSONObject rtcLogJSON = configJSON.optJSONObject("logfile_upload_cfg");
            if (rtcLogJSON != null) {
                // Passing logfile_upload_cfg to ReclaimManager both sets the log configuration and
                // starts an upload for every response that contains it.
                uploadRtcLog(rtcLogJSON.toString());
            }

            // Transcoding values are clamped before use. Example: width 100 with height 5000 fails
            // the height check, so both become 540x960.
            JSONObject lm_trans_codec = configJSON.optJSONObject("lm_trans_codec");
            if (lm_trans_codec != null) {
                // lm trans codec 开始初始化
                int tmp_width = lm_trans_codec.optInt("width", LM_TRANS_CODEC_WIDTH_DEFAULT);
                int tmp_height = lm_trans_codec.optInt("height", LM_TRANS_CODEC_HEIGHT_DEFAULT);
                int tmp_fps = lm_trans_codec.optInt("fps", LM_TRANS_CODEC_FPS_DEFAULT);
                int tmp_br = lm_trans_codec.optInt("br", LM_TRANS_CODEC_BR_DEFAULT);

                int[] videoSize = checkVideoSize(tmp_width, tmp_height);
                tmp_width = videoSize[0];
                tmp_height = videoSize[1];
                tmp_fps = checkFps(tmp_fps);
                tmp_br = checkBitrate(tmp_br);

                // The same push-state gate as the base config. The clamped values are persisted
                // below either way.
                if (!StreamConfigManager.hasStartedPush) {
                    lmTransCodecWidth = tmp_width;
                    lmTransCodecHeight = tmp_height;
                    lmTransCodecFps = tmp_fps;
                    lmTransCodecBr = tmp_br;
                    if (isDebug) {
                        Log.d(TAG, " hasStartedPush-no, t-c-w=" + lmTransCodecWidth + " , t-c-h=" + lmTransCodecHeight
                                + " , t-c-fps=" + lmTransCodecFps + " , t-c-br=" + lmTransCodecBr);
                    }
                } else {
                    if (isDebug) {
                        Log.d(TAG, " hasStartedPush-yes, t-c-w=" + lmTransCodecWidth + " , t-c-h=" + lmTransCodecHeight
                                + " , t-c-fps=" + lmTransCodecFps + " , t-c-br=" + lmTransCodecBr);
                    }
                }
                // save info for next init
                AlaSettings.getInstance().putInt("sm_lm_trans_codec_width", tmp_width);
                // The persisted values are the clamped ones, so storage never holds an
                // out-of-range transcoding size, fps or bitrate from this path.
                AlaSettings.getInstance().putInt("sm_lm_trans_codec_height", tmp_height);
                AlaSettings.getInstance().putInt("sm_lm_trans_codec_fps", tmp_fps);
                AlaSettings.getInstance().putInt("sm_lm_trans_codec_br", tmp_br);
            }

            // Push codec values are parsed, range-checked and then gated by hasStartedPush like
            // the transcoding block.
            final JSONObject lmPushCodecJSON = configJSON.optJSONObject("lm_push_codec");
            if (lmPushCodecJSON != null) {
                if (isDebug) Log.d(TAG, "lmPushCodecJson " + lmPushCodecJSON.toString());
                // 推流的参数初始化
                int lm_push_width = lmPushCodecJSON.optInt("width", LM_PUSH_CODEC_WIDTH_DEFAULT);
                int lm_push_height = lmPushCodecJSON.optInt("height", LM_PUSH_CODEC_HEIGHT_DEFAULT);
                int lm_push_fps = lmPushCodecJSON.optInt("fps", LM_PUSH_CODEC_FPS_DEFAULT);
                int lm_push_min_br = lmPushCodecJSON.optInt("min_br", LM_PUSH_CODEC_MIN_BR_DEFAULT);
                int lm_push_max_br = lmPushCodecJSON.optInt("max_br", LM_PUSH_CODEC_MAX_BR_DEFAULT);
                int lm_push_asr = lmPushCodecJSON.optInt("asr", LM_PUSH_CODEC_ASR_DEFAULT);

                int lm_push_yy_code_mode = lmPushCodecJSON.optInt("yy_publish_codec_mode",
                        LM_PUSH_CODEC_YY_CODE_MODE_DEFAULT);
                int lm_push_yy_code_landscape_mode = lmPushCodecJSON.optInt("yy_publish_codec_landscape_mode",
                        LM_PUSH_CODEC_YY_CODE_LANDSCAPE_MODE_DEFAULT);

                // Width and height are checked as a pair. Any side outside 90..4096 replaces both
                // sides with 540x960.
                int[] videoSize = checkVideoSize(lm_push_width, lm_push_height);
                lm_push_width = videoSize[0];
                lm_push_height = videoSize[1];
                lm_push_fps = checkFps(lm_push_fps);
                // Min and max bitrate are checked separately against 200..20000, and each falls
                // back to 1300. No check compares min against max.
                lm_push_min_br = checkBitrate(lm_push_min_br);
                lm_push_max_br = checkBitrate(lm_push_max_br);
                // Sample rate outside 8000..96000 becomes 48000. For example 44100 is kept and
                // 4000 is replaced.
                lm_push_asr = checkAsr(lm_push_asr);

                if (!StreamConfigManager.hasStartedPush) {
                    lmPushCodecWidth = lm_push_width;
                    lmPushCodecHeight = lm_push_height;
                    lmPushCodecFps = lm_push_fps;
                    lmPushCodecMinBr = lm_push_min_br;
                    lmPushCodecMaxBr = lm_push_max_br;
                    lmPushCodecAsr = lm_push_asr;

                    // A 0 yy mode, whether sent or defaulted, keeps the current mode. Since optInt
                    // falls back to 105 or 205, only an explicit 0 in the response triggers this.
                    if (lm_push_yy_code_mode != 0) {
                        lmPushYYCodeMode = lm_push_yy_code_mode;
                    }
                    if (lm_push_yy_code_landscape_mode != 0) {
                        lmPushYYCodeLandscapeMode = lm_push_yy_code_landscape_mode;
                    }

                    if (isDebug) {
                        Log.d(TAG, " hasStartedPush-no, p-c-w=" + lmPushCodecWidth + " , p-c-h=" + lmPushCodecHeight
                                + " , p-c-fps=" + lmPushCodecFps + " , p-c-min-br=" + lmPushCodecMinBr + " , p-c-max-br="
                                + lmPushCodecMaxBr + " , p-c-asr=" + lmPushCodecAsr
                                + " , p-c-yy-c-m " + lmPushYYCodeMode
                                + " , p-c-yy-c-h-m " + lmPushYYCodeLandscapeMode
                        );
                    }
                } else {
                    if (isDebug) {
                        Log.d(TAG, " hasStartedPush-yes, p-c-w=" + lmPushCodecWidth + " , p-c-h=" + lmPushCodecHeight
                                + " , p-c-fps=" + lmPushCodecFps + " , p-c-min-br=" + lmPushCodecMinBr + " , p-c-max-br="
                                + lmPushCodecMaxBr + " , p-c-asr=" + lmPushCodecAsr
                                + " , p-c-yy-c-m " + lmPushYYCodeMode
                                + " , p-c-yy-c-h-m " + lmPushYYCodeLandscapeMode
                        );
                    }
                }
                // SP 保存，下次初始化
                AlaSettings.getInstance().putInt("sm_lm_push_codec_width", lm_push_width);
                AlaSettings.getInstance().putInt("sm_lm_push_codec_height", lm_push_height);
                AlaSettings.getInstance().putInt("sm_lm_push_codec_fps", lm_push_fps);
                AlaSettings.getInstance().putInt("sm_lm_push_codec_min_br", lm_push_min_br);
                AlaSettings.getInstance().putInt("sm_lm_push_codec_max_br", lm_push_max_br);
                AlaSettings.getInstance().putInt("sm_lm_push_codec_asr", lm_push_asr);
                // Zero modes are not persisted either, so a stored nonzero mode survives a
                // response that sends 0.
                if (lm_push_yy_code_mode != 0) {
                    AlaSettings.getInstance().putInt("sm_lm_push_yy_code_mode", lm_push_yy_code_mode);
                }
                if (lm_push_yy_code_landscape_mode != 0) {
                    AlaSettings.getInstance().putInt("sm_lm_push_yy_code_landscape_mode", lm_push_yy_code_landscape_mode);
                }
            }
            // Logs the transcoding and push values actually in force, which may be the older ones
            // if a push had already started.
            if (isDebug) {
                Log.d(TAG, "Trans:w=" + lmTransCodecWidth + ", h=" + lmTransCodecHeight + " , fps="
                        + lmTransCodecFps + " , vbr=" + lmTransCodecBr);
                Log.d(TAG, "Push:w=" + lmPushCodecWidth + ", h=" + lmPushCodecHeight + " , fps="
                        + lmPushCodecFps + " , minVbr=" + lmPushCodecMinBr + " , maxVbr="
                        + lmPushCodecMaxBr + " , asr" + lmPushCodecAsr);
            }

            // RTMP tuning values are applied to the fields and persisted immediately, without a
            // push-state gate or range checks.
            final JSONObject rtmpPushConfigJSON = configJSON.optJSONObject("rtmp_push_config");
            if (rtmpPushConfigJSON != null) {
                // SP 保存，下次初始化
                mRtmpOptStvaSwitch = rtmpPushConfigJSON.optInt("av_sync", 0);
                AlaSettings.getInstance().putInt("rtmp_opt_stva_switch", mRtmpOptStvaSwitch);

                mRtmpOptDpktThreshold = rtmpPushConfigJSON.optInt("drop_dur_th", 900);
                AlaSettings.getInstance().putInt("rtmp_opt_dpkt_threshold", mRtmpOptDpktThreshold);

                mRtmpOptStvaMaxValue = rtmpPushConfigJSON.optInt("ts_sync_max", 200);
                AlaSettings.getInstance().putInt("rtmp_opt_stva_max_value", mRtmpOptStvaMaxValue);

                mRtmpOptEStreamDuration = rtmpPushConfigJSON.optInt("es_dur", 2000);
                AlaSettings.getInstance().putInt("rtmp_opt_es_duration", mRtmpOptEStreamDuration);

                // The default of 5 matches the loader's fallback of 500/100, which is also 5 in
                // integer arithmetic.
                mRtmpOptFluentQueueSize = rtmpPushConfigJSON.optInt("send_qsize", 5);
                AlaSettings.getInstance().putInt("rtmp_opt_fluent_qsize", mRtmpOptFluentQueueSize);

                mRtmpOptDbrEstbrTimeout = rtmpPushConfigJSON.optInt("estbr_time", 10000);
                AlaSettings.getInstance().putInt("rtmp_opt_dbr_estbr_timeout", mRtmpOptDbrEstbrTimeout);

                mRtmpOptDbrNdpktDuration = rtmpPushConfigJSON.optInt("ndpkt_dur", 15000);
                AlaSettings.getInstance().putInt("rtmp_opt_dbr_ndpkt_duration", mRtmpOptDbrNdpktDuration);

                // Protocol code: 0 selects TCP, 1 QUIC. It defaults to TCP when the key is absent.
                mRtmpPushProto = rtmpPushConfigJSON.optInt("proto", PUSH_PROTO_DEFAULT);
                AlaSettings.getInstance().putInt("rtmp_push_proto", mRtmpPushProto);

                mQuicServerIp = rtmpPushConfigJSON.optString("quic_server_ip", RTMP_QUIC_SERVER_DEFAULT);
                AlaSettings.getInstance().putString("rtmp_quic_server_ip", mQuicServerIp);
            }

            final JSONObject jsonCodecConfig = configJSON.optJSONObject("codec_config");
            if (jsonCodecConfig != null) {
                // Parsed values are collected first in a separate holder. They can then be
                // persisted unconditionally and copied into the fields only when codec config is
                // not locked.
                CodecConfig tmpCodecConfig = new CodecConfig();
                // A missing codec_ext object leaves ext and x264_param empty. That empty ext is
                // then persisted, replacing any earlier stored ext.
                JSONObject videoCodecExtJSON = jsonCodecConfig.optJSONObject("codec_ext");
                if (videoCodecExtJSON != null) {
                    tmpCodecConfig.videoEncodeExt = videoCodecExtJSON.toString();
                    tmpCodecConfig.videoEncodeExtX264 = videoCodecExtJSON.optString("x264_param");
                }
                tmpCodecConfig.videoEncodeType =
                        jsonCodecConfig.optInt("codec_type", HW_H264_CODEC);
                tmpCodecConfig.videoEncodeBitrateDynamic =
                        jsonCodecConfig.optInt("bitrate_dynamic", 1) != 0;

                tmpCodecConfig.videoEncodeWidth = jsonCodecConfig.optInt("width", 544);
                tmpCodecConfig.videoEncodeHeight = jsonCodecConfig.optInt("height", 960);
                tmpCodecConfig.videoEncodeFPS = jsonCodecConfig.optInt("fps", LM_PUSH_CODEC_FPS_DEFAULT);
                tmpCodecConfig.videoEncodeGOP = jsonCodecConfig.optInt("gop", 2);
                tmpCodecConfig.videoEncodeMaxBitrate =
                        jsonCodecConfig.optInt("max_bitrate", LM_PUSH_CODEC_MAX_BR_DEFAULT);
                tmpCodecConfig.videoEncodeMinBitrate =
                        jsonCodecConfig.optInt("min_bitrate", 800);
                tmpCodecConfig.videoEncodeStepBitrate =
                        jsonCodecConfig.optInt("step_bitrate", 100);
                // optDouble returns a double, so the value is narrowed to float to match the field
                // type and putFloat.
                tmpCodecConfig.videoEncodeThIncr =
                        (float) jsonCodecConfig.optDouble("th_incr", 0.06);
                tmpCodecConfig.videoEncodeThDecr =
                        (float) jsonCodecConfig.optDouble("th_decr", 0.3);
                tmpCodecConfig.videoEncodeThIncrCount =
                        jsonCodecConfig.optInt("th_incr_count", 3);
                tmpCodecConfig.videoEncodeProfile =
                        jsonCodecConfig.optInt("profile", CODEC_PROFILE_ATUO);
                tmpCodecConfig.videoEncodeArType =
                        jsonCodecConfig.optInt("ar", BEAUTY_AR);
                // This log is unconditional and is not gated by isDebug.
                Log.e("codecDebug", " parse tmpCodecConfig.videoEncodeArType   " + tmpCodecConfig.videoEncodeArType);
                tmpCodecConfig.videoEncodeBitrateControl =
                        jsonCodecConfig.optInt("bc", BC_DEFAULT);

                // Every codec value is saved before the lock check, so a locked session still
                // hands the new values to the next load.
                AlaSettings.getInstance().putInt("codec_config_type", tmpCodecConfig.videoEncodeType);
                AlaSettings.getInstance().putInt("codec_config_dynamic_bitrate", tmpCodecConfig.videoEncodeBitrateDynamic ? 1 : 0);
                AlaSettings.getInstance().putInt("codec_config_width", tmpCodecConfig.videoEncodeWidth);
                AlaSettings.getInstance().putInt("codec_config_height", tmpCodecConfig.videoEncodeHeight);
                AlaSettings.getInstance().putInt("codec_config_fps", tmpCodecConfig.videoEncodeFPS);
                AlaSettings.getInstance().putInt("codec_config_gop", tmpCodecConfig.videoEncodeGOP);
                AlaSettings.getInstance().putInt("codec_config_max_bitrate", tmpCodecConfig.videoEncodeMaxBitrate);
                AlaSettings.getInstance().putInt("codec_config_min_bitrate", tmpCodecConfig.videoEncodeMinBitrate);
                AlaSettings.getInstance().putInt("codec_config_step_bitrate", tmpCodecConfig.videoEncodeStepBitrate);
                AlaSettings.getInstance().putFloat("codec_config_threshold_increase", tmpCodecConfig.videoEncodeThIncr);
                AlaSettings.getInstance().putFloat("codec_config_threshold_decrease", tmpCodecConfig.videoEncodeThDecr);
                AlaSettings.getInstance().putInt("codec_config_threshold_increase_count", tmpCodecConfig.videoEncodeThIncrCount);
                AlaSettings.getInstance().putInt("codec_config_encode_profile", tmpCodecConfig.videoEncodeProfile);
                AlaSettings.getInstance().putInt("codec_config_ar", tmpCodecConfig.videoEncodeArType);
                AlaSettings.getInstance().putInt("codec_config_bc", tmpCodecConfig.videoEncodeBitrateControl);
                // Only the raw ext text is stored. loadFromSharedPref derives the x264 parameter
                // from it again.
                AlaSettings.getInstance().putString("codec_config_encode_ext", tmpCodecConfig.videoEncodeExt);

                // With hasLockCodecConfig set, the in-memory codec block stays as it was, and
                // isSameConfig against a freshly loaded instance would then report a difference.
                if (!StreamConfigManager.hasLockCodecConfig) {
                    videoEncodeType = tmpCodecConfig.videoEncodeType;
                    videoEncodeBitrateDynamic = tmpCodecConfig.videoEncodeBitrateDynamic;
                    videoEncodeWidth = tmpCodecConfig.videoEncodeWidth;
                    videoEncodeHeight = tmpCodecConfig.videoEncodeHeight;
                    videoEncodeFPS = tmpCodecConfig.videoEncodeFPS;
                    videoEncodeGOP = tmpCodecConfig.videoEncodeGOP;
                    videoEncodeMaxBitrate = tmpCodecConfig.videoEncodeMaxBitrate;
                    videoEncodeMinBitrate = tmpCodecConfig.videoEncodeMinBitrate;
                    videoEncodeStepBitrate = tmpCodecConfig.videoEncodeStepBitrate;
                    videoEncodeThIncr = tmpCodecConfig.videoEncodeThIncr;
                    videoEncodeThDecr = tmpCodecConfig.videoEncodeThDecr;
                    videoEncodeThIncrCount = tmpCodecConfig.videoEncodeThIncrCount;
                    videoEncodeProfile = tmpCodecConfig.videoEncodeProfile;
                    videoEncodeArType = tmpCodecConfig.videoEncodeArType;
                    videoEncodeBitrateControl = tmpCodecConfig.videoEncodeBitrateControl;
                    videoEncodeExt = tmpCodecConfig.videoEncodeExt;
                    videoEncodeExtX264 = tmpCodecConfig.videoEncodeExtX264;
                }
            }
        }
        // Switch entries are objects whose enable key is read through parseEnable. They are
        // applied and persisted immediately.
        if (swtichJSON != null) {
            JSONObject jsonSpeechConnect = swtichJSON.optJSONObject("speech_connect");
            if (jsonSpeechConnect != null) {
                // The fallback here is 0, so a speech_connect object without enable turns the
                // feature off, although the field default is 1.
                int tmp_speech_connec = parseEnable(jsonSpeechConnect, 0);
                mSpeechConnect = tmp_speech_connec;
                AlaSettings.getInstance().putInt("sm_speech_connect", tmp_speech_connec);
            }

            JSONObject jsonBgPush = swtichJSON.optJSONObject("bg_push");
            if (jsonBgPush != null) {
                int tmp_bg_push = parseEnable(jsonBgPush, BG_PUSH_ENABLE_DEFAULT);
                mBgPushEnable = tmp_bg_push;
                AlaSettings.getInstance().putInt("sm_bg_push_enable", tmp_bg_push);
            }

            JSONObject jsonRtmpPushOpt = swtichJSON.optJSONObject("rtmp_opt_v2");
            if (jsonRtmpPushOpt != null) {
                int tmp_rtmp_opt_enable = parseEnable(jsonRtmpPushOpt, RTMP_OPT_PUSH_ENABLE_DEFAULT);
                mRtmpOptPushEnable = tmp_rtmp_opt_enable;
                AlaSettings.getInstance().putInt("sm_rtmp_push_opt_enable", tmp_rtmp_opt_enable);
            }
            JSONObject jsonTimeStampOpt = swtichJSON.optJSONObject("timestamp_opt");
            if (jsonTimeStampOpt != null) {
                // As with speech_connect, an object without enable yields 0 and disables the
                // timestamp option, whose normal default is 1.
                int tmp_timestamp_opt_enable = parseEnable(jsonTimeStampOpt, 0);
                mTimestampOpt = tmp_timestamp_opt_enable;
                AlaSettings.getInstance().putInt("sm_timestamp_opt_enable", tmp_timestamp_opt_enable);
            }
            JSONObject jsonHttpDNS = swtichJSON.optJSONObject("http_dns");
            if (jsonHttpDNS != null) {
                // The http_dns entry likewise falls back to 0, although the field default is on.
                int tmp_http_dns_enable = parseEnable(jsonHttpDNS, 0);
                mHttpDnsOpt = tmp_http_dns_enable;
                AlaSettings.getInstance().putInt("sm_http_dns_opt_enable", tmp_http_dns_enable);
            }

            JSONObject jsonDummyCapture = swtichJSON.optJSONObject("dummy_capture");
            if (jsonDummyCapture != null) {
                // The dummy-capture flag is applied at once and persisted under sm_dummy_capture
                // for later loads.
                mDummyCapture = parseEnable(jsonDummyCapture, 0);
                AlaSettings.getInstance().putInt("sm_dummy_capture", mDummyCapture);
            }

            JSONObject jsonArInputTs = swtichJSON.optJSONObject("ar_input_ts_v2");
            if (jsonArInputTs != null) {
                int tmp_ar_input_ts_enable = parseEnable(jsonArInputTs, ENABLE_AR_INPUT_TIMESTAMP);
                mUserArInputTimestamp = tmp_ar_input_ts_enable;
                AlaSettings.getInstance().putInt("sm_ar_input_ts_v2_enable", tmp_ar_input_ts_enable);
            }

            JSONObject bdAec = swtichJSON.optJSONObject("bd_rtc_disable_built_in_aec");
            if (bdAec != null) {
                if (isDebug) {
                    Log.w(TAG, "bdAecJson " + bdAec.toString());
                }
                // The AEC flag falls back to 0 when enable is missing.
                lmBdRtcDisableBuiltInAec = parseEnable(bdAec, LM_BD_RTC_DISABLE_BUILT_IN_AEC_DEFAULT);
                AlaSettings.getInstance().putInt("lm_bd_rtc_disable_built_in_aec", lmBdRtcDisableBuiltInAec);
            }

            // 强制更新配置开关
            JSONObject forceUpdate = swtichJSON.optJSONObject("force_update_config_v2");
            // The force-update flag lives only in memory. It is neither persisted nor read back by
            // loadFromSharedPref, so a new instance starts at 0.
            if (forceUpdate != null) {
                mForceUpdateConfig = parseEnable(forceUpdate, 0);
            }
        }
    }

    /**
     * The helpers below count only the exact value 1 as on. For example a server value of 2 reads
     * as false.
     */
    public boolean isSpeechConnect() {
        return mSpeechConnect == 1;
    }

    public boolean isDummyCapture() {
        return mDummyCapture == 1;
    }

    public boolean isBgPushEnable() {
        return mBgPushEnable == 1;
    }

    public boolean isTimestampOptEnable() {
        return mTimestampOpt == 1;
    }

    public boolean isHttpDnsOptEnable() {
        return mHttpDnsOpt == 1;
    }


    public boolean isUserArInputTimestamp() {
        return mUserArInputTimestamp == 1;
    }

    /**
     * Hands the server's log-upload config to ReclaimManager, then asks it to upload the "rtc"
     * logs. The application, cuid and current account id come from TbadkCoreApplication.
     */
    private void uploadRtcLog(String cfgJson) {
        ReclaimManager.INSTANCE.setLogCfgJson(cfgJson);
        Application mApp = TbadkCoreApplication.getInst().getApp();
        String mCuid = TbadkCoreApplication.getInst().getCuid();
        // The account id is converted to a string and passed through Utility.transBDUID before
        // upload.
        String bduid = Utility.transBDUID(
                String.valueOf(TbadkCoreApplication.getCurrentAccountId()));
        ReclaimManager.INSTANCE.uploadLog(mApp, mCuid, bduid, "rtc");
    }

    /**
     * Reads the enable key with the given fallback. The null branch returns the fallback, although
     * every caller here already checks the object for null.
     */
    private int parseEnable(JSONObject json, int defult) {
        if (json != null) {
            return json.optInt("enable", defult);
        } else {
            return defult;
        }
    }

    /**
     * Returns a new two-element array {width, height}. Each side must lie in 90..4096 inclusive,
     * otherwise both reset to 540x960. For example 720x1280 passes unchanged and 80x960 becomes
     * 540x960.
     */
    private int[] checkVideoSize(int width, int height) {
        int[] size = new int[2];
        if (width < 90 || width > 4096 || height < 90 || height > 4096) {
            width = LM_PUSH_CODEC_WIDTH_DEFAULT;
            height = LM_PUSH_CODEC_HEIGHT_DEFAULT;
        }
        size[0] = width;
        size[1] = height;
        return size;
    }

    /**
     * Accepts 10..30 inclusive, otherwise returns 15. For example 25 stays, while 60 or 5 become
     * 15.
     */
    private int checkFps(int fps) {
        if (fps < 10 || fps > 30) {
            fps = LM_PUSH_CODEC_FPS_DEFAULT;
        }
        return fps;
    }

    /**
     * Accepts 8000..96000 inclusive, otherwise returns 48000.
     */
    private int checkAsr(int asr) {
        if (asr < 8000 || asr > 96000) {
            asr = LM_PUSH_CODEC_ASR_DEFAULT;
        }
        return asr;
    }

    /**
     * Accepts 200..20000 inclusive. Anything else, for example 150 or 25000, becomes
     * LM_PUSH_CODEC_MAX_BR_DEFAULT (1300), whether the caller is checking a min or a max bitrate.
     */
    private int checkBitrate(int br) {
        if (br < 200 || br > 20000) {
            br = LM_PUSH_CODEC_MAX_BR_DEFAULT;
        }
        return br;
    }

    /**
     * Builds a one-line dump of the current field values, each labelled with the storage key it is
     * loaded from. It is meant for logging and comparing against stored settings.
     */
    public String toString2() {
        String p = "stream_media_live_push_mode=" + lmBaseLivePushMode + ",";
        String strLmTransCodecWidth = "sm_lm_trans_codec_width=" + lmTransCodecWidth + ",";
        String strLmTransCodecHeight = "sm_lm_trans_codec_height=" + lmTransCodecHeight + ",";
        String strLmTransCodecFps = "sm_lm_trans_codec_fps=" + lmTransCodecFps + ",";
        String strLmTransCodecBr = "sm_lm_trans_codec_br=" + lmTransCodecBr + ",";
        String strLmPushCodecWidth = "sm_lm_push_codec_width=" + lmPushCodecWidth + ",";
        String strLmPushCodecHeight = "sm_lm_push_codec_height=" + lmPushCodecHeight + ",";
        String strLmPushCodecFps = "sm_lm_push_codec_fps=" + lmPushCodecFps + ",";
        String strLmPushCodecMinBr = "sm_lm_push_codec_min_br=" + lmPushCodecMinBr + ",";
        String strLmPushCodecMaxBr = "sm_lm_push_codec_max_br=" + lmPushCodecMaxBr + ",";
        String strLmPushCodecAsr = "sm_lm_push_codec_asr=" + lmPushCodecAsr;
        String strSpeechConnect = "sm_speech_connect=" + mSpeechConnect + ",";

        String strBgPushEnable = "sm_bg_push_enable=" + mBgPushEnable + ",";
        String strRtmpPushOptEnable = "sm_rtmp_push_opt_enable=" + mRtmpOptPushEnable + ",";
        String strTimeStampOptEnable = "sm_timestamp_opt_enable=" + mTimestampOpt + ",";
        String strHttpDnsEnable = "sm_http_dns_opt_enable=" + mHttpDnsOpt + ",";
        String strArInputTsEnable = "sm_ar_input_ts_v2_enable=" + mUserArInputTimestamp + ",";

        String strCodecType = "codec_config_type=" + videoEncodeType + ",";
        String strCodecFps = "codec_config_fps=" + videoEncodeFPS + ",";
        String strCodecGop = "codec_config_gop=" + videoEncodeGOP + ",";
        String strCodecWidth = "codec_config_width=" + videoEncodeWidth + ",";
        String strCodecHeight = "codec_config_height=" + videoEncodeHeight + ",";
        String strCodecMaxBitrate = "codec_config_max_bitrate=" + videoEncodeMaxBitrate + ",";
        String strCodecMinBitrate = "codec_config_min_bitrate=" + videoEncodeMinBitrate + ",";
        String strCodecStepBitrate = "codec_config_step_bitrate=" + videoEncodeStepBitrate + ",";
        String strCodecThIncr = "codec_config_threshold_increase=" + videoEncodeThIncr + ",";
        String strCodecThIncrCount = "codec_config_threshold_increase_count=" + videoEncodeThIncrCount + ",";
        String strCodecThDecr = "codec_config_threshold_decrease=" + videoEncodeThDecr + ",";
        String strCodecProfile = "codec_config_encode_profile=" + videoEncodeProfile + ",";
        String strCodecDynamicBitrate = "codec_config_dynamic_bitrate=" + videoEncodeBitrateDynamic + ",";
        String strCodecAr = "codec_config_ar=" + videoEncodeArType + ",";
        String strCodecBc = "codec_config_bc=" + videoEncodeBitrateControl + ",";
        String strCodecEncodeExt = "codec_config_encode_ext=" + videoEncodeExtX264 + ",";

        String strRtmpPushOptEnable2 = "sm_rtmp_push_opt_enable=" + mRtmpOptPushEnable + ",";
        String strRtmpOptStvaSwitch = "rtmp_opt_stva_switch=" + mRtmpOptStvaSwitch + ",";
        String strRtmpOptDpktThreshold = "rtmp_opt_dpkt_threshold=" + mRtmpOptDpktThreshold + ",";
        String strRtmpOptEsDuration = "rtmp_opt_es_duration=" + mRtmpOptEStreamDuration + ",";
        String strRtmpOptStvaMaxValue = "rtmp_opt_stva_max_value=" + mRtmpOptStvaMaxValue + ",";
        String strRtmpOptFluentQsize = "rtmp_opt_fluent_qsize=" + mRtmpOptFluentQueueSize + ",";
        String strRtmpOptDbrEstbrTimeout = "rtmp_opt_dbr_estbr_timeout=" + mRtmpOptDbrEstbrTimeout + ",";
        String strRtmpOptDbrNdpktDuration = "rtmp_opt_dbr_ndpkt_duration=" + mRtmpOptDbrNdpktDuration + ",";
        String strRtmpPushProto = "rtmp_push_proto=" + mRtmpPushProto + ",";
        String strQuicServerIp = "rtmp_quic_server_ip=" + mQuicServerIp + ",";

        // The pieces are joined in a fixed order inside StreamMediaConfig[...], with the comma
        // separators carried by each piece.
        String result = "StreamMediaConfig[" + p + strLmTransCodecWidth + strLmTransCodecHeight
                + strLmTransCodecFps + strLmTransCodecBr + strLmPushCodecWidth + strLmPushCodecHeight
                + strLmPushCodecFps + strLmPushCodecMinBr + strLmPushCodecMaxBr + strLmPushCodecAsr
                + strSpeechConnect + strBgPushEnable + strRtmpPushOptEnable + strTimeStampOptEnable + strHttpDnsEnable
                + strArInputTsEnable + strCodecType + strCodecFps + strCodecGop + strCodecWidth + strCodecHeight
                + strCodecMaxBitrate + strCodecMinBitrate + strCodecStepBitrate + strCodecThIncr + strCodecThIncrCount
                + strCodecThDecr + strCodecProfile + strCodecDynamicBitrate + strCodecAr + strCodecBc + strCodecEncodeExt
                + strRtmpPushOptEnable2 + strRtmpOptStvaSwitch + strRtmpOptDpktThreshold
                + strRtmpOptEsDuration + strRtmpOptStvaMaxValue + strRtmpOptFluentQsize + strRtmpOptDbrEstbrTimeout
                + strRtmpOptDbrNdpktDuration + strRtmpPushProto + strQuicServerIp + "]";
        return result;
    }

    /**
     * A holder for one parsed codec_config section. Its defaults mirror the outer videoEncode*
     * initializers, so a response missing a key behaves the same as an empty store. As a
     * non-static inner class, it can only be created from an instance of the outer class.
     */
    class CodecConfig {
        public int videoEncodeType = HW_H264_CODEC;
        public int videoEncodeFPS = LM_PUSH_CODEC_FPS_DEFAULT; //期望FPS
        public int videoEncodeGOP = 2; //GOP值
        public int videoEncodeWidth = 544; // 期望宽度
        public int videoEncodeHeight = 960; // 期望高度
        public int videoEncodeMaxBitrate = LM_PUSH_CODEC_MAX_BR_DEFAULT; // 推流最大VBR
        public int videoEncodeMinBitrate = 800; // 推流最小VBR
        public int videoEncodeStepBitrate = 100; //步进码率
        public float videoEncodeThIncr = 0.06f;//码率增长阈值
        public float videoEncodeThDecr = 0.3f;//码率减少阈值
        public int videoEncodeThIncrCount = 3;//码率增长次数阈值
        public int videoEncodeProfile = CODEC_PROFILE_ATUO;
        public String videoEncodeExt = "";
        public String videoEncodeExtX264 = "";
        public boolean videoEncodeBitrateDynamic = true;
        public int videoEncodeArType = BEAUTY_AR;
        public int videoEncodeBitrateControl = BC_DEFAULT;
    }
}
