/*
 * Answers two device questions: whether the phone's brand and model match a fixed list of notched
 * models, and how two dotted version strings order. Both methods are static and keep no state.
 */
package com.baidu.rap.infrastructure.utils;

import android.os.Build;
import android.text.TextUtils;

public class DeviceUtils {

    /**
     * 判断当前机型是否为指定的华为机型
     */
    public static boolean isHuaweiNotchDevice() {
        String model = Build.MODEL;
        String brand = Build.BRAND;
        // A missing brand or model means the device can't be identified, so it is reported as not
        // matching.
        if (TextUtils.isEmpty(model) || TextUtils.isEmpty(brand)) {
            return false;
        }

        // The brand must match before any model is checked, and every comparison ignores case.
        if (!"HUAWEI".equalsIgnoreCase(brand)) {
            return false;
        }

        if ("RLI-AN00".equalsIgnoreCase(model)) {
            return true;
        }

        if ("RLI-N29".equalsIgnoreCase(model)) {
            return true;
        }

        if ("TAH-AN00".equalsIgnoreCase(model)) {
            return true;
        }

        if ("TAH-N29".equalsIgnoreCase(model)) {
            return true;
        }

        return false;
    }

    /**
     * 比较两个版本号
     * 
     * @return 1 表示第一个版本号较大，0 表示相等 ，-1 表示第二个版本号较大
     */
    public static int compareVersion(String version1, String version2) {
        if (version1.equals(version2)) {
            return 0;
        }
        // Dots and underscores both split segments, so "1_2" equals "1.2". A non-numeric segment
        // makes parseLong throw NumberFormatException.
        String[] version1Array = version1.split("[._]");
        String[] version2Array = version2.split("[._]");
        long diff = 0;
        int idx = 0;
        int minLength = Math.min(version1Array.length, version2Array.length);
        // Stops at the first differing segment and leaves its difference in diff. For example,
        // "1.10" vs "1.9" stops at idx 1 with diff 1 and returns 1.
        while (idx < minLength && (diff = Long.parseLong(version1Array[idx]) - Long.parseLong(version2Array[idx])) == 0) {
            ++idx;
        }
        // When the shared prefix is equal, the longer version wins only if a remaining segment is
        // non-zero: "1.2.0" vs "1.2" gives 0, and "1.2.1" vs "1.2" gives 1.
        if (diff == 0) {
            for (int i = idx; i < version1Array.length; i++) {
                if (Long.parseLong(version1Array[i]) > 0) {
                    return 1;
                }
            }

            for (int i = idx; i < version2Array.length; i++) {
                if (Long.parseLong(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }
}
