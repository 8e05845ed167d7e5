/*
 * Opens the live list screen for a room, relays host events and records launch statistics.
 * enterLiveRoom rewrites the params JSON through dealParams, reports start-page info to the plugin
 * and play loggers, then starts LiveListActivity with the room id and the optional extras.
 * updateStatInfo sets the cold-launch flag that later enterLiveRoom calls report, so it must run
 * first for the flag to apply. dispatchHostEvent turns follow-state changes into a local broadcast
 * carrying a JSON payload.
 */
package com.baidu.searchbox.live.medialive

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.baidu.live.commgt.log.LiveComponentLogger
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.interfaces.entry.ILiveMediaEntry
import com.baidu.searchbox.live.interfaces.yy.YYStatInfo
import com.baidu.searchbox.live.list.LiveListActivity
import com.baidu.searchbox.live.ubc.MediaLivePlayLogger
import com.baidu.searchbox.live.ubc.MediaLivePluginLogger
import com.baidu.searchbox.live.utils.LiveActivityUtil

import java.net.URLDecoder

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class LiveMediaEntryImpl : ILiveMediaEntry {

    /**
     * Set only by updateStatInfo and read by enterLiveRoom; it stays false until stat info
     * arrives.
     */
    private var isColdLaunchLiveRoom = false

    override fun enterLiveRoom(context: Context, roomId: String?, source: String?, params: String?, uri: Uri?) {
        val newParams = dealParams(params)
        // Matches either key name anywhere in the rewritten text, not only as a top-level field.
        val isTransParams = newParams.contains("playUrl") || newParams.contains("play_url")
        MediaLivePluginLogger.getInstance().updateStartPageInfo(roomId ?: "", source, isTransParams, isColdLaunchLiveRoom)
        MediaLivePluginLogger.getInstance().logLiveRoomStartPage()
        MediaLivePlayLogger.getInstance().logLiveRoomStartPage()
        val intent = Intent(context, LiveListActivity::class.java).apply {
            // Together with SINGLE_TOP, this reuses an existing LiveListActivity in the task
            // instead of stacking a new one.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra("roomId", roomId)

            if (!TextUtils.isEmpty(source)) {
                putExtra("source", source)
            }
            if (!TextUtils.isEmpty(newParams)) {
                putExtra("params", newParams)
            }
            uri?.apply {
                putExtra("scheme", uri?.toString())
            }
        }

        if (source != null) {
            LiveComponentLogger.updateStatInfo(source)
        }

        LiveActivityUtil.startActivitySafely(context, intent)
    }

    override fun dispatchHostEvent(context: Context, key: String, params: Map<String, *>?) {
        if (KEY_HOST_EVENT_ATTENTION_CHANGED == key) {
            setAttentionChanged(context, params)
        }
    }

    override fun updateStatInfo(statInfo: YYStatInfo) {
        isColdLaunchLiveRoom = statInfo.isColdLaunch
        MediaLivePluginLogger.getInstance().updateLaunchFlowObj(statInfo.flowObj)
        MediaLivePlayLogger.getInstance().updateLaunchInfo(statInfo.statInfo)
    }

    private fun setAttentionChanged(context: Context, params: Map<String, *>?) {
        if (params != null) {
            val thirdId = params["third_id"] as String?
            val uk = params["uid"] as String?
            val type = params["type"] as String?
            val isSubscribe = params["isSubscribe"] as Boolean
            // The broadcast is sent only when uid or third_id is non-empty. is_follow is added
            // only on subscribe, so an unsubscribe shows only as that key's absence.
            if (!TextUtils.isEmpty(uk) || !TextUtils.isEmpty(thirdId)) {
                val intent = Intent()
                intent.action = "com.baidu.searchbox.livenps.followchanged"
                val json = JSONObject()
                if (uk != null) {
                    json.put("uid", uk)
                }
                if (thirdId != null) {
                    json.put("third_id", thirdId)
                }
                if (type != null) {
                    json.put("type", type)
                }
                if (isSubscribe) {
                    json.put("is_follow", "1")
                }
                val array = JSONArray()
                array.put(json)
                val data = JSONObject()
                data.put("data", array)
                // Payload shape: {"data":[{"uid":…,"third_id":…,"type":…,"is_follow":"1"}]},
                // passed as a string extra.
                intent.putExtra("data", data.toString())
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }
        }
    }

    // For roomType "1", moves open_giftlist into the decoded otherParams object
    private fun dealParams(params: String?): String {
        try {
            if (params == null) {
                return ""
            }
            val paramsJson = JSONObject(params)
            val roomType = paramsJson.optString("roomType")
            if ("1" == roomType) {
                val openGiftlist = paramsJson.optString("open_giftlist")
                var otherParams = paramsJson.optString("otherParams")
                // otherParams is treated as URL-encoded. An invalid escape throws
                // IllegalArgumentException, which is caught below and makes the method return the
                // original params.
                otherParams = URLDecoder.decode(otherParams)
                val otherParamsJson = if (TextUtils.isEmpty(otherParams)) {
                    JSONObject()
                } else {
                    JSONObject(otherParams)
                }
                if (!TextUtils.isEmpty(openGiftlist)) {
                    otherParamsJson.putOpt("open_giftlist", openGiftlist)
                }
                // otherParams becomes a nested object rather than a string. For example,
                // {"roomType":"1","open_giftlist":"1","otherParams":"%7B%7D"} becomes
                // {"roomType":"1","open_giftlist":"1","otherParams":{"open_giftlist":"1"}}.
                paramsJson.putOpt("otherParams", otherParamsJson)
                return paramsJson.toString()
            }
        } catch (e: IllegalArgumentException) {
            if (LiveSdkRuntime.isDebug()) {
                e.printStackTrace()
            }
        } catch (e: JSONException) {
            if (LiveSdkRuntime.isDebug()) {
                e.printStackTrace()
            }
        }
        // Other room types and parse failures return the input unchanged, and null becomes an
        // empty string.
        return params ?: ""
    }

    companion object {
        private const val KEY_HOST_EVENT_ATTENTION_CHANGED = "setAttentionChanged"
    }
}
