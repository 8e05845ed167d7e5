/*
 * Listens to the live store for pushed IM batches and network changes, and turns player-related IM
 * entries into PlayloadData delivered to the current player's extra-info callbacks. Entries pass
 * through subscribe, then dispatchPlayloadData filters them by content type, then onPlayerInfo
 * checks validity before handing them to each callback. onCreate subscribes to the store and may
 * start a main-looper mock loop. The loop reads a JSON array from the SD-card property
 * mock_IM_list_urlencode and dispatches its entries back to the store as business IM actions every
 * two seconds. onDestroy clears that loop and unsubscribes.
 */
package com.baidu.searchbox.live.player.im

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.player.LiveBasePlayer
import com.baidu.searchbox.live.player.PlaySceneWatcher
import com.baidu.searchbox.live.player.PlayloadData
import com.baidu.searchbox.live.player.config.PlayConfig
import com.baidu.searchbox.live.player.config.SDCardProperties
import com.baidu.searchbox.live.player.utils.Logger

import org.json.JSONArray

class PlayerIMReceiver : AbsPlugin(), Subscriber<LiveState> {

    private val TAG = "lp_imReceiver"
    private val DEBUG: Boolean
        get() {
            return PlayConfig.isDebug
        }

    private val LIVE_SERVER: String = "107"


    /**
     * Null until onCreate; sendIMMessage does nothing while it is null.
     */
    private var store: Store<LiveState>? = null
    override fun onCreate() {
        store = getManager().getStore()
        store?.subscribe(this)

        initMokeSeiIm()
    }

    override fun onDestroy() {
        // Clearing pending messages first stops the mock loop from rescheduling itself after
        // teardown.
        mockSeiImHandler?.removeCallbacksAndMessages(null)
        store?.unsubscribe(this)
    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        when {
            action is LiveAction.IMAction.IMPushServer -> {
                // serviceChannel 1 is checked first and wins even if type equals LIVE_SERVER;
                // otherwise only LIVE_SERVER entries with serviceType 10127 are parsed. A null
                // type, serviceType or serviceInfo makes a !! throw out of subscribe, so the rest
                // of the batch is not handled.
                action.data.forEach { msg ->
                    //播放器通道
                    if (msg.data?.serviceChannel == 1) {
                        if (PlayConfig.verboseLogAble)
                            Logger.v(TAG,
                                "receive player'IM channel:" + msg.data?.serviceChannel + " type: " + msg.type + ", serviceType: " + msg.data?.serviceType + ", " + msg.data?.serviceInfo
                            )

                        val play_load = PlayloadData()
                        play_load.parseIM(
                            msg.type!!,
                            msg.data?.serviceType?.toString()!!,
                            msg.data?.serviceInfo!!
                        )
                        dispatchPlayloadData(play_load)
                    }
                    //混推通道
                    else if (msg.type == LIVE_SERVER) { //混推IM
                        if (msg.data?.serviceType == 10127) {
                            val play_load = PlayloadData()
                            play_load.parseIM(
                                msg.type!!,
                                msg.data?.serviceType?.toString()!!,
                                msg.data?.serviceInfo!!
                            )
                            if (PlayConfig.verboseLogAble)
                                Logger.v(
                                    TAG,
                                    "IM receive sei msg... type: " + msg.type + ", serviceType: " + msg.data?.serviceType + ", " + msg.data?.serviceInfo
                                )
                            // return@forEach skips just this entry: with the SEI-channel flag on,
                            // payloads reporting has_sei are not dispatched from IM.
                            if (PlayConfig.MsgChannelCfg.playerMsgBySeiChannelEnable && play_load.has_sei == true)
                                return@forEach
                            dispatchPlayloadData(play_load)
                        }
                    }
                }
            }
            action is LiveAction.NetWorkChangeAction -> {
                PlaySceneWatcher.onNetChanged()
            }

        }
    }

    private fun dispatchPlayloadData(playload: PlayloadData) {
        // Any content type other than stream_bg or stream_fg, including null, is dropped.
        when (playload.content_type) {
            "stream_bg", "stream_fg" -> onPlayerInfo(playload)
        }
    }

    private fun onPlayerInfo(playload: PlayloadData) {
        // Comparing with true treats a null valid as invalid; a missing current player or callback
        // list means nothing is delivered.
        if (playload.valid == true) {
            LiveBasePlayer.currentPlayer?.get()?.onExtraInfoCbList?.forEach {
                it.onInfo(10103, 0, playload)
            }
        }
    }

    var mockSeiImHandler: Handler? = null
    private fun initMokeSeiIm() {
        val imListEncoded = SDCardProperties.getProperty("mock_IM_list_urlencode")
        // An absent or empty property leaves mockSeiImHandler null, so no mock loop runs.
        if (imListEncoded.isNullOrEmpty()) return
        mockSeiImHandler = object : Handler(Looper.getMainLooper()) {
            // Malformed JSON leaves this null, and the loop then stops at its first tick without
            // rescheduling.
            val imList = try {
                JSONArray(imListEncoded)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            var mocktTime = 0
            override fun handleMessage(msg: Message) {
                if (msg.what == 1) {
                    if (imList == null || imList.length() == 0) return
                    mocktTime++

                    val msgID = mocktTime / 5 % imList.length()
                    val msg = imList.get(msgID)?.toString()
                    if (DEBUG) logDebug("handler send IM $mocktTime msgID $msgID")
                    if (msg != null) sendIMMessage(msg)
                    sendEmptyMessageDelayed(1, 2000)
                }
                super.handleMessage(msg)
            }

            fun start() {
                mockSeiImHandler?.sendEmptyMessageDelayed(1, 1000)
            }

            fun stop() {
                mockSeiImHandler?.removeMessages(1)
            }
        }
        mockSeiImHandler?.sendEmptyMessageDelayed(1, 1000)
    }

    fun sendIMMessage(imMsg: String) {
        val msg = LiveAction.IMAction.BusinessImMessage(0, imMsg)
        if (DEBUG) logDebug("IMsend sei msg... " + imMsg)
        store?.dispatch(msg)
    }

    private fun logDebug(msg: String) {
        Log.d(TAG, msg)
    }
}
