/*
 * Queues and sends gifts through one GiftSender, and turns each send result into store events,
 * balance updates and toasts. init must run first: it builds the sender, routes the sender's three
 * result listeners to the private handlers, and creates the Handler that drains the pending map.
 * Before init, sendGift and the listener setters do nothing. A gift goes straight to startSend
 * only when the sender is idle and nothing is queued; otherwise it is merged into giftSendList,
 * and the Handler sends one queued entry per message. Events go to the store set through
 * setStateDispatcher, and reset or release tears this state down.
 */
package com.baidu.livegift.giftmanager

import android.os.Handler
import android.os.Message
import com.baidu.live.arch.frame.Store
import com.baidu.live.msgframework.MessageDispatcher
import com.baidu.live.msgframework.message.ParsedMessage
import com.baidu.live.runtime.RuntimeContext
import com.baidu.live.runtime.TbadkCoreApplication
import com.baidu.live.utils.RequestCallback
import com.baidu.live.utils.ToastUtils as ToastUtil
import com.baidu.livegift.GiftEvent
import com.baidu.livegift.data.GiftSendInfo
import com.baidu.livegift.log.GiftLogger
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

/**
 * 礼物发送发送管理类
 * [SendFailListener] 送礼失败回调
 * [FreeSendFailListener] 免费礼物送礼失败回调
 * [ErrorListener] 错误回调
 * [stateDispatcher] Store 当前使用的私有Store
 * [handler] Handler 处理稍后批量礼物发送队列
 * [giftSender] GiftSender 即时发送器
 * [sendMessageId] Int 稍后批量发送消息ID 用于 Handler 标识
 * [giftSendList] HashMap<String,GiftSendData> 稍后批量礼物送礼队列
 */
class GiftSendManager {

    /**
     * Every result handler dispatches through this; while it is null, events are dropped but
     * toasts still show.
     */
    private var stateDispatcher: Store<LiveState>? = null

    private var handler: Handler? = null

    private var giftSender: GiftSender? = null

    /**
     * Only messages with this what value drain the queue; any other message falls through and
     * returns false.
     */
    private val sendMessageId = 100

    /**
     * Keyed by buildGiftKey; a HashMap keeps no insertion order, so queued gifts are sent in no
     * fixed order.
     */
    private val giftSendList = HashMap<String, GiftSendData>()

    companion object {
        // 单例
        fun getInstance(): GiftSendManager = SingletonHolder.holder
    }

    /**
     * The holder creates the single instance once, the first time getInstance is called.
     */
    private object SingletonHolder {
        val holder = GiftSendManager()
    }

    // 设置 Store
    fun setStateDispatcher(dispatcher: Store<LiveState>?) {
        stateDispatcher = dispatcher
    }

    /**
     * These setters forward to the sender, so calls made before init or after release are lost.
     */
    fun setStartListener(listener: GiftSender.SendFailListener) {
        giftSender?.setStartListener(listener)
    }

    fun setEndListener(listener: GiftSender.FreeSendFailListener) {
        giftSender?.setEndListener(listener)
    }

    fun setErrorListener(errorListener: GiftSender.ErrorListener?) {
        giftSender?.setErrorListener(errorListener)
    }

    /**
     * 初始化
     * @param context 业务侧的关键东西都塞在这里面了
     * 1. 初始化 GiftSender
     */
    fun init(context: RuntimeContext<Any>) {
        // 送礼 sender
        if (giftSender == null) {
            // Built only once; the result callbacks route to the private handlers below, and the
            // field is set before start() runs.
            GiftSender(context).apply {
                setRequestCallback(RequestCallback.createDefault())
                setSendResultListener(object : GiftSender.SendResultListener {
                    override fun onResult(errCode: Int, errStr: String, resType: Int, value: Any, tDouNum: Long, updateScore: Boolean) {
                        handleSendGiftResult(errCode, errStr, resType, value, tDouNum, updateScore)
                    }
                })
                setFreeGiftResultListener(object : GiftSender.FreeGiftResultListener {
                    override fun onResult(errCode: Int, errStr: String, resType: Int) {
                        handleSendFreeGiftResult(errCode, errStr, resType)
                    }
                })
                setBearPawResultListener(object : GiftSender.BearPawResultListener {
                    override fun onResult(errCode: Int, errStr: String, resType: Int) {
                        handleBearPawGiftResult(errCode, errStr, resType)
                    }
                })
                this@GiftSendManager.giftSender = this
                start()
            }
        }
        // 处理稍后发送队列
        if (handler == null) {
            // Handler(Callback) binds to the Looper of the thread calling init, so draining runs
            // on that thread; release keeps this handler, so a later init reuses it.
            handler = Handler(object : Handler.Callback {
                override fun handleMessage(msg: Message): Boolean {
                    if (msg.what == sendMessageId) {
                        val set = giftSendList.entries
                        if (set.isEmpty()) {
                            return true
                        }
                        // Takes one entry and removes it before sending, then posts another
                        // message, so the map drains one entry per message until it is empty,
                        // where the callback returns true.
                        giftSender?.sendQueued(
                                set.iterator().next().apply {
                                    giftSendList.remove(key)
                                }.value)
                        handler?.sendEmptyMessage(sendMessageId)
                    }
                    // Returning false lets the Handler also pass the message to its own
                    // handleMessage.
                    return false
                }
            })
        }
    }

