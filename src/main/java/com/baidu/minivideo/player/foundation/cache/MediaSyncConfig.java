/*
 * Holds the player's remote switches and sizes: parse reads a JSON config, stores each value both
 * in preferences and in a field, and then marks the instance parsed. Each getter returns its field
 * once a parse has finished without an exception, and otherwise falls back to the stored
 * preference with its own default, so values from an earlier session apply until a new config
 * arrives. H.265 performance and decoder support are not read from the JSON; they come from
 * preferences and the record methods. loadPrefetchState picks the wifi or non-wifi switch for the
 * current network and caches the result for isCanPrefetchVideo.
 */
package com.baidu.minivideo.player.foundation.cache;

import android.content.Context;

import com.baidu.hao123.framework.handler.NetworkUtils;
import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.hao123.framework.net.NetType;
import com.baidu.minivideo.player.utils.PlayerLog;
import com.baidu.minivideo.player.utils.PlayerUtils;

import org.json.JSONObject;

public class MediaSyncConfig {

    /**
     * H.265 performance states; recordH265Performance accepts only BAD and NORMAL, so UNKNOWN is
     * only the starting value and the fallback when nothing is stored.
     */
    public static final int H265_PERFORMANCE_UNKNOWN = 0;
    public static final int H265_PERFORMANCE_BAD = -1;
    public static final int H265_PERFORMANCE_NORMAL = 1;
    /**
     * Default preload size, 800 × 1024 = 819200, used when videodetail has no max_prelod_size or
     * when nothing has been stored yet.
     */
    private static final long PRELOAD_SIZE_DEFAULT = 800L * 1024;
    private static final long MAX_CACHE_DEFAULT = 500L;
    /**
     * Preference keys; parse writes each value under its key, and the matching getter reads it
     * back with the same key and default.
     */
    private static final String PRE_WIFI = "preload_wifi";
    private static final String PRE_NO_WIFI = "preload_no_wifi";
    private static final String PRE_MAX_CACHE = "preload_max_cache";
    private static final String PRE_PRELOAD_SIZE = "preload__load_size";
    private static final String SWITCH_HEAD = "switch_head";
    private static final String SWITCH_RANGE = "switch_range";
    private static final String SWITCH_USE_OKHTTP = "use_okhttp";
    private static final String SWITCH_CLOSE_SLIDE_PLAYER = "need_close_slide_player";
    private static final String SWITCH_NEXT_VIDEO_LIMIT_SPEED = "next_video_limit_speed";
    /**
     * Name of the nested JSON object holding the wifi, not_wifi, max_prelod_size and vpp values;
     * it is not used as a preference key.
     */
    private static final String PRE_KEY_VIDEO_DETAIL = "videodetail";
    private static final String SWITCH_LAND_PRELOAD = "switch_land_preload";
    private static final String SWITCH_SIMPLIFY_HEAD = "simplify_head";
    private static final String SWITCH_ADVANCE_PLAYER = "advance_player";
    private static final String SWITCH_H265 = "switch_h265";
    private static final String H265_MEDIA_CODEC_FAIL_TRANSFER_H264 = "h265_media_codec_fail_transfer_h264";
    private static final String PERFORMANCE_H265 = "performance_h265";
    private static final String H265_MEDIA_CODEC_SUPPORT = "h265_media_codec_support";
    private static final String VPP = "vpp";
    private boolean isNoWifiPreloadSwitch;
    private boolean isWifiSwitch;
    private boolean isRangeSwitch;
    private boolean isHeadSwitch;
    /**
     * Set only at the end of a parse that threw nothing; while false, every getter reads
     * preferences instead of the fields.
     */
    private boolean isParsed;
    private long mPreloadSize;
    private long mMaxPreloadLocalCache;
    private boolean isCloseSlidePlayer;
    private boolean isNextVideoLimitSpeed;
    private boolean isLandPreload;
    private boolean isSimplifyHead;
    private boolean isAdvancedPlayer;
    private boolean isUseOkHttp;
    private boolean isUseH265;
    private boolean isH265MediaCodecFailTransferH264;
    /**
     * Starts UNKNOWN; parse reloads it from preferences, and recordH265Performance overwrites it.
     */
    private int h265Performance = H265_PERFORMANCE_UNKNOWN;
    private boolean isH265MediaCodecSupport;
    private boolean isVppOpen;

