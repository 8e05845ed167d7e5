/*
 * Holds the screen size and common dp sizes converted to pixels. All of them are computed once,
 * when the companion object is first accessed.
 */
package com.baidu.searchbox.live.utils

import android.content.Context
import com.baidu.live.utils.LiveRoomUtil
import com.baidu.searchbox.live.lib.DeviceUtil

class DpValue {
    companion object {
        /**
         * The as Context cast throws if getAppContext returns null, and that failure aborts class
         * initialization. The size is read only once, so later window size changes are not
         * reflected.
         */
        val SCREEN_WIDTH: Int = DeviceUtil.ScreenInfo.getDisplayWidth(LiveRoomUtil.getAppContext() as Context)
        val SCREEN_HEIGHT: Int = DeviceUtil.ScreenInfo.getDisplayHeight(LiveRoomUtil.getAppContext() as Context)
        /**
         * Each DP_n holds LiveUIUtils.dp2px(n) and stays fixed after first access.
         */
        val DP_1: Int = LiveUIUtils.dp2px(1f)
        val DP_2: Int = LiveUIUtils.dp2px(2f)
        val DP_3: Int = LiveUIUtils.dp2px(3f)
        val DP_4: Int = LiveUIUtils.dp2px(4f)
        val DP_5: Int = LiveUIUtils.dp2px(5f)
        val DP_6: Int = LiveUIUtils.dp2px(6f)
        val DP_7: Int = LiveUIUtils.dp2px(7f)
        val DP_8: Int = LiveUIUtils.dp2px(8f)
        val DP_9: Int = LiveUIUtils.dp2px(9f)
        val DP_10: Int = LiveUIUtils.dp2px(10f)
        val DP_11: Int = LiveUIUtils.dp2px(11f)
        val DP_12: Int = LiveUIUtils.dp2px(12f)
        val DP_13: Int = LiveUIUtils.dp2px(13f)
        val DP_14: Int = LiveUIUtils.dp2px(14f)
        val DP_15: Int = LiveUIUtils.dp2px(15f)
        val DP_16: Int = LiveUIUtils.dp2px(16f)
        val DP_17: Int = LiveUIUtils.dp2px(17f)
        val DP_18: Int = LiveUIUtils.dp2px(18f)
        val DP_19: Int = LiveUIUtils.dp2px(19f)
        val DP_20: Int = LiveUIUtils.dp2px(20f)
        /**
         * The larger sizes follow the same pattern but are not in numeric order, so look them up
         * by name.
         */
        val DP_33: Int = LiveUIUtils.dp2px(33f)
        val DP_44: Int = LiveUIUtils.dp2px(44f)
        val DP_70: Int = LiveUIUtils.dp2px(70f)
        val DP_80: Int = LiveUIUtils.dp2px(80f)
        val DP_360: Int = LiveUIUtils.dp2px(360f)
        val DP_38: Int = LiveUIUtils.dp2px(38f)
        val DP_120: Int = LiveUIUtils.dp2px(120f)
    }
}
