/*
 * Caches two startup switches for the life of the process. The first is an X-ray sampling
 * decision, drawn once against a probability stored in preferences. The second is a
 * crash-protection flag, read once from preferences. XrayManager checks both before it starts the
 * SDK.
 */
package com.baidu.rap.config.xray;

import com.baidu.hao123.framework.handler.PreferenceUtils;

import common.utils.PrefsUtils;

import java.util.Random;

public class XrayConfig {

    public static final String KEY_HUAWEI_CHANNEL_REPORTED = "hw_reported";
    public static final String PREFS_COMMON_UITILS = "bdmv_prefs_common_utils";

    /**
     * null means not decided yet; once set, the value is reused until the process restarts.
     */
    private static Boolean xraySampled = null;
    private static Integer cachedLevel = null;
    private static Integer cachedCount = null;

    private static Boolean crashProtectEnabled = null;

    public static boolean isXraySampled() {
        if (xraySampled == null) {
            float probability = PrefsUtils.getPrefs(PREFS_COMMON_UITILS).getFloat("xray_switch_probability", 1.0f);
            // nextFloat is uniform in [0,1), so a probability of 0.3 samples about 30% of
            // processes; the default 1.0 always samples, and 0 or less never does.
            if ((probability - new Random().nextFloat()) > 0) {
                xraySampled = true;
            } else {
                xraySampled = false;
            }
        }
        return xraySampled;

    }

    public static boolean isCrashProtectEnabled() {
        if (crashProtectEnabled == null) {
            // false is passed as the fallback, so crash protection stays off unless the preference
            // turns it on.
            crashProtectEnabled = PreferenceUtils.getBoolean2(
                "xray_protect_switch", false);
        }
        return crashProtectEnabled;
    }

}
