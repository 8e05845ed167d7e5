/*
 * Records arrival statistics for a live page through LiveUbcManager. Loading is timed from
 * onCreate or from each Loading action using startTime and isLoading. On success it sends 1560
 * with a page chosen by whether the room is live; on resource failure, a failed IM room join or a
 * player error it sends 1561 with a code in chId and detail text. Resource failure, and exit while
 * still loading, also send a 1560 pv with page "unknown". Every event carries the seconds since
 * the last recordState, the IM connection state and version, and the intent id and source read
 * from the store.
 */
package com.baidu.searchbox.live.component

import com.baidu.android.imsdk.BIMManager
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.api.ubc.LiveUbcEntity
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.ubc.LiveUbcManager
import org.json.JSONObject

class LiveUbcArrivalPlugin : AbsPlugin(), Subscriber<LiveState> {

    private val ubc = LiveUbcManager.getInstance()
    override fun onCreate() {
        // Starts the timer before subscribing, so the first duration runs from plugin creation.
        recordState()
        store = manager.getStore()
        store?.subscribe(this)
    }

    companion object {
        const val CODE_201 =
            201 // Exit before playing success when ResFail
        const val CODE_203 = 203 // Exit On Loading
        const val CODE_204 = 204 // Player Error
        const val CODE_205 = 205 // IM join room fail
        const val UBC_1560 = "1560"
        const val UBC_1561 = "1561"
        const val UBC_SHOW = "show"
    }

    private var startTime = 0L
    /**
     * True from recordState until ResSuccess or ResFail; onDestroy uses it to detect an exit
     * during loading.
     */
    private var isLoading = false

    /**
     * Set in onCreate; onEvent reads the intent source and id through it and falls back to
     * "unknown" when the store or intent is null.
     */
    var store: Store<LiveState>? = null

    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.CoreAction.Loading -> {
                // A new Loading restarts the timer, so later durations measure only the latest
                // load.
                recordState()
            }
            is LiveAction.CoreAction.ResSuccess -> {
                finishLoading()
                onEvent(
                    UBC_1560,
                    if ((state.action as LiveAction.CoreAction.ResSuccess).data.isInLive) "live_landing" else "live_replay"
                )
            }
            is LiveAction.CoreAction.ResFail -> {
                finishLoading()
                onEvent(
                    UBC_1561,
                    page = "unknown",
                    code = CODE_201,
                    detail = (state.action as LiveAction.CoreAction.ResFail).exception.message.orEmpty()
                )
                // A failed load also sends the pv event, with page "unknown".
                reportPv()
            }
            is LiveAction.IMAction.JoinRoomStatus -> {
                // resCode非0则默认加房失败
                if ((state.action as LiveAction.IMAction.JoinRoomStatus).resCode != 0) {
                    // Dropped when the state has no liveBean yet, since the page name needs
                    // isInLive.
                    state.liveBean?.let {
                        onEvent(
                            UBC_1561,
                            if (it.isInLive) "live_landing" else "live_replay",
                            code = CODE_205,
                            detail = "resCode = ${(state.action as LiveAction.IMAction.JoinRoomStatus).resCode}" +
                                "  castId = ${(state.action as LiveAction.IMAction.JoinRoomStatus).castId}"
                        )
                    }
                }
            }
            is LiveAction.PlayerAction.OnError -> {
                // Same liveBean requirement as the join failure; without it the player error is
                // not reported.
                state.liveBean?.let {
                    onEvent(
                        UBC_1561,
                        if (it.isInLive) "live_landing" else "live_replay",
                        code = CODE_204,
                        detail = "what = ${(state.action as LiveAction.PlayerAction.OnError).what}" +
                            "  extra = ${(state.action as LiveAction.PlayerAction.OnError).extra}" +
                            " info = \$${(state.action as LiveAction.PlayerAction.OnError).info}"
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving before any result reports code 203 and a pv; after a success or failure nothing
        // extra is sent here.
        if (isLoading) {
            reportLoading()
            reportPv()
        }
        store?.unsubscribe(this)
    }

    private fun recordState() {
        startTime = System.currentTimeMillis()
        isLoading = true
    }

    private fun finishLoading() {
        isLoading = false
    }

    private fun duration(): String {
        // Whole seconds, truncated; for example, 2,999 ms after recordState gives "2".
        return ((System.currentTimeMillis() - startTime) / 1000).toString()
    }

    private fun reportLoading() {
        onEvent(UBC_1561, page = "unknown", code = CODE_203, detail = "Exit On Loading")
    }

    private fun reportPv() {
        onEvent(UBC_1560, page = "unknown")
    }

    private fun onEvent(
        id: String,
        page: String,
        code: Int = 0,
        detail: String = ""
    ) {
        // A fresh entity is built per event with an empty ext object; only page and source vary.
        val event = LiveUbcEntity.Builder()
            .from("live")
            .page(page)
            .source(store?.state?.intent?.liveSource ?: "unknown")
            .ext(JSONObject())
            .build()

        val intentId = store?.state?.intent?.id ?: "unknown"
        // chId carries the code, 0 for success and pv events, and info the detail; duration is
        // computed at send time, so later events such as player errors report the time since the
        // last Loading.
        ubc.onEvent(
            id,
            event.getArrivalUbcContent(
                sourceExp = intentId,
                pageName = UBC_SHOW,
                duration = duration(),
                isIMConnect = NetWorkUtils.isImConnected(context),
                imVersion = BIMManager.getVersion(),
                chId = code,
                info = detail
            )
        )
    }
}
