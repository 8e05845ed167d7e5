/*
 * Reports room enter and leave events through LiveUbc as store actions arrive. Attach and Detach
 * send reach events built by logEventOnReach from the intent. EnterRoomAction and ExitRoomAction
 * send common events with user, author and time fields, and EnterRoomAction first hands the intent
 * data to LiveUbc. onDestroy defers unsubscribing and releasing LiveUbc onto the main looper.
 */
package com.baidu.searchbox.live.component

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.commgt.LiveComponentManager
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.LiveUbc
import org.json.JSONException
import org.json.JSONObject

open class LiveImmediatelyUbcPlugin : AbsPlugin(), Subscriber<LiveState> {

    var store: Store<LiveState>? = null

    /**
     * Bound to the main looper, so the delayed teardown in onDestroy runs on the main thread
     * whichever thread calls it.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.CoreAction.Attach -> {
                logEventOnReach(state, "enter")
            }
            is LiveAction.CoreAction.Detach -> {
                logEventOnReach(state, "leave")
            }
            is LiveAction.UbcAction.EnterRoomAction -> {
                // Start data is set before the enter event is reported, and only when the intent
                // exists.
                state.intent?.let {
                    LiveUbc.getInstance().setStartLiveData(
                        state.liveBean,
                        it.id,
                        it.source,
                        it.scheme,
                        it.model.extLog)
                }
                // No event is sent when the intent or its id is null.
                state.intent?.id?.let {
                    val ext = JSONObject()
                    ext.put("uid", state.liveBean?.loginUserInfo?.uid)
                    ext.put("authorid", state.liveBean?.anchorUserInfo?.uid)
                    // A missing enter time is reported as 0.
                    ext.put("entertime", state.liveBean?.enterTime ?: 0)
                    // from becomes the source as is, except: null or "" gives "null", and
                    // whitespace only such as "  " gives "space".
                    var from = "null"
                    state.intent?.source?.let {
                        from = it
                        if (TextUtils.isEmpty(it)) {
                            from = "null"
                        } else if (it.trim().isEmpty()) {
                            from = "space"
                        }
                    }
                    LiveUbc.getInstance().reportCommonEvent("3635", "enter", "entry", ext, from, state)
                }
            }
            is LiveAction.UbcAction.ExitRoomAction -> {
                state.intent?.id?.let {
                    val ext = JSONObject()
                    ext.put("uid", state.liveBean?.loginUserInfo?.uid)
                    ext.put("authorid", state.liveBean?.anchorUserInfo?.uid)
                    // Leave time is taken at handling time, not from the room data.
                    ext.put("leavetime", System.currentTimeMillis())
                    var from = "null"
                    state.intent?.source?.let {
                        from = it
                        if (TextUtils.isEmpty(it)) {
                            from = "null"
                        } else if (it.trim().isEmpty()) {
                            from = "space"
                        }
                    }
                    LiveUbc.getInstance().reportCommonEvent("3635", "leave", "entry", ext, from, state)
                }
            }
        }
    }

    private fun logEventOnReach(
        state: LiveState?,
        type: String
    ) {
        val ext = JSONObject()
        try {
            // The same id is written under both roomid and roomId; with Android's org.json, a null
            // value leaves that key out.
            ext.put("roomid", state?.intent?.id)
            ext.put("roomId", state?.intent?.id)
            ext.put("screen", state?.intent?.model?.screen)
            ext.put("roomType", state?.intent?.model?.roomType)
            ext.put("templateID", state?.intent?.model?.templateId)
            ext.put("live_version", LiveComponentManager.getComponentInstalledVersion("com.baidu.searchbox.livenps").toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Reported even if building ext threw, with whatever fields were set before the failure.
        LiveUbc.getInstance().reportReachEvent(
            "4081",
            type,
            "",
            "",
            state?.intent?.source,
            ext
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing 100 ms later means actions dispatched in that window still reach subscribe
        // and may report through LiveUbc before it is released.
        handler.postDelayed({
            store?.unsubscribe(this)
            LiveUbc.release()
        }, 100)
    }
}
