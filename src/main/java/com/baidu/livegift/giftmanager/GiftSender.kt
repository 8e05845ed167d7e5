/*
 * startSend and sendQueued both lead to send, which posts the GiftSendData fields and hands the
 * answer to onAnswer. Routing uses the bear-paw and free flags of the gift that was sent. The
 * started flag gates both ends: sends before start or after release are dropped, and answers that
 * arrive after release are discarded. Only startSend passes the room bean and panel info, so for
 * queued sends the fail and error listeners receive null for both.
 */
package com.baidu.livegift.giftmanager

import com.baidu.live.net.ResponseCallback
import com.baidu.live.runtime.MessageSender
import com.baidu.live.runtime.RuntimeContext
import com.baidu.live.utils.RequestCallback
import com.baidu.livegift.data.GiftSendInfo
import com.baidu.livegift.log.GiftLogger
import com.baidu.searchbox.live.data.HOST_URL
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.interfaces.net.NetResponse
import org.json.JSONObject

/**
 * Sends one gift at a time to the live server and reports the answer: paid gifts to
 * [SendResultListener] (with the new balance), free gifts to [FreeGiftResultListener], bear-paw
 * gifts to [BearPawResultListener]. A refused send also goes to the fail listeners of the gift that
 * was picked in the panel (paid: [SendFailListener], free: [FreeSendFailListener]); a send that got
 * no answer goes to [ErrorListener]. [mIsSending] is true while a request is out.
 */
class GiftSender(context: RuntimeContext<Any>) : MessageSender<Any>(context) {

    interface SendResultListener {
        fun onResult(errCode: Int, errStr: String, resType: Int, value: Any, tDouNum: Long, updateScore: Boolean)
    }

    interface FreeGiftResultListener {
        fun onResult(errCode: Int, errStr: String, resType: Int)
    }

    interface BearPawResultListener {
        fun onResult(errCode: Int, errStr: String, resType: Int)
    }

    interface SendFailListener {
        fun onSendFail(bean: LiveBean?, gift: GiftSendInfo?, errorCode: Int)
    }

    interface FreeSendFailListener {
        fun onFreeSendFail(bean: LiveBean?, gift: GiftSendInfo?, errorCode: Int)
    }

    interface ErrorListener {
        fun onSendFail(bean: LiveBean?, gift: GiftSendInfo?, errorCode: Int)
    }

    /**
     * Cleared when an answer arrives and in release. send never reads it, so holding back a second
     * send is up to the caller.
     */
    var mIsSending = false
        private set
    /**
     * Starts false, so start must be called before any send goes out.
     */
    private var started = false
    private var sendResultListener: SendResultListener? = null
    private var freeGiftResultListener: FreeGiftResultListener? = null
    private var bearPawResultListener: BearPawResultListener? = null
    private var sendFailListener: SendFailListener? = null
    private var freeSendFailListener: FreeSendFailListener? = null
    private var errorListener: ErrorListener? = null

    fun setRequestCallback(callback: RequestCallback) {
        uniqueId = callback
    }

    fun setSendResultListener(listener: SendResultListener?) {
        sendResultListener = listener
    }

    fun setFreeGiftResultListener(listener: FreeGiftResultListener?) {
        freeGiftResultListener = listener
    }

    fun setBearPawResultListener(listener: BearPawResultListener?) {
        bearPawResultListener = listener
    }

    /**
     * Stores the listener for refused paid (and bear-paw) sends.
     */
    fun setStartListener(listener: SendFailListener?) {
        sendFailListener = listener
    }

    /**
     * Stores the listener for refused free sends.
     */
    fun setEndListener(listener: FreeSendFailListener?) {
        freeSendFailListener = listener
    }

    fun setErrorListener(listener: ErrorListener?) {
        errorListener = listener
    }

    /** Sends are taken only between start and release. */
    fun start() {
        started = true
    }

