package com.baidu.live.start.room.consult

import com.baidu.live.res.module.R
import com.baidu.live.start.arch.AbstractComponent
import com.baidu.live.start.arch.Callback2
import com.baidu.live.start.common.ContextAssemble
import com.baidu.live.start.common.api.ApiService
import com.baidu.live.start.common.dialog.Dialogs
import com.baidu.live.start.common.toast.ToastMessage
import com.baidu.live.start.common.ubc.UbcService
import com.baidu.live.start.room.RoomAssemble
import com.baidu.live.start.room.consult.api.ConsultCancel
import com.baidu.live.start.room.consult.api.ConsultEnd
import com.baidu.live.start.room.consult.api.ConsultRemind
import com.baidu.live.start.room.consult.api.ConsultStart
import com.baidu.live.start.room.consult.api.PayRefund
import com.baidu.live.start.room.consult.data.ConsultList
import com.baidu.live.start.room.consult.data.LinkCallData
import com.baidu.live.start.room.consult.widget.ConsultPanel
import com.baidu.live.start.room.mikelink.MikeLinkEvents
import com.baidu.live.start.room.notice.NoticeEvents

/**
 * Owns at most one ConsultPanel at a time. Panel actions become API requests, toasts and analytics
 * posts.
 */
internal class ConsultPresenter: AbstractComponent<RoomAssemble>(), ConsultPanel.PanelTabListener,
    ConsultPanel.PanelCallback {



    private var dialog: ConsultPanel? = null



    /**
     * Kept across panel rebuilds so a panel reopened during a call still shows its calling state.
     */
    private var pendingOrder: LinkCallData? = null







    init {

        subscribeTo(ConsultContract.ConsultEvents.ConsultEvent::class) {



            // Drops the pending call once the time since beginMillis exceeds endMillis. For
            // example, with beginMillis 1000 and endMillis 15000, it is cleared at 17000, since
            // 16000 > 15000.
            pendingOrder?.takeIf { it.endMillis < System.currentTimeMillis() - it.beginMillis }?.run {

                pendingOrder = null

            }



            // A showing panel is torn down so the block below always builds a new one with current
            // data.
            dialog?.takeIf { it.isShowing }?.run {

                dialog?.dismiss()

                dialog = null

            }



            // A panel that exists but is not showing is kept and not shown again.
            if (dialog == null) {



                post2(UbcService.Post("3120", "show", "consultation_fuceng"))



                dialog = ConsultPanel(getValue(ContextAssemble.getContextKey()), this@ConsultPresenter, this@ConsultPresenter).apply {

                    setLinkCallingData(pendingOrder)

                    // Clears the reference on every dismissal, so the next event builds a new
                    // panel and refreshLists calls become no-ops.
                    setOnDismissListener { this@ConsultPresenter.dialog = null }

                    show()

                }

            }

        }



        subscribeTo(MikeLinkEvents.LinkMicEvents.LinkMicConnectCancelEvent::class) {

            // Refreshes only while a panel exists.
            dialog?.refreshLists()

        }



        subscribeTo(NoticeEvents.NoticeEvent.NoticeAskEvent::class) {

            dialog?.refreshLists()

        }

    }







    override fun loadItems(

        status: Int,

        page: Int,

        callback: Callback2<ConsultList>

    ) {

        post2(object : com.baidu.live.start.room.consult.api.ConsultList() {

            override val roomId: String = getValue(RoomAssemble.roomInfoKey).roomId

            override val consultStatus: Int = status

            override val pageNo: Int = page



            override fun execute()= this@ConsultPresenter.dialog



            override fun onSuccess(data: ConsultList) {

                callback.onSuccess(data)

            }



            override fun onFailure(e: ApiService.ApiException) {

                callback.onError(e)

            }

        })

    }



    override fun onStart(item: ConsultList.ConsultItem) {

        when (item.consultType) {

            // voice link consultation
            1 -> {

                post2(UbcService.Post("3120", "click", "link_start"))

                item.consultStatus = 4

                item.startTime = System.currentTimeMillis()

                // The 15000 here matches the timeout in the order event below. Change both
                // together.
                pendingOrder = LinkCallData(item, System.currentTimeMillis(), 15000)

                post2(ConsultContract.ConsultEvents.ConsultOrderEvent(15000, item.cUk, item.cUserId, item.cCuid, item.cAppId, item.cAppVersion, item.imUk, item.orderId, item.rtcType, ConsultInfoImpl(item)))



                // The panel is closed right after posting the call, without waiting for any
                // result.
                dialog?.dismiss()

            }

            // question consultation
            2 -> {

                post2(UbcService.Post("3120", "click", "qa_start"))

                post2(object : ConsultStart() {

                    override val roomId: String = getValue(RoomAssemble.roomInfoKey).roomId

                    override val orderId: String = item.orderId

                    override val askId: String = item.askId



                    override fun execute() = this@ConsultPresenter.dialog



                    override fun onSuccess(data: Unit) {

                        dialog?.dismiss()

                        post2(ToastMessage.Payload(if (item.isAnonymous) {

                            "开始讲解匿名用户的提问"

                        } else {

                            // Names longer than three characters are cut. For example, a
                            // five-character name shows its first three followed by "...".
                            if (item.userInfo.nickName.length <= 3) {

                                "开始讲解用户${item.userInfo.nickName}的提问"

                            } else {

                                "开始讲解用户${item.userInfo.nickName.subSequence(0, 3)}...的提问"

                            }

                        }))

                    }



                    override fun onError(e: ApiService.ApiException) {

                        post2(ToastMessage.Payload(e.message))

                    }



                    // Reloads the lists so the item's current state is shown again.
                    override fun onCanceled() {

                        dialog?.refreshLists()

                    }

                })

            }

            else -> Unit

        }

    }



    override fun onRefuse(item: ConsultList.ConsultItem, callback: Callback2<Unit>) {

        // Logged before confirmation, so it is recorded even if the host backs out.
        when (item.consultType) {

            1 -> post2(UbcService.Post("3120", "click", "link_refuse"))

            2 -> post2(UbcService.Post("3120", "click", "qa_refuse"))

            else -> Unit

        }

        // callback is invoked only after the host confirms. Choosing the negative button leaves it
        // uncalled.
        post2(Dialogs.DialogConfig()

            .setMessage("拒绝后平台将退款给用户,确定拒绝此用户的申请吗?")

            .setNegativeButton("我再想想")

            .setPositiveButton("我要拒绝") {

                when (item.consultType) {

                    1 -> {

                        // Voice link orders are refunded through PayRefund. Question orders below
                        // use ConsultCancel instead.
                        post2(object : PayRefund() {

                            override val roomId: String = getValue(RoomAssemble.roomInfoKey).roomId

                            override val payOrderId: String = item.orderId

                            override val userId: String = item.cUserId

                            override val rejectFlag: Int = 1



                            override fun execute() = this@ConsultPresenter.dialog



                            override fun onSuccess(data: Unit) {

                                post2(ToastMessage.Payload( "当前订单已取消"))

                                callback.onSuccess(Unit)

                            }



                            override fun onFailure(e: ApiService.ApiException) {

                                post2(ToastMessage.Payload( e.message))

                                callback.onError(e)

                            }

                        })

                    }

                    2 -> {

                        post2(object : ConsultCancel() {

                            override val roomId: String = getValue(RoomAssemble.roomInfoKey).roomId

                            override val orderId: String = item.orderId

                            override val askId: String = item.askId



                            override fun execute() = this@ConsultPresenter.dialog



                            override fun onSuccess(data: Unit) {

                                post2(ToastMessage.Payload( "当前订单已取消"))

                                callback.onSuccess(Unit)

                            }



                            override fun onFailure(e: ApiService.ApiException) {

                                post2(ToastMessage.Payload( e.message))

                                callback.onError(e)

                            }

                        })

                    }

                    else -> Unit

                }

            })

    }



    override fun onRemind(item: ConsultList.ConsultItem, callback: Callback2<Unit>) {

        post2(UbcService.Post("3120", "click", "remind_icon"))

        post2(object : ConsultRemind() {

            override val roomId: String = getValue(RoomAssemble.roomInfoKey).roomId

            override val orderId: String = item.orderId



            override fun execute() = this@ConsultPresenter.dialog



            override fun onSuccess(data: Unit) {

                post2(ToastMessage.Payload(R.string.live_start_consult_panel_toast_remind_success))

                callback.onSuccess(Unit)

            }



            override fun onFailure(e: ApiService.ApiException) {

                post2(ToastMessage.Payload( e.message))

                callback.onError(e)

            }

        })

    }



    override fun onStop(item: ConsultList.ConsultItem) {

        when (item.consultType) {

            // Voice link ends at once with no confirmation.
            1 -> {

                post2(UbcService.Post("3120", "status", "link_cancel"))

                post2(MikeLinkEvents.ImMessageEvent.ImMessageTag())

                dialog?.dismiss()

            }

            2 -> {

                post2(UbcService.Post("3120", "status", "qa_cancel"))

                // Question consultation asks first. The panel closes only on a successful end, and
                // a failure only toasts.
                post2(Dialogs.DialogConfig()

                    .setMessage("确定结束讲解?")

                    .setNegativeButton("取消")

                    .setPositiveButton("结束") {

                        post2(object : ConsultEnd() {

                            override val roomId = getValue(RoomAssemble.roomInfoKey).roomId

                            override val orderId: String = item.orderId

                            override val askId: String = item.askId



                            override fun execute() = this@ConsultPresenter.dialog



                            override fun onSuccess(data: Unit) {

                                post2(ToastMessage.Payload( "成功结束讲解"))

                                dialog?.dismiss()

                            }



                            override fun onFailure(e: ApiService.ApiException) {

                                post2(ToastMessage.Payload( e.message))

                            }

                        })

                    })

            }

            else -> Unit

        }

    }



    override fun onCallingTimeout() {

        post2(ToastMessage.Payload("等待超时,请重新打开咨询列表订单"))

    }



    override fun onAutoReject(item: ConsultList.ConsultItem) {

        // Has no effect when no panel is open.
        dialog?.updateItem(item)

    }





    override fun onInServiceTabSelected() {

        post2(UbcService.Post("3120", "click", "consultation_wait"))

    }



    override fun onCompleteTabSelected() {

        post2(UbcService.Post("3120", "click", "consultation_finish"))

    }







    /**
     * Anonymous askers get anonymousName and a null timeout; otherwise nickName and the avatar URL
     * are used.
     */
    class ConsultInfoImpl(item: ConsultList.ConsultItem): ConsultContract.ConsultInfo {

        override val displayName: String = if (item.isAnonymous) item.anonymousName else item.userInfo.nickName

        override val bdUk: Boolean = item.isAnonymous

        override val timeout: String? = item.userInfo.avatar.takeUnless { item.isAnonymous }

        override val uid: String = item.payDu

        override val cuid: Long = item.time

    }

}
