/*
 * Tagged info logging to Logcat, created only when the global config reports debug; create returns
 * null otherwise, so callers log through a nullable reference.
 */
package common.network.util

import android.util.Log

import common.network.core.NetworkCore

class Logger2(private val tag: String) {

    fun info(message: String) {
        Log.i(this.tag, message)
    }

    fun withSubTag(tag: String): Logger2 {
        // Tag "Net" with sub-tag "Sign" becomes "Net.Sign".
        return Logger2(this.tag + "." + tag)
    }

    companion object {

        private val debugEnabled = NetworkCore.globalConfig.isDebug()

        fun create(tag: String): Logger2? {
            return if(debugEnabled) {
                Logger2(tag)
            }else {
                null
            }
        }
    }
}