    /** The first gift of a run, picked in the panel ([info]) in the room [bean]. */
    fun startSend(data: GiftSendData, bean: LiveBean?, info: GiftSendInfo?) {
        send(data, bean, info)
    }

    /** A gift taken from GiftSendManager's queue (merged repeats). */
    fun sendQueued(data: GiftSendData) {
        send(data, null, null)
    }

    private fun send(data: GiftSendData, bean: LiveBean?, info: GiftSendInfo?) {
        // Dropped without a request, and mIsSending stays false, so nothing waits for an answer.
        if (!started) {
            return
        }
        mIsSending = true
        val item = data.giftItem
        // gift_count is mGiftCnt, so three queued repeats of count 1 go out as one send with
        // gift_count 3.
        val params = mapOf(
            "gift_id" to item.giftId,
            "gift_count" to data.mGiftCnt.toString(),
            "user_id" to data.userId,
            "user_name" to data.userName,
            "room_id" to data.roomId,
            "feed_id" to data.feedId,
            "scene_from" to data.sceneFrom,
            "is_combo" to data.isCombo.toString(),
            "other_param" to data.otherParam,
            "zip_name" to data.zipName,
            "end_time" to data.endTime.toString()
        )
        fetchData("$HOST_URL/live/gift/send", params, object : ResponseCallback<JSONObject> {
            override fun onParseResponseInBackground(res: NetResponse?): JSONObject? {
                val body = res?.decodedResponseStr
                // Anything other than a successful response with a body becomes null, which
                // onAnswer handles as no answer.
                return if (res != null && res.isSuccessful && body != null) JSONObject(body) else null
            }

            override fun onNetResponse(res: NetResponse?, resData: JSONObject?) {
                // Cleared before the started check, so a sender released mid-request is not left
                // marked busy.
                mIsSending = false
                if (!started) {
                    return
                }
                onAnswer(resData, item.isBearPawGift, item.isFreeGift, bean, info)
            }
        })
    }

    private fun onAnswer(json: JSONObject?, bearPaw: Boolean, free: Boolean, bean: LiveBean?, info: GiftSendInfo?) {
        // No answer: errCode -1, shown with the server-side message text the listeners toast.
        val errCode = json?.optInt("errno", -1) ?: -1
        val errStr = json?.optString("errmsg", "") ?: ""
        val data = json?.optJSONObject("data")
        // res_type falls back to 1 when data or the field is missing.
        val resType = data?.optInt("res_type", 1) ?: 1
        GiftLogger.log("GiftSender answer errCode:$errCode resType:$resType")
        // Bear-paw is checked before free, so a gift with both flags reaches only
        // bearPawResultListener. Paid answers pass balance and tdou_num, each 0 when missing, and
        // updateScore, which is true when update_score is absent.
        when {
            bearPaw -> bearPawResultListener?.onResult(errCode, errStr, resType)
            free -> freeGiftResultListener?.onResult(errCode, errStr, resType)
            else -> sendResultListener?.onResult(errCode, errStr, resType,
                data?.optLong("balance", 0L) ?: 0L, data?.optLong("tdou_num", 0L) ?: 0L,
                data?.optInt("update_score", 1) == 1)
        }
        // These calls follow the result listener, so a failed send is reported twice. A missing
        // answer goes only to errorListener, and a nonzero errno goes to the free or paid fail
        // listener. A refused bear-paw gift is not free, so it goes to sendFailListener.
        if (json == null) {
            errorListener?.onSendFail(bean, info, errCode)
        } else if (errCode != 0) {
            if (free) freeSendFailListener?.onFreeSendFail(bean, info, errCode)
            else sendFailListener?.onSendFail(bean, info, errCode)
        }
    }

    /**
     * With every listener dropped and started false, an answer still in flight clears mIsSending
     * and is then ignored.
     */
    fun release() {
        started = false
        mIsSending = false
        sendResultListener = null
        freeGiftResultListener = null
        bearPawResultListener = null
        sendFailListener = null
        freeSendFailListener = null
        errorListener = null
    }
}
