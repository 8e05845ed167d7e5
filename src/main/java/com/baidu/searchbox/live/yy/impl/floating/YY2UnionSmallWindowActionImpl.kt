/*
 * Moves a YY live stream into the host floating player and controls the floating switch.
 * onChangeToSmallWindow builds a host player for the stream, attaches it to the shared floating
 * context held by LiveYYFloatingManager, fills in statistics and starts it. It then switches that
 * context to floating, and its destroy listener releases the player. The switch methods read and
 * write the same context, turning it on only after a permission check, and each method does
 * nothing or returns false when the floating service is missing.
 */
package com.baidu.searchbox.live.yy.impl.floating

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.floating.IFloatingPlayerContext
import com.baidu.searchbox.live.floating.IYYFloatingPlayerContext
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.interfaces.service.FloatingService
import com.baidu.searchbox.live.interfaces.service.ILivePlayerService
import com.baidu.searchbox.live.yyfloating.LiveYYFloatingManager
import com.yy.mobile.internal.yy2union.YY2UnionSmallWindowAction
import com.yy.mobile.internal.yy2union.YYOnPermissionCancelListener
import com.yy.mobile.internal.yy2union.YYOnPermissionResultListener
import org.json.JSONObject

class YY2UnionSmallWindowActionImpl : YY2UnionSmallWindowAction{

    /**
     * Looked up once; when null every method returns early, and getSmallWindowSwitch yields false.
     */
    private val floatingService: FloatingService? = ServiceManager.getService(FloatingService.SERVICE_REFERENCE)

    /**
     * Keys for the statistics map and for the JSON stored under the extLog key.
     */
    companion object {
        const val STATISTIC_YY_EXTLOG = "extLog"
        const val STATISTIC_YY_FROM = "from"
        const val STATISTIC_YY_FROM_VALUE = "yylive"
        const val STATISTIC_YY_PAGE = "page"
        const val STATISTIC_YY_PAGE_VALUE = "live_landing"
        const val STATISTIC_YY_IS_FLOATING = "isyyfloating"
        const val STATISTIC_YY_IS_FLOATING_VALUE = "isfloating"
        const val STATISTIC_YY_URL = "url"
        const val STATISTIC_YY_YYSID = "yysid"
        const val STATISTIC_YY_YYSSID = "yyssid"
        const val STATISTIC_YY_YYUID =  "yyuid"
        const val STATISTIC_YY_HDID = "hdid"
        const val STATISTIC_YY_YYLIVEID = "yyliveid"
        const val STATISTIC_YY_TEMPLETID = "template_id"
        const val STATISTIC_YY_ROOMID = "roomid"
    }


    override fun onChangeToSmallWindow(params: MutableMap<String, String>) {
        if (floatingService == null) return
        // Nothing happens unless params holds a non-empty stream URL.
        val videoUrl = params.get("stream")
        if (!TextUtils.isEmpty(videoUrl)) {
            var player: LivePlayer? = null
            var floatingContext = LiveYYFloatingManager.getInstance().mFloatingPlayerContext
            val playerService: ILivePlayerService? = ServiceManager.getService(ILivePlayerService.SERVICE_REFERENCE)
            // A player is created only when both the player service and the floating context
            // exist, using the sid param or an empty string.
            if (playerService != null && floatingContext != null) {
                player = playerService.createPlayer(params.get("sid").run { this?:"" })
            }

            if (player != null && floatingContext != null) {
                player?.setVideoUrl(videoUrl)
                player?.registerContext(IFloatingPlayerContext::class.java, floatingContext)

                // Holds the stream URL plus three fixed values marking the source as yylive, the
                // page as live_landing and the player as floating.
                val statisticInfo = hashMapOf<String, String>(
                        Pair(STATISTIC_YY_URL, videoUrl.run { this?:"" }),
                        Pair(STATISTIC_YY_FROM, STATISTIC_YY_FROM_VALUE),
                        Pair(STATISTIC_YY_PAGE, STATISTIC_YY_PAGE_VALUE),
                        Pair(STATISTIC_YY_IS_FLOATING, STATISTIC_YY_IS_FLOATING_VALUE)
                )

                // Seven YY identifiers copied from params under matching keys, each defaulting to
                // an empty string, serialized to a JSON string and stored in statisticInfo under
                // extLog.
                val logMap = JSONObject().put(STATISTIC_YY_YYSID, params.get("yysid").run { this?:"" })
                        .put(STATISTIC_YY_YYSSID, params.get("yyssid").run { this?:"" })
                        .put(STATISTIC_YY_YYUID,params.get("yyuid").run { this?:"" })
                        .put(STATISTIC_YY_HDID, params.get("hdid").run { this?:"" })
                        .put(STATISTIC_YY_YYLIVEID, params.get("yyliveid").run { this?:"" })
                        .put(STATISTIC_YY_TEMPLETID, params.get("template_id").run { this?:"" })
                        .put(STATISTIC_YY_ROOMID, params.get("roomid").run { this?:"" })
                        .toString()
                statisticInfo.put("extLog", logMap.toString())

                // URL, context and statistics are all set before start() is called; the full
                // params map is then passed to the floating context as room info.
                player?.setExtInfoStatistics(statisticInfo)
                player?.start()
                floatingContext.setYYRoomInfo(params)
                // On destroy the captured player is torn down in order (callback manager, kernel
                // layer, container, player) and both captured references are cleared, so a
                // repeated onDestroy skips the release.
                floatingContext?.setOnEventListener(object : IYYFloatingPlayerContext.YYFloatingOnEventListener {
                    override fun onDestroy() {
                        player?.let {
                            it?.playerCallbackManager?.release()
                            it?.detachKernelLayer()
                            it?.detachFromContainer()
                            it?.release()
                        }
                        player = null
                        floatingContext = null
                        Log.d("LiveYYFloating", "destroyCallBack")
                    }
                })
                floatingContext?.switchToFloating()
            }
        }
    }

    override fun getSmallWindowSwitch(): Boolean {
        if (floatingService == null) return false
        val floatingContext = LiveYYFloatingManager.getInstance().mFloatingPlayerContext
        // False when no floating context exists.
        return if (floatingContext != null) {
            floatingContext.getFloatingSwitch()
        } else {
            false
        }
    }

    override fun setSmallWindowSwitch(switchOn: Boolean,
                                      activity: Activity,
                                      resultListener: YYOnPermissionResultListener?,
                                      cancelListener: YYOnPermissionCancelListener?) {
        if (floatingService == null) return
        if (switchOn) {
            // Turning on is skipped for a finishing or destroyed activity; with permission the
            // switch is set on the current context, otherwise the guide dialog is shown and its
            // result or cancel is forwarded without this code setting the switch.
            if(activity.isFinishing || activity.isDestroyed) return
            if (floatingService?.checkPermission(activity) == true) {
                val floatingContext = LiveYYFloatingManager.getInstance().mFloatingPlayerContext
                floatingContext?.setFloatingSwitch(switchOn)
            } else {
                floatingService?.showGuideDialog(activity, object : FloatingService.OnPermissionResultListener {
                    override fun onResultUnknown() {
                        resultListener?.onResultUnknown()
                    }

                    override fun onResultSuccess() {
                        resultListener?.onResultSuccess()
                    }
                }, object  : FloatingService.OnPermissionCancelListener{
                    override fun onCancel() {
                        cancelListener?.onCancel()
                    }
                })
            }
        } else {
            // Turning off needs no permission or activity check.
            val floatingContext = LiveYYFloatingManager.getInstance().mFloatingPlayerContext
            floatingContext?.setFloatingSwitch(switchOn)
        }
    }

}
