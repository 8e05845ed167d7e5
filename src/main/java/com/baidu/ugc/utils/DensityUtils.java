package com.baidu.ugc.utils;

import common.utils.DisplayUtils;

/**
 * Screen sizes and dp conversion under the name the record, subtitle and feed views use; the
 * application's display metrics through {@link DisplayUtils}.
 */
public class DensityUtils extends DisplayUtils {

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }
}