    //端上cache 预加载开关
    private boolean isPrefetchOn = true;

    /**
     * Lazy holder idiom: the class loader creates the single instance on the first call, with no
     * explicit locking.
     */
    public static MediaSyncConfig getInstance() {
        return Holder.INSTANCE;
    }

    private static final class Holder {
        private static final MediaSyncConfig INSTANCE = new MediaSyncConfig();
    }

    /**
     * Any exception, such as malformed JSON or a missing cache_max_size or videodetail, is logged
     * and leaves isParsed false. Values stored before the failing step stay in preferences, and
     * the getters then read preferences, so they already see those values. Example: a config with
     * cache_max_size and switch_head but no videodetail stores both values and then throws at
     * getJSONObject.
     */
    public void parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // getInt throws when cache_max_size is absent, so this key is required; the switches
            // below use optInt, each with its own default.
            mMaxPreloadLocalCache = object.getInt("cache_max_size");
            PreferenceUtils.putLong2(PRE_MAX_CACHE, mMaxPreloadLocalCache);

            // Each switch is an int that counts as on only when it equals 1. A value of 2 or -1
            // reads as off, and the raw int is what gets stored.
            int internalConfig = object.optInt(SWITCH_HEAD, 1);
            PreferenceUtils.putInt2(SWITCH_HEAD, internalConfig);
            isHeadSwitch = internalConfig == 1;

            internalConfig = object.optInt(SWITCH_RANGE, 0);
            PreferenceUtils.putInt2(SWITCH_RANGE, internalConfig);
            isRangeSwitch = internalConfig == 1;

            internalConfig = object.optInt(SWITCH_CLOSE_SLIDE_PLAYER, 0);
            PreferenceUtils.putInt2(SWITCH_CLOSE_SLIDE_PLAYER, internalConfig);
            isCloseSlidePlayer = internalConfig == 1;

            internalConfig = object.optInt(SWITCH_LAND_PRELOAD, 1);
            PreferenceUtils.putInt2(SWITCH_LAND_PRELOAD, internalConfig);
            isLandPreload = internalConfig == 1;

            internalConfig = object.optInt(SWITCH_NEXT_VIDEO_LIMIT_SPEED, 0);
            PreferenceUtils.putInt2(SWITCH_NEXT_VIDEO_LIMIT_SPEED, internalConfig);
            isNextVideoLimitSpeed = internalConfig == 1;

            internalConfig = object.optInt(SWITCH_SIMPLIFY_HEAD, 1);
            PreferenceUtils.putInt2(SWITCH_SIMPLIFY_HEAD, internalConfig);
            isSimplifyHead = internalConfig == 1;

            internalConfig = object.optInt(SWITCH_ADVANCE_PLAYER, 1);
            PreferenceUtils.putInt2(SWITCH_ADVANCE_PLAYER, internalConfig);
            isAdvancedPlayer = internalConfig == 1;

            internalConfig = object.optInt(SWITCH_USE_OKHTTP, 0);
            PreferenceUtils.putInt2(SWITCH_USE_OKHTTP, internalConfig);
            isUseOkHttp = internalConfig == 1;

            internalConfig = object.optInt(SWITCH_H265, 0);
            PreferenceUtils.putInt2(SWITCH_H265, internalConfig);
            isUseH265 = internalConfig == 1;