    /**
     * 发送礼物
     * @param bean
     * @param giftData 需要发送的礼物
     * @param userId 用户 ID
     * @param userName 用户名
     * @param roomId 直播间 Id
     * @param feedId 外部流 id
     * @param scene 场景打点用的
     */
    fun sendGift(
            bean: LiveBean?,
            giftData: GiftSendInfo,
            userId: String,
            userName: String,
            roomId: String,
            feedId: String,
            scene: String
    ) {
        // Nothing happens while giftSender is null; the pending gift is registered with
        // LiveGiftManager before the choice between sending directly and queueing.
        giftSender?.apply {
            val gData = GiftSendData(
                    giftData.giftItem,
                    giftData.count,
                    userId,
                    userName,
                    roomId,
                    feedId,
                    giftData.otherParam,
                    giftData.giftItem.zipName,
                    giftData.endTime
            )
            LiveGiftManager.getInstance().addPendingGift(
                    giftData.giftItem.giftId,
                    giftData.count.toLong(),
                    userId, userName,
                    bean?.loginUserInfo?.portraitInfo?.image33,
                    0
            )
            gData.sceneFrom = scene
            // A single-count send is marked 0 and any other count 1; e.g. count 10 gives isCombo
            // 1.
            gData.isCombo = if (giftData.count == 1) 0 else 1
            // Keyed by end time, so two requests with the same endTime keep only the later count
            // in this map.
            gData.joinRequestMap[giftData.endTime] = giftData.count.toLong()
            GiftLogger.log("mIsSending:$mIsSending mGiftSendList size:${giftSendList.size}")
            // 队列为空，直接发送
            if (!mIsSending && giftSendList.isEmpty()) {
                startSend(gData, bean, giftData)
            }
            // 存在发送的礼物，放入队列，批量发送
            else {
                val giftId = giftData.giftItem.giftId
                // The count is part of the key, so room "r1", user "u1", gift "g5" sent as 10
                // gives "r1_u1_g5_10" and never merges with the same gift sent as 1.
                val key = buildGiftKey(roomId, userId, giftId, giftData.count.toString())
                when (giftSendList[key]) {
                    null -> giftSendList[key] = gData
                    else -> giftSendList[key]?.apply {
                        joinRequestMap[giftData.endTime] = giftData.count.toLong()
                        this.mGiftCnt += giftData.count.toLong()
                    }
                }
                // Each queued gift posts a drain message, so several may be pending; extra ones
                // find the map empty and return.
                handler?.sendEmptyMessage(sendMessageId)
            }
        }
    }

    private fun buildGiftKey(roomId: String, userId: String, giftId: String, count: String): String {
        return "${roomId}_${userId}_${giftId}_${count}"
    }

    /**
     * 处理发送礼物请求返回
     * @param errCode 返回码
     * @param errStr 错误信息
     * @param resType 结果类型
     * @param value 另一种余额
     * @param tDouNum 送礼成功此次送礼金额，TDou 单位
     * @param updateScore 是否更新余额
     */
    private fun handleSendGiftResult(errCode: Int, errStr: String, resType: Int, value: Any?, tDouNum: Long, updateScore: Boolean) {
        // Results with any other resType are ignored.
        GiftLogger.log("gift send dealSendGiftCallBackResult errCode:" + errCode + " errStr:" + errStr + " resType:" + resType + "  value:" + value + " tDouNum:" + tDouNum)
        if (resType == 1 || resType == 2) {
            if (errCode >= 0) {
                // Results that arrive while gifts are still queued skip the balance step.
                if (giftSendList.size == 0) {
                    // 设置余额
                    if (errCode == 0) {
                        if (resType == 1) {
                            if (updateScore) {
                                // value is cast to Long here and below; any other type throws
                                // ClassCastException.
                                stateDispatcher?.dispatch(LiveAction.TScoreAction.TDouSetValue((value as Long)))
                            }
                        } else {
                            TbadkCoreApplication.getInstance().currentAccountFlowerNum = value as Long
                        }
                        MessageDispatcher.getInstance().dispatchResponse(ParsedMessage<Any>(2913030))
                    }
                    // 刷新余额
                    else {
                        // A positive errCode triggers a refresh instead of using value.
                        stateDispatcher?.dispatch(LiveAction.TScoreAction.TDouRefresh)
                    }
                }
                // 送礼成功
                if (errCode == 0) {
                    // Only resType 1 successes post the tDouNum message and dismiss the panel;
                    // resType 2 successes stop after the balance step.
                    if (resType == 1) {
                        MessageDispatcher.getInstance().dispatchResponse(
                                ParsedMessage(2913126, tDouNum)
                        )
                        stateDispatcher?.dispatch(GiftEvent.GiftDismiss)
                    }
                }
                // 送礼失败
                else {
                    // 2270014 is only logged, with no toast.
                    if (errCode == 2270014) {
                        GiftLogger.log("errCode GIFT_SEND_GIFT_ID_ERROR")
                    }
                    // 余额不足
                    else if (errCode == 2270005) {
                        ToastUtil.showToast(TbadkCoreApplication.getInstance(), errStr)
                        if (updateScore) {
                            stateDispatcher?.dispatch(LiveAction.TScoreAction.TDouRefresh)
                        }
                    }
                    // 其他情况提示错误信息
                    else {
                        ToastUtil.showToast(TbadkCoreApplication.getInstance(), errStr)
                    }

                }
            }
            // 异常，直接提示错误信息
            else {
                ToastUtil.showToast(TbadkCoreApplication.getInstance(), errStr)
            }

        }
    }

