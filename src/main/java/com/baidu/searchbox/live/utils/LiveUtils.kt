/*
 * Provides stateless helpers that the live-room code calls for screen metrics, role checks,
 * finding the current user's messages, logging extras built from the launching Activity's "source"
 * intent extra, device and app service queries, and loading optional plugin components. Most
 * helpers read shared runtime state from LiveSdkRuntime, AccountManager or ServiceManager, and
 * return a neutral value (0, "", -1f, false or null) when that state is absent. Both buildExtLog
 * overloads, getLiveSource and setExtInfoStatistics map the same extra through
 * LiveUbc.getLiveSource, so they agree on the source. The plugin loaders only report whether the
 * component was already loaded when called; a load started here completes later through callbacks.
 */
package com.baidu.searchbox.live.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.text.TextUtils
import com.baidu.cyberplayer.sdk.CyberPlayerManager
import com.baidu.live.arch.frame.Store
import com.baidu.live.commgt.ILiveComponentDownloadCallback
import com.baidu.live.commgt.LiveComponentLoadCallback
import com.baidu.live.commgt.LiveComponentManager
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.baidu.searchbox.live.interfaces.service.yy.YYHdidService
import com.baidu.searchbox.live.lib.imx.utils.UiThreadUtil
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

object LiveUtils {

/**
 * Treats every orientation other than portrait as landscape, and also returns true when no app
 * context or configuration is available.
 */
@JvmStatic fun isLandscape(): Boolean {
    LiveSdkRuntime.appContext?.resources?.configuration?.apply {
        return orientation != Configuration.ORIENTATION_PORTRAIT
    }
    return true
}

/**
 * Width in pixels from the app context's display metrics, or 0 when the context or metrics are
 * unavailable.
 */
@JvmStatic fun getDisplayWidth(): Int {
    LiveSdkRuntime.appContext?.resources?.displayMetrics?.apply {
        return widthPixels
    }
    return 0
}

/**
 * Uses the same fallback of 0 as getDisplayWidth.
 */
@JvmStatic fun getDisplayHeight(): Int {
    LiveSdkRuntime.appContext?.resources?.displayMetrics?.apply {
        return heightPixels
    }
    return 0
}

/**
 * Input that does not parse as an integer, including an empty string, becomes -1 and so yields
 * false; only the three listed role codes yield true.
 */
@JvmStatic fun isAnchorOrPresenterRole(character: String): Boolean {
    val role = try {
        Integer.parseInt(character)
    } catch (e: Exception) {
        if (LiveSdkRuntime.isDebug) {
            e.printStackTrace()
        }
        -1
    }
    return role == 1000 || role == 1001 || role == 1002
}

/**
 * Applies the same parse and the same three codes as isAnchorOrPresenterRole, so both give the
 * same answer for any input.
 */
@JvmStatic fun isMainRole(roleStr: String): Boolean {
    val role = try {
        Integer.parseInt(roleStr)
    } catch (e: Exception) {
        if (LiveSdkRuntime.isDebug) {
            e.printStackTrace()
        }
        -1
    }
    return role == 1000 || role == 1001 || role == 1002
}

/**
 * Returns the first message whose uid equals the logged-in uid; a null or empty list, or no
 * logged-in uid, yields null.
 */
@JvmStatic fun findMyMsg(list: List<LiveMessageBean>?): LiveMessageBean? {
    if (list == null || list.isEmpty()) {
        return null
    }
    val uid = AccountManager.getUid() ?: ""

    for (message in list) {
        if (!TextUtils.isEmpty(uid) && TextUtils.equals(message.uid, uid)) {
            return message
        }
    }
    return null
}

/**
 * A null or empty uid is never treated as self, even when AccountManager also has no uid.
 */
@JvmStatic fun isSelfByUid(uid: String?): Boolean {
    if (TextUtils.isEmpty(uid)) {
        return false
    }
    return TextUtils.equals(uid, AccountManager.getUid())
}

/**
 * A null store or null state gives false, as does any screen other than VFull.
 */
@JvmStatic fun isVFull(store: Store<LiveState>?): Boolean {
    return store?.state?.screen is Screen.VFull
}

@JvmStatic fun isHalf(store: LiveStore?): Boolean {
    return store?.state?.screen is Screen.Half
}

/**
 * Walks the ContextWrapper chain through baseContext until it reaches an Activity; a null context,
 * or one that is neither an Activity nor a wrapper, yields null.
 */
@JvmStatic fun getActivity(context: Context?): Activity? {
    return if (context == null) {
        null
    } else if (context is Activity) {
        context
    } else if (context is ContextWrapper) {
        getActivity((context as ContextWrapper).baseContext)
    } else null
}

//根据页面来源构建扩展日志 JSON
@JvmStatic fun buildExtLog(context: Context?, roomId: String?): String? {
    // Returns null when the context is null or not an Activity, when it has no intent, or when the
    // mapped source is empty; a null roomId is written as an empty string.
    context ?: return null
    var jsonObject: JSONObject? = null
    if (context is Activity) {
        context.intent?.apply {
            val liveSource = LiveUbc.getLiveSource(getStringExtra("source"))
            // This return leaves buildExtLog itself, not just the apply block, so no JSON is
            // built.
            if (TextUtils.isEmpty(liveSource)) return null
            jsonObject = JSONObject()
            try {
                jsonObject?.put("pdRec", liveSource)
                jsonObject?.put("roomId", roomId ?: "")
                jsonObject?.put("pageType", "zhongtai")

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
    return jsonObject?.toString()
}

//根据页面来源构建扩展日志 JSON
@JvmStatic fun buildExtLog(context: Context?, roomId: String?, firstJump: String): String? {
    // Follows the same rules as the two-argument overload and also adds firstJump to the JSON.
    context ?: return null
    var jsonObject: JSONObject? = null
    if (context is Activity) {
        context.intent?.apply {
            val liveSource = LiveUbc.getLiveSource(getStringExtra("source"))
            if (TextUtils.isEmpty(liveSource)) return null
            jsonObject = JSONObject()
            try {
                jsonObject?.put("pdRec", liveSource)
                jsonObject?.put("firstJump", firstJump)
                jsonObject?.put("roomId", roomId ?: "")
                jsonObject?.put("pageType", "zhongtai")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
    return jsonObject?.toString()
}

/**
 * Returns an empty string when the context is not an Activity, has no intent, or LiveUbc maps the
 * extra to null.
 */
@JvmStatic fun getLiveSource(context: Context?): String {
    context ?: return ""
    if (context is Activity) {
        context.intent?.apply {
            return LiveUbc.getLiveSource(getStringExtra("source")) ?: ""
        }
    }
    return ""
}

@JvmStatic fun setExtInfoStatistics(context: Context?, player: LivePlayer?) {

    // The live_source entry is always present, as an empty string when no source is found; nothing
    // is sent when player is null.
    val map = HashMap<String, String>()
    val liveSource = getLiveSource(context)
    map.put("live_source", liveSource)
    player?.setExtInfoStatistics(map)
}

@JvmStatic fun checkPlayUrl(url: String?): Boolean {
    // Rejects null or empty URLs and any URL beginning with '-'; for example, "-1" gives false.
    return if (TextUtils.isEmpty(url) || url!!.startsWith("-")) false else true
}

@JvmStatic fun getProtectedName(name: String?): String {
    // Keeps only the first character, so "abc" becomes "a***"; null or empty input yields ""
    // rather than a mask.
    if (name == null || name.isEmpty()) return ""
    val leftPart = name.substring(0, 1)
    return "$leftPart***"
}

/**
 * 获取播放器视频解码能力评估分
 */
@JvmStatic fun getPlayQualityScore(): Int {
    // Asks the player SDK for a score for decoding "video/hevc" at 544 by 960.
    return CyberPlayerManager.getDevicePlayQualityScore("video/hevc", 0, 544, 960, null)
}

@JvmStatic fun getStaticDeviceScore(context: Context?): Float {
    // -1f means AppInfoService is not registered, or it returned no score.
    val service = ServiceManager.getService<AppInfoService>(AppInfoService.SERVICE_REFERENCE)
    return service?.getStaticDeviceScore(context) ?: -1f
}

@JvmStatic fun getLiveAppId(): String {
    // An empty string means AppInfoService is not registered, or it returned no id.
    val service = ServiceManager.getService<AppInfoService>(AppInfoService.SERVICE_REFERENCE)
    return service?.getLiveAppId() ?: ""
}

@JvmStatic fun getYyHdid(): String {
    return ServiceManager.getService<YYHdidService>(YYHdidService.SERVICE_REFERENCE)?.getHdid() ?: ""
}

@JvmStatic fun loadYYRtc(needToast: Boolean): Boolean {
    // When this returns false, loading starts with no-op callbacks, so the caller learns of
    // completion only by calling again later.
    val pkgKg = "com.baidu.searchbox.yylive.extlib"
    val loaded = LiveComponentManager.isComponentLoaded(pkgKg)
    if (!loaded) {
        LiveComponentManager.loadComponent(pkgKg, object : LiveComponentLoadCallback {
            override fun onComponentLoadResult(
                kg: String,
                isSuc: Boolean,
                retCode: Int,
                retMsg: String
            ) {
            }
        }, object : ILiveComponentDownloadCallback {
            override fun onComponentDownloadProgress(
                pkg: String,
                current: Long,
                total: Long
            ) {
            }
        })
        if (needToast) {
            LiveUIUtils.showToast("连麦插件加载中，请稍后再试")
        }
    }
    return loaded
}

@JvmStatic fun loadBJHLive(needToast: Boolean, callback: ((Boolean) -> Unit)): Boolean {
    // The callback only ever receives true: after a successful load, or at once when the component
    // is already loaded; a failed load never invokes it.
    val pkgKg = "com.baidu.searchbox.bjhlivenps"
    val loaded = LiveComponentManager.isComponentLoaded(pkgKg)
    if (!loaded) {
        LiveComponentManager.loadComponent(pkgKg, object : LiveComponentLoadCallback {
            override fun onComponentLoadResult(
                kg: String,
                isSuc: Boolean,
                retCode: Int,
                retMsg: String
            ) {
                if (isSuc) {
                    callback.invoke(isSuc)
                }
            }
        }, object : ILiveComponentDownloadCallback {
            override fun onComponentDownloadProgress(
                pkg: String,
                current: Long,
                total: Long
            ) {
            }
        })

        if (needToast) {
            LiveUIUtils.showToast("插件加载中，请稍后再试")
        }
    } else {
        // The already-loaded path sends the callback through UiThreadUtil so that it runs on the
        // UI thread.
        UiThreadUtil.runOnUiThread(object : Runnable {
            override fun run() {
                callback.invoke(true)
            }
        })
    }
    return loaded
}


@JvmStatic fun isMobileBaidu(context: Context?): Boolean {
    // Compares the application package name with a fixed string; a null context gives false.
    var packageName = context?.applicationContext?.packageName
    var isMobileBaidu = "com.baidu.searchbox" == packageName
    return isMobileBaidu
}
}