            internalConfig = object.optInt(H265_MEDIA_CODEC_FAIL_TRANSFER_H264, 0);
            PreferenceUtils.putInt2(H265_MEDIA_CODEC_FAIL_TRANSFER_H264, internalConfig);
            isH265MediaCodecFailTransferH264 = internalConfig == 1;

            // getJSONObject throws if videodetail is missing, which stops parse before the
            // per-network switches, the preload size and vpp are updated.
            JSONObject videoObject = object.getJSONObject(PRE_KEY_VIDEO_DETAIL);
            internalConfig = videoObject.optInt("wifi", 1);
            PreferenceUtils.putInt2(PRE_WIFI, internalConfig);
            isWifiSwitch = internalConfig == 1;

            internalConfig = videoObject.optInt("not_wifi", 0);
            PreferenceUtils.putInt2(PRE_NO_WIFI, internalConfig);
            isNoWifiPreloadSwitch = internalConfig == 1;

            mPreloadSize = videoObject.optLong("max_prelod_size", PRELOAD_SIZE_DEFAULT);
            PreferenceUtils.putLong2(PRE_PRELOAD_SIZE, mPreloadSize);

            // Not part of the config: these come from what the record methods stored earlier, with
            // UNKNOWN and true as the defaults.
            h265Performance = PreferenceUtils.getInt2(PERFORMANCE_H265, H265_PERFORMANCE_UNKNOWN);
            isH265MediaCodecSupport = PreferenceUtils.getBoolean2(H265_MEDIA_CODEC_SUPPORT, true);

            internalConfig = videoObject.optInt(VPP, 0);
            PreferenceUtils.putInt2(VPP, internalConfig);
            isVppOpen = internalConfig == 1;

