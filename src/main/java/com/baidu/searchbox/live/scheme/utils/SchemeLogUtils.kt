package com.baidu.searchbox.live.scheme.utils

import android.util.Log

import com.baidu.searchbox.live.scheme.constant.SchemeConfig

class SchemeLogUtils {
    companion object {

        private var TAG = "live_scheme"

        fun log(message: String) {
            // Messages are logged only when SchemeConfig.isDebug is true.
            if (SchemeConfig.isDebug) {
                Log.d(TAG, message)
            }
        }
    }
}