    /**
     * 处理发送免费礼物请求返回
     * @param errCode 返回码
     * @param errStr 错误信息
     * @param resType 结果类型
     */
    private fun handleSendFreeGiftResult(errCode: Int, errStr: String, resType: Int) {
        GiftLogger.log("gift send dealSendFreeGiftCallBackResult errCode:" + errCode + " errStr:" + errStr + " resType:" + resType + " ")

        // Uses the same resType filter as paid gifts; a success refreshes the gift state, while
        // every failure except 2270014 resets the panel before the toast.
        if (resType == 1 || resType == 2) {
            if (errCode >= 0) {
                // 送礼成功
                if (errCode == 0) {
                    stateDispatcher?.dispatch(GiftEvent.GiftRefresh)
                }
                // 送礼失败
                else {
                    if (errCode == 2270014) {
                        GiftLogger.log("errCode GIFT_SEND_GIFT_ID_ERROR")
                    } else {// 其他情况提示错误信息
                        stateDispatcher?.dispatch(GiftEvent.PanelReset)
                        ToastUtil.showToast(TbadkCoreApplication.getInstance(), errStr)
                    }
                }
            }
            // 异常，提示错误信息
            else {
                stateDispatcher?.dispatch(GiftEvent.PanelReset)
                ToastUtil.showToast(TbadkCoreApplication.getInstance(), errStr)
            }
        }
    }

    /**
     * 处理熊掌礼物发送请求返回
     * @param errCode 返回码
     * @param errStr 错误信息
     * @param resType 结果类型
     */
    private fun handleBearPawGiftResult(errCode: Int, errStr: String, resType: Int) {
        GiftLogger.log("gift send dealSendBearPawGiftCallBackResult errCode:" + errCode + " errStr:" + errStr + " resType:" + resType + " ")
        // Bear-paw results accept resType 3 instead of 2, so resType 2 is ignored here.
        if (resType == 1 || resType == 3) {
            if (errCode >= 0) {
                // 送礼成功
                if (errCode == 0) {
                    stateDispatcher?.dispatch(GiftEvent.GiftClear)
                }
                // 送礼失败
                else {
                    if (errCode == 2270005) {
                        ToastUtil.showToast(TbadkCoreApplication.getInstance(), errStr)
                        stateDispatcher?.dispatch(LiveAction.BearPawAction.BearPawRefresh)
                    } else if (errCode == 2270014) {
                        GiftLogger.log("errCode GIFT_SEND_GIFT_ID_ERROR")
                    } else {// 其他情况提示错误信息
                        // The failure event carries the raw errCode; negative codes take the same
                        // path below.
                        stateDispatcher?.dispatch(GiftEvent.SendBearPawGiftOrderFail(errCode))
                        ToastUtil.showToast(TbadkCoreApplication.getInstance(), errStr)
                    }
                }
            }
            // 异常,固定弹出错误提示
            else {
                stateDispatcher?.dispatch(GiftEvent.SendBearPawGiftOrderFail(errCode))
                ToastUtil.showToast(TbadkCoreApplication.getInstance(), errStr)
            }
        }
    }

    /**
     * 清除稍后礼物发送队列
     */
    fun clearSendList() {
        // Queued gifts are dropped without being sent; the pending entries added to
        // LiveGiftManager in sendGift are not touched here.
        giftSendList.clear()
    }

    fun reset() {
        // Removing every message stops draining; the sender and handler stay, so a later init does
        // not rebuild them.
        handler?.removeCallbacksAndMessages(null)
        giftSender?.apply {
            setStartListener(null)
            setEndListener(null)
            setErrorListener(null)
        }
        giftSendList.clear()
    }

    // 释放资源
    fun release() {
        // Afterwards giftSender is null, so init creates a new sender but keeps the old handler,
        // whose callback reads the field and so drains through the new sender.
        reset()
        giftSender?.release()
        giftSender = null
        stateDispatcher = null
    }

}