            // Its return value is not used; isParsed is set only after this call returns without
            // throwing.
            PlayerUtils.isSupportVpp();
            isParsed = true;
        } catch (Exception e) {
            PlayerLog.e(e);
        }
    }

    /**
     * Returns a boxed Boolean, unlike the other switch getters; before a parse, an unset
     * preference counts as on.
     */
    public Boolean getWifiSwitch() {
        if (isParsed) {
            return isWifiSwitch;
        }
        final int internalValue = PreferenceUtils.getInt2(PRE_WIFI, 1);
        return internalValue == 1;
    }

    /**
     * Before a parse, an unset preference counts as on, while a successful parse with no not_wifi
     * key stores 0 and gives off.
     */
    public boolean getNoWifiSwitch() {
        if (isParsed) {
            return isNoWifiPreloadSwitch;
        }
        final int intValue = PreferenceUtils.getInt2(PRE_NO_WIFI, 1);
        return intValue == 1;
    }

    /**
     * Falls back to MAX_CACHE_DEFAULT, 500, when neither a parse nor a stored value exists.
     */
    public long getMaxLocalCacheSize() {
        if (isParsed) {
            return mMaxPreloadLocalCache;
        }
        return PreferenceUtils.getLong2(PRE_MAX_CACHE, MAX_CACHE_DEFAULT);
    }

    public long getPreloadSize() {
        if (isParsed) {
            return mPreloadSize;
        }
        return PreferenceUtils.getLong2(PRE_PRELOAD_SIZE, PRELOAD_SIZE_DEFAULT);
    }

    public boolean isHeadRequest() {
        if (isParsed) {
            return isHeadSwitch;
        }
        final int internalValue = PreferenceUtils.getInt2(SWITCH_HEAD, 1);
        return internalValue == 1;
    }

    public boolean isRangeSwitch() {
        if (isParsed) {
            return isRangeSwitch;
        }
        final int internalValue = PreferenceUtils.getInt2(SWITCH_RANGE, 0);
        return internalValue == 1;
    }

    public boolean isCloseSlidePlayer() {
        if (isParsed) {
            return isCloseSlidePlayer;
        }
        final int internalValue = PreferenceUtils.getInt2(SWITCH_CLOSE_SLIDE_PLAYER, 0);
        return internalValue == 1;
    }

    public boolean isNextVideoLimitSpeed() {
        if (isParsed) {
            return isNextVideoLimitSpeed;
        }
        final int internalValue = PreferenceUtils.getInt2(SWITCH_NEXT_VIDEO_LIMIT_SPEED, 0);
        return internalValue == 1;
    }

    public boolean isLandPreload() {
        if (isParsed) {
            return isLandPreload;
        }
        final int internalValue = PreferenceUtils.getInt2(SWITCH_LAND_PRELOAD, 1);
        return internalValue == 1;
    }

    public boolean isSimplifyHead() {
        if (isParsed) {
            return isSimplifyHead;
        }
        final int internalValue = PreferenceUtils.getInt2(SWITCH_SIMPLIFY_HEAD, 1);
        return internalValue == 1;
    }

    public boolean isAdvancedPlayer() {
        if (isParsed) {
            return isAdvancedPlayer;
        }
        final int internalValue = PreferenceUtils.getInt2(SWITCH_ADVANCE_PLAYER, 1);
        return internalValue == 1;
    }

    public boolean isUseOkHttp() {
        if (isParsed) {
            return isUseOkHttp;
        }
        final int internalValue = PreferenceUtils.getInt2(SWITCH_USE_OKHTTP, 0);
        return internalValue == 1;
    }

    public int getH265Performance() {
        if (isParsed) {
            return h265Performance;
        }
        return PreferenceUtils.getInt2(PERFORMANCE_H265, H265_PERFORMANCE_UNKNOWN);
    }

    public boolean isUseH265() {
        if (isParsed) {
            return isUseH265;
        }
        final int internalValue = PreferenceUtils.getInt2(SWITCH_H265, 0);
        return internalValue == 1;
    }

    public boolean isH265MediaCodecFailTransferH264() {
        if (isParsed) {
            return isH265MediaCodecFailTransferH264;
        }
        final int intValue = PreferenceUtils.getInt2(H265_MEDIA_CODEC_FAIL_TRANSFER_H264, 0);
        return intValue == 1;
    }

    public boolean isH265MediaCodecSupport() {
        if (isParsed) {
            return isH265MediaCodecSupport;
        }
        return PreferenceUtils.getBoolean2(H265_MEDIA_CODEC_SUPPORT, true);
    }

    /**
     * Updates the field and the preference together, so the value holds whether or not parse has
     * run, and the next parse reloads it.
     */
    public void recordH265MediaCodecSupport(boolean isSupport) {
        this.isH265MediaCodecSupport = isSupport;
        PreferenceUtils.putBoolean2(H265_MEDIA_CODEC_SUPPORT, isH265MediaCodecSupport);
    }

    /**
     * Ignores any value other than BAD or NORMAL; for example, recordH265Performance(0) returns
     * without touching the field or the preference.
     */
    public void recordH265Performance(int performance) {
        if (performance != H265_PERFORMANCE_BAD && performance != H265_PERFORMANCE_NORMAL) {
            return;
        }
        h265Performance = performance;
        PreferenceUtils.putInt2(PERFORMANCE_H265, h265Performance);
    }

    public boolean isVppOpen() {
        if (isParsed) {
            return isVppOpen;
        }
        final int internalValue = PreferenceUtils.getInt2(VPP, 0);
        return internalValue == 1;
    }

    /**
     * Returns the value cached by the last loadPrefetchState call, or true if that method was
     * never called.
     */
    public boolean isCanPrefetchVideo() {
        return isPrefetchOn;
    }


    /**
     * Wifi uses getWifiSwitch and every other network type uses getNoWifiSwitch. The cached value
     * does not refresh on its own, so a network change shows only after another call.
     */
    public void loadPrefetchState(Context context) {
        isPrefetchOn = (NetType.Wifi == NetworkUtils.getNetType(context))?getInstance().getWifiSwitch():getInstance().getNoWifiSwitch();
    }


}
