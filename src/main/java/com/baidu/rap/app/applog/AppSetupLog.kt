/*
 * Builds a cold-start perf log entry and ends a UBC flow with it once the splash slot finishes.
 * logColdStart must run first to create the entry. logEndSplashSlot records whether an ad was
 * shown and calls logColdEnd, which adds splash as 1 or 0.
 */
package com.baidu.rap.app.applog

import com.baidu.android.util.devices.NetWorkUtils
import com.baidu.ubc.Flow
import common.log.LogEntry
import common.log.LogParamBuilder
import common.log.UbcHelper

class AppSetupLog {

    companion object {

        private var coldStartAppFlow: Flow? = null
        private var mCurrentUbcObject: LogEntry? = null
        var extJson = LogParamBuilder.create()
        private var mIsShowAd: Boolean = false

        fun logColdStart() {
            mCurrentUbcObject = LogEntry("perf",
                    "",
                    "",
                    "visit_time",
                    extJson.toJson())
            mCurrentUbcObject?.setNetwork(NetWorkUtils.getNetworkType().type)

        }

        fun logEndSplashSlot(isShowAd: Boolean) {
            mIsShowAd = isShowAd
            logColdEnd()
        }

        /**
         * 保证这个方法调用的时候，设置好ext以及splash
         */
        fun logColdEnd() {
            // Nothing is sent unless the flow is set; without an earlier logColdStart the entry is
            // null and no splash value is added.
            if ( coldStartAppFlow != null) {
                mCurrentUbcObject?.put("splash", if (mIsShowAd) 1 else 0)
                UbcHelper.endFlowWith(coldStartAppFlow, mCurrentUbcObject)
            }

        }

    }
}
