/*
 * Fallback logger that writes to Logcat only when YalogRegistry.debug is true and otherwise drops
 * every call. Each level maps to the matching android.util.Log method, passing the given tag and
 * folding logId and msg into one line.
 */
package com.baidu.live.yalog

import android.util.Log

import com.baidu.searchbox.live.interfaces.yalog.LiveYalogApi

/**
 * 本地 yalog 实现，仅在 debug 时输出到 Logcat
 */
internal class LocalYalogApi : LiveYalogApi {
    override fun v(logId: String?, tag: String?, msg: String?) {
        // With logId a1 and msg hi, the line reads local yalog logId=a1 msg=hi, and null values
        // print as null.
        if (YalogRegistry.debug) {
            Log.v(tag, "local yalog logId=$logId msg=$msg")
        }
    }

    override fun d(logId: String?, tag: String?, msg: String?) {
        if (YalogRegistry.debug) {
            Log.d(tag, "local yalog logId=$logId msg=$msg")
        }
    }

    override fun i(logId: String?, tag: String?, msg: String?) {
        if (YalogRegistry.debug) {
            Log.i(tag, "local yalog logId=$logId msg=$msg")
        }
    }

    override fun w(logId: String?, tag: String?, msg: String?) {
        if (YalogRegistry.debug) {
            Log.w(tag, "local yalog logId=$logId msg=$msg")
        }
    }

    override fun e(logId: String?, tag: String?, msg: String?) {
        if (YalogRegistry.debug) {
            Log.e(tag, "local yalog logId=$logId msg=$msg")
        }
    }

    /**
     * Nothing is buffered here, so there is nothing to flush and waitForFinish is ignored.
     */
    override fun flush(waitForFinish: Boolean) {
        if (YalogRegistry.debug) {
            Log.v("LiveYalog", "local flush, but do noting")
        }
    }
}
