/*
 * Wraps the platform UBCManager taken from ServiceManager and delegates every member except the
 * two onEvent overloads to it. Those overloads first add room-level fields to a nested "ext"
 * object, then forward the event. Callers store a LiveBean and StartLiveData through
 * setCommonExtLogParams, and until they do, events pass through unchanged. Keys already present in
 * "ext" are never overwritten, so values the caller supplies win.
 */
package com.baidu.searchbox.live.ubc

import android.content.res.Configuration
import android.text.TextUtils
import com.baidu.live.commgt.LiveComponentManager
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.data.StartLiveData
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.ubc.UBCManager
import org.json.JSONObject

/**
 * desc : 对ubc管理器做出拓展 <br></br>
 */
class LiveUbcManager private constructor(val ubc: UBCManager) : UBCManager by ubc {
    /**
     * While this is null, fillCommonExt adds nothing.
     */
    private var liveBean: LiveBean? = null
    private var startLiveData: StartLiveData? = null

    // 设置公共参数，之后的事件会自动补充到 ext 中
    fun setCommonExtLogParams(liveBean: LiveBean, startLiveData: StartLiveData) {
        this.liveBean = liveBean
        this.startLiveData = startLiveData
    }

    /**
     * The caller's ext object is changed in place before it is forwarded.
     */
    override fun onEvent(key: String, ext: JSONObject?) {
        fillCommonExt(ext)
        ubc.onEvent(key, ext)
    }

    override fun onEvent(key: String, ext: JSONObject?, flag: Int) {
        fillCommonExt(ext)
        ubc.onEvent(key, ext, flag)

    }

    private fun fillCommonExt(content: JSONObject?) {
        content?.let {
            // This return leaves fillCommonExt entirely, not just the let block.
            liveBean ?: return
            try {
                // Common fields go into a nested "ext" object, which is created and attached when
                // it is absent.
                var extJo = it.optJSONObject("ext")
                if (extJo == null) {
                    extJo = JSONObject()
                    it.put("ext", extJo)
                }
                expandValue(extJo, "roomid") { liveBean?.roomId }
                val nid = liveBean?.liveRoomDetailInfo?.feedId
                if (!TextUtils.isEmpty(nid)) {
                    expandValue(extJo, "id") { nid }
                    // A feedId of "123" gives nid "sv_123", while "sv_123" stays as it is. The
                    // "id" key always keeps the raw value.
                    expandValue(extJo, "nid") { if (nid?.startsWith("sv_") == false) "sv_${nid}" else nid }
                }
                expandValue(extJo, "screen") { getScreen(liveBean) }
                expandValue(extJo, "schemeExtLog") { startLiveData?.schemeExtLog }
                expandValue(extJo, "liveType") { liveBean?.liveRoomDetailInfo?.roomType ?: "0" }
                expandValue(extJo, "livesType") { if (liveBean?.isInLive == true) "live" else "livesection" }
                expandValue(extJo, "templateId") { liveBean?.liveRoomDetailInfo?.templateId ?: "0" }
                expandValue(extJo, "slog") { liveBean?.liveItemModel?.slog ?: "" }
                expandValue(extJo, "share_uid") { liveBean?.shareUid }
                expandValue(extJo, "tag") { liveBean?.shareTag }
                expandValue(extJo, "live_version") { LiveComponentManager.getComponentInstalledVersion("com.baidu.searchbox.livenps").toString() }
            } catch (e: Exception) {
                if (LiveSdkRuntime.isDebug) {
                    e.printStackTrace()
                }

            }
        }

    }


    /**
     * The value lambda runs only when the key is missing. putOpt skips null values, so a null
     * result leaves the key unset.
     */
    private fun expandValue(extJo: JSONObject?, attr: String, value: () -> Any?) {
        if (extJo != null) {
            if (!extJo.has(attr)) {
                extJo.putOpt(attr, value.invoke())
            }
        }
    }

    /**
     * Returns "3" for a landscape video shown in landscape and "2" for one shown in portrait. Any
     * other video gives "1", and a null bean gives null.
     */
    fun getScreen(liveBean: LiveBean?, orientation: Int): String? {
        val liveBean = liveBean ?: return null
        if (liveBean.isVideoLand()) {
            return if (orientation == Configuration.ORIENTATION_LANDSCAPE) "3" else "2"
        }
        return "1"
    }

    fun getScreen(liveBean: LiveBean?): String? {
        return getScreen(liveBean, getOrientation(liveBean))
    }

    /**
     * The orientation comes from the template flag, not from the device's actual configuration.
     */
    fun getOrientation(liveBean: LiveBean?): Int {
        return if (liveBean?.isStarVideoTemplate == true)
            Configuration.ORIENTATION_LANDSCAPE
        else
            Configuration.ORIENTATION_PORTRAIT
    }

    companion object {
        // Callers read it both as a property and as a call.
        @get:JvmName("instanceValue")
        val instance: LiveUbcManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // The service must be registered as a UBCManager before first access, or this cast
            // throws.
            LiveUbcManager(ServiceManager.getService(UBCManager.SERVICE_REFERENCE) as UBCManager)
        }

        /**
         * Renaming the property getter to instanceValue keeps it from clashing with this JVM
         * method named getInstance.
         */
        @JvmStatic
        fun getInstance(): LiveUbcManager = instance
    }
}
