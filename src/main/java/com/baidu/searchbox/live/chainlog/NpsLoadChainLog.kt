package com.baidu.searchbox.live.chainlog

import android.util.Log
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.AppInfoService

/**
 * The chain of steps one load of the YY plug-in went through (SDK start, entrance install, entrance
 * load), with its session, for the completion-rate statistics the YY side asks for. reset() starts
 * a new session.
 */
class NpsLoadChainLog private constructor() {

    private var sessionId = newSessionId()
    private val steps = mutableListOf<String>()

    /** The plug-in version of this load, as the loader reports it. */
    var pluginVersion: String = ""

    /** Where the load was started from. */
    private var entry: String = ""

    fun dLog(msg: String) {
        Log.d(TAG, msg)
    }

    @Synchronized
    private fun step(name: String) {
        steps.add(name)
        dLog(name)
    }

    fun startInitYY() = step("initYY")

    fun endInitYY(isSucc: Boolean, msg: String?) = step("initYY:" + (if (isSucc) "ok" else "fail $msg"))

    fun startInstallEntrance() = step("installEntrance")

    fun endInstallEntrance(isSucc: Boolean) = step("installEntrance:" + (if (isSucc) "ok" else "fail"))

    fun startMergeDexEntrance() = step("loadEntrance")

    fun endMergeDexEntrance(isSucc: Boolean, retCode: Int) =
        step("loadEntrance:" + (if (isSucc) "ok" else "fail $retCode"))

    fun getHostName(): String = appInfo()?.packageName ?: ""

    fun getHostVersion(): String = appInfo()?.versionName ?: ""

    fun getSessionId(): String = sessionId

    fun getEntry(): String = entry

    fun setEntry(entry: String) {
        this.entry = entry
    }

    /** The steps of this session so far, in order. */
    @Synchronized
    fun getPath(): String = steps.joinToString(">")

    @Synchronized
    fun reset() {
        steps.clear()
        pluginVersion = ""
        entry = ""
        sessionId = newSessionId()
    }

    private fun appInfo() = ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService?

    companion object {
        private const val TAG = "NpsLoadChainLog"
        private val instance = NpsLoadChainLog()

        @JvmStatic
        fun getInstance() = instance

        private fun newSessionId() = System.currentTimeMillis().toString()
    }
}
