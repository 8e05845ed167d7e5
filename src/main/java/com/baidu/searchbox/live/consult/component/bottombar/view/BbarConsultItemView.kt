/*
 * Drives the consult button in a live room's bottom bar. It sets the button label and a small
 * exemption or coupon tag from the actions that reach render. On a click it opens a consult panel,
 * or follows a one-to-one scheme when the room is not live. Each render branch updates the private
 * flags or mAskItemList and then calls changeStatues, which rebuilds the label from that shared
 * state, so a flag change shows only after that call. The label text chosen there also decides the
 * "pending" or "consultation" tag sent with the show and click statistics events.
 */
package com.baidu.searchbox.live.consult.component.bottombar.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.baidu.live.chat.action.AudioChatAction
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.component.ConsultQaCardAction
import com.baidu.searchbox.live.consult.coupon.LiveConsultCouponAction
import com.baidu.searchbox.live.consult.paylink.ConsultAction
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.service.RouterService
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBgBbarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.IBottomPriorityBar
import org.json.JSONObject

/**
 * Relies on liveStore and mContainerView, which are not declared here and so come from
 * BaseBgBbarItemView; initViews must run before render or getClickEvent touch the lateinit text
 * views.
 */
class BbarConsultItemView(context: Context) : BaseBgBbarItemView(context) {

    /**
     * Assigned only in initViews, so reading either lateinit view before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mExemptiontTag: TextView
    private lateinit var mShowText: TextView
    /**
     * Holds the current user's asks. Only its emptiness feeds the label, through
     * hasTextConsultation in changeStatues. It is replaced wholesale on ResSuccess and edited item
     * by item, matched on askId, by the later actions.
     */
    private var mAskItemList: MutableList<LiveBean.LiveAskItem> = mutableListOf()

    /**
     * Changed only by the Hide/ShowConsultBottomBar actions and by reset; needShow(state) returns
     * it whatever state is passed in.
     */
    private var needShow: Boolean = true
    /**
     * While true, getClickEvent returns at once in a live room and changeStatues never shows the
     * waiting label.
     */
    private var isMyChatConsultation = false//是否是自己在语音约、语音插话类型界面
    private var hasJoinChatQueue = false//是都加入了语音约、语音插话队列
    private var isMyTextConsultation = false//是否是自己正在进行文字咨询
    private var hasTextConsultation = false//是否正在进行文字咨询
    private var hasGaoKaoCoupon = false//是否有高考优惠券或可以领高考优惠券

    override fun getType(): IBottomPriorityBar.BarType {
        return IBottomPriorityBar.BarType.LINE
    }

    override fun needShow(state: LiveState): Boolean {
        return needShow
    }

    override fun isForHFullScreenUse(): Boolean {
        return false
    }

    override fun getViewTitle(): String? {
        // The default string resource is replaced by the live bean's own button text only when
        // isConsultButtonTextOpen is true. If either source gives null, for example when the app
        // context is null and the switch is off, the literal fallback below is returned.
        var title = LiveSdkRuntime.getAppContext()?.getString(R.string.liveshow_bottombar_consult_text)
        if (liveStore?.getState()?.liveBean?.isConsultButtonTextOpen() == true) {
            title = liveStore?.getState()?.liveBean?.getConsultButtonText()
        }
        return title ?: "立即咨询"
    }

    override fun getIconIdForMore(): Int {
        return 0
    }

    override fun getPriority(): Long {
        // Reports the largest Long value, so no other bar item can report a higher priority than
        // this one.
        return Long.MAX_VALUE
    }

    override fun inflateLayout(): View {
        // With attachToRoot set to true, inflate returns this view itself as the root, with the
        // layout added as its child.
        return LayoutInflater.from(context).inflate(R.layout.liveshow_bottom_bar_consult, this, true)
    }

    override fun initViews() {
        mContainerView = findViewById(R.id.liveshow_bottombar_consult_layout)
        mShowText = findViewById(R.id.liveshow_bottombar_consult_text)
        mExemptiontTag = findViewById(R.id.liveshow_bottombar_consult_exemption)
        // Called after the three views are found, so the item is drawn without a right divider
        // from its first layout.
        hideRightDivider()
    }

    override fun getClickEvent() {
        // Live rooms open a panel. Non-live rooms act only when a one-to-one scheme exists, and an
        // empty scheme does nothing apart from the ClickBbarConsult dispatch at the end.
        if (liveStore?.getState()?.liveBean?.isInLive() == true) {
            if (isMyChatConsultation) {
                return
            }
            val isAskAnswerServiceOpen = liveStore?.getState()?.liveBean?.isAskAnswerServiceOpen()
            val isSwitchAudioChat = liveStore?.getState()?.liveBean?.isSwitchAudioChat()
            val isCousultLiveOpen = liveStore?.getState()?.liveBean?.isCousultLiveOpen()
            // The exclusive panel is chosen only when consult-live is exactly true and both other
            // switches are exactly false. A null from a missing live bean, for example
            // isSwitchAudioChat == null, falls through to the general panel.
            if (isCousultLiveOpen == true && isAskAnswerServiceOpen == false && isSwitchAudioChat == false) {
                liveStore?.dispatch(ConsultAction.OpenExclusiveConsultListPanel)
            } else {
                //  打开底部咨询弹窗
                liveStore?.dispatch(ConsultAction.OpenConsultListPanel)
            }
            //UBC统计
            if (mShowText.text == context.getText(R.string.liveshow_bottombar_waiting_consult_text)) {
                // The statistics tag comes from the label text. It is "pending" only while
                // changeStatues has set the waiting string.
                liveStore?.dispatch(LiveUbcExtAction.ClickBBarConsultItem("pending"))
            } else {
                liveStore?.dispatch(LiveUbcExtAction.ClickBBarConsultItem("consultation"))
            }
        } else {
            val oneToOneScheme = liveStore?.getState()?.liveBean?.getOneToOneScheme()
            if (!TextUtils.isEmpty(oneToOneScheme)) {
                val router = ServiceManager.getService<RouterService>(RouterService.SERVICE_REFERENCE)
                // Reads the scheme again from the live bean property instead of the local value
                // already checked as non-empty.
                router?.invoke(context, liveStore?.getState()?.liveBean?.oneToOneScheme!!)
                if (mShowText.text == context.getText(R.string.liveshow_bottombar_waiting_consult_text)) {
                    //UBC统计
                    liveStore?.dispatch(LiveUbcExtAction.ClickBBarConsultItem("pending"))
                } else {
                    //UBC统计
                    liveStore?.dispatch(LiveUbcExtAction.ClickBBarConsultItem("consultation"))
                }
            }
        }
        // Runs after both branches, including a non-live room with no scheme. Only the early
        // return for an own voice consultation skips it.
        liveStore?.dispatch(LiveAction.ConsultAction.ClickBbarConsult)
    }

    override fun render(state: LiveState) {
        // render is one if/else chain on the type of state.action, so each call handles exactly
        // one action kind.
        val action = state.action
        if (action is LiveAction.CoreAction.ResSuccess) {//初始化成功
            if (state.liveBean?.isInLive() == true) {
                visibility = View.VISIBLE
                val data = (state.action as LiveAction.CoreAction.ResSuccess).data
                if (data != null) {
                    val resp = data
                    // The labelled run lets return@outside leave only the tag block, so the ask
                    // list refresh below still runs after a coupon tag is chosen.
                    run outside@{
                        if (state.liveBean?.isInLive() == true) {
                            //  高考优惠券
                            if (state.liveBean?.isGaoKaoLiveRoom() == true) {
                                //  1：已领取  0：未领取
                                if (state.liveBean?.getGaoKaoCouponStatus() == 1) {
                                    // A coupon tag takes precedence: return@outside skips the
                                    // discountStatus mapping, so the discount text never
                                    // overwrites it.
                                    mExemptiontTag.visibility = View.VISIBLE
                                    mExemptiontTag.text = context.getText(R.string.liveshow_consult_coupon_free_text)
                                    hasGaoKaoCoupon = true
                                    return@outside
                                }
                                // The elvis operator binds tighter than "<", so a null collection
                                // count is read as 0. For example, status 0 with a null count
                                // gives 0 < 5, and the tag is shown.
                                if (state.liveBean?.getGaoKaoCouponStatus() == 0 && state.liveBean?.getGaoKaoCouponCollectionTimes() ?: 0 < 5) {
                                    mExemptiontTag.visibility = View.VISIBLE
                                    mExemptiontTag.text = context.getText(R.string.liveshow_consult_get_coupon_free_text)
                                    hasGaoKaoCoupon = true
                                    return@outside
                                }
                            }
                            // A value of 0 hides the tag, while 1 and 2 change only its text and
                            // leave its visibility as it was; any other value leaves the tag
                            // untouched.
                            when (resp.liveRoomDetailInfo.discountStatus) {
                                0 -> mExemptiontTag.visibility = View.GONE
                                1 -> mExemptiontTag.text = context.getText(R.string.liveshow_bottombar_consult_exemption_text)
                                2 -> mExemptiontTag.text = context.getText(R.string.liveshow_bottombar_consult_exemption_sp_text)
                            }
                        } else {
                            mExemptiontTag.visibility = View.GONE
                        }
                    }
                    //  首次进入直播间 有pending咨询
                    mAskItemList = resp.getLiveAskList()
                    filterList(mAskItemList)
                    changeStatues()
                }
            } else {
                // Outside a live room, the bar stays visible only when a one-to-one scheme exists;
                // the tag is hidden either way.
                if (!TextUtils.isEmpty(state.liveBean?.getOneToOneScheme())) {
                    visibility = View.VISIBLE
                    mExemptiontTag.visibility = View.GONE
                } else {
                    mExemptiontTag.visibility = View.GONE
                    visibility = View.GONE
                }
            }
            //UBC  直播间消息条展示
            if (mShowText.text == context.getText(R.string.liveshow_bottombar_waiting_consult_text)) {
                // On the non-live path changeStatues has not run in this call, so the tag sent
                // depends on whatever text the label already holds.
                liveStore?.dispatch(LiveUbcExtAction.ShowBBarConsultItem("pending"))
            } else {
                liveStore?.dispatch(LiveUbcExtAction.ShowBBarConsultItem("consultation"))
            }

            //显示 立即提问新手引导动画
            if (state.liveBean?.isInLive() == true || !TextUtils.isEmpty(state.liveBean?.getOneToOneScheme())) {
                // The guide is requested under the same condition that makes the bar visible
                // above: a live room or a non-empty scheme.
                liveStore?.dispatch(LiveAction.ConsultAction.ShowConsultNoviceGuide(this))
            }
        } else if (action is LiveAction.InputAction.QuestioningResultSuccess) {//提交问题成功
            // In a consult live room, asks with source "queryAsk" are ignored completely, so
            // neither the list nor the label changes.
            if (state.liveBean?.isConsultLive() == true && (action as LiveAction.InputAction.QuestioningResultSuccess).source == "queryAsk") {
                //query新增ask角标忽略
                return
            }
            val qid: String? = (action as LiveAction.InputAction.QuestioningResultSuccess).qid
            // TextUtils.equals treats two nulls as equal, so a null qid matches an item whose
            // askId is also null.
            var tmp = mAskItemList.find { TextUtils.equals(it.askId, qid) }
            if (tmp != null) {
                // An existing item is marked rather than duplicated. Either way the list is
                // non-empty afterwards, so changeStatues sets hasTextConsultation to true.
                tmp.status = 1
            } else {
                tmp = LiveBean.LiveAskItem()
                tmp.askId = qid
                tmp.status = 1
                mAskItemList.add(tmp)
            }
            changeStatues()
        } else if (action is ConsultAction.ConsultListResultSuccess) {//查询咨询列表成功
            // Only list results from source "consult_panel" are handled; results from other
            // sources leave the view unchanged.
            if ("consult_panel" == (action as ConsultAction.ConsultListResultSuccess).source) {
                val consultListResp = (action as ConsultAction.ConsultListResultSuccess).liveConsultListResp
                if (consultListResp != null) {
                    val couponInfo = consultListResp.gaoKaoCoupon
                    // Coupon handling runs only when the response has coupon info and the room is
                    // a GaoKao room. Otherwise the tag is left unchanged, including the discount
                    // mapping below.
                    if (couponInfo != null && state.liveBean?.isGaoKaoLiveRoom() == true) {
                        if (couponInfo.hasCoupon == 1) {
                            mExemptiontTag.visibility = View.VISIBLE
                            mExemptiontTag.text = context.getText(R.string.liveshow_consult_coupon_free_text)
                            hasGaoKaoCoupon = true
                            return
                        }
                        if (couponInfo.hasCoupon == 0 && couponInfo.couponNum < 5) {
                            mExemptiontTag.visibility = View.VISIBLE
                            mExemptiontTag.text = context.getText(R.string.liveshow_consult_get_coupon_free_text)
                            hasGaoKaoCoupon = true
                            return
                        }
                        // Unlike the ResSuccess branch, which reads the response, this reads
                        // discountStatus from the live bean held in state.
                        val discountStatus = state.liveBean?.liveRoomDetailInfo?.discountStatus
                        when (discountStatus) {
                            0 -> mExemptiontTag.visibility = View.GONE
                            1 -> mExemptiontTag.text = context.getText(R.string.liveshow_bottombar_consult_exemption_text)
                            2 -> mExemptiontTag.text = context.getText(R.string.liveshow_bottombar_consult_exemption_sp_text)
                        }
                    }
                }
            }
        } else if (action is LiveConsultCouponAction.ConsultReceiveGaokaoCouponResultSuccess) {
            // Any received coupon sets the coupon text directly, whatever tag was shown before; in
            // other rooms the action changes nothing.
            if (state.liveBean?.isGaoKaoLiveRoom() == true) {
                mExemptiontTag.visibility = View.VISIBLE
                mExemptiontTag.text = context.getText(R.string.liveshow_consult_coupon_free_text)
                hasGaoKaoCoupon = true
                return
            }
        } else if (action is ConsultAction.AskConsultCancelSuccess) {//问题取消成功
            // find returns only the first item with a matching ask id, so at most one item is
            // removed. The label is rebuilt even when nothing matched.
            val tmp = mAskItemList.find { TextUtils.equals(it.askId, (state.action as ConsultAction.AskConsultCancelSuccess).ask_id) }
            if (tmp != null) {
                mAskItemList.remove(tmp)
            }
            changeStatues()
        } else if (action is LiveAction.VoiceAction.LiveAudioChatConnected) {//语音连接成功
            // The flag is set only when a logged-in user exists. Once set, changeStatues drops the
            // waiting label and clicks return early.
            if (state.liveBean?.loginUserInfo != null) {
                //自己连接上了语音
                isMyChatConsultation = true
                // Only greys out the label styling; the real click block is the
                // isMyChatConsultation check in getClickEvent.
                setViewClickable(false)
                changeStatues()
            }
        } else if (action is LiveAction.VoiceAction.LiveAudioChatDisConnected) {//断开语音连接
            // Both voice flags are cleared but the ask list is kept. For example, with one ask
            // left and no own text consultation, the waiting label comes back.
            setViewClickable(true)
            isMyChatConsultation = false
            hasJoinChatQueue = false
            changeStatues()
        } else if (action is AudioChatAction.AudioChatJoinQueueSuccess) {//加入抢麦队列成功
            //语音插话接入排序成功
            val response = (action as AudioChatAction.AudioChatJoinQueueSuccess).result
            // Only result code 0 (the reply's errno, kept in mode) marks the user as queued; any other code leaves the state
            // unchanged.
            when (response.mode) {
                0 -> {
                    hasJoinChatQueue = true
                    changeStatues()
                }
                else -> {
                }
            }
        } else if (action is ConsultAction.ChatConsultCancelSuccess) {//语音插话约截断成功
            // The cancel applies only when its roomId matches the current room's id; a cancel for
            // another room is ignored.
            if (TextUtils.equals(state.liveBean?.getRoomId(), (state.action as ConsultAction.ChatConsultCancelSuccess).roomId)) {
                hasJoinChatQueue = false
                changeStatues()
            }
        } else if (action is AudioChatAction.QuitQueueSuccess) {//从抢麦队列中离开
            // Uses the same mode rule as joining the queue: 0 clears the queue flag and any other
            // value changes nothing.
            when ((action as AudioChatAction.QuitQueueSuccess).result.mode) {
                0 -> {
                    hasJoinChatQueue = false
                    changeStatues()
                }
                else -> {
                }
            }
        } else if (action is LiveAction.CancelConsultImAction) {//语音插话约课截断消息
            // A non-zero order_type treats the id as an ask id and removes that ask. Zero clears
            // the voice queue flag and leaves the list unchanged.
            if ((action as LiveAction.CancelConsultImAction).order_type != 0) {
                val tmp = mAskItemList.find { TextUtils.equals(it.askId, (state.action as LiveAction.CancelConsultImAction).id) }
                if (tmp != null) {
                    mAskItemList.remove(tmp)
                }
                changeStatues()
            } else {
                hasJoinChatQueue = false
                changeStatues()
            }
        } else if (action is ConsultQaCardAction.HideConsultBottomBar) {//隐藏底部咨询条
            visibility = View.GONE
            // needShow is written before notifyRefresh, so anything that reads needShow(state)
            // during the refresh sees the new value.
            needShow = false
            notifyRefresh()
        } else if (action is ConsultQaCardAction.ShowConsultBottomBar) {//显示底部咨询条
            visibility = View.VISIBLE
            needShow = true
            notifyRefresh()
        } else if (action is LiveAction.IMAction.IMPushServer) {
            // receive danmaku,gift,function msgs etc

            if (state.liveBean != null) {
                // The first fetch of messages ends render here, so none of its messages touch the
                // ask list.
                if ((action as LiveAction.IMAction.IMPushServer).actionType is LiveAction.IMAction.FetchFirstMessage) {
                    //第一次state变化，不需要处理
                    return
                }
                val dataList = (action as LiveAction.IMAction.IMPushServer).data
                // Handles each message on its own, so one batch can add, mark and remove several
                // asks, with the label rebuilt after each one.
                for (每条消息 in dataList) {
                    // A null, non-107 or data-less message is skipped; later messages are still
                    // examined.
                    if (每条消息 == null || !TextUtils.equals(107.toString(), 每条消息.type) || 每条消息.data == null) {
                        continue
                    }
                    // A message with another service type is skipped; the loop moves on to the
                    // next message.
                    if (每条消息.data.serviceType != 421 && 每条消息.data.serviceType != 422 && 每条消息.data.serviceType != 471) { //（1）判断消息类型
                        continue
                    }
                    // An empty service payload is skipped, because each branch below must parse it
                    // as JSON.
                    if (TextUtils.isEmpty(每条消息.data.taskServiceInfo)) {
                        continue
                    }

                    when (每条消息.data.serviceType) {
                        421 -> {  //提问成功标记咨询（pending 1）
                            // A malformed payload throws JSONException, which is caught here. Only
                            // that message is dropped, and the stack trace is printed only in
                            // debug builds.
                            try {
                                val jsonData = JSONObject(每条消息.data.taskServiceInfo)
                                // This service type carries the user under "user_id", while 422
                                // and 471 use "uid". optString yields an empty string when the key
                                // is missing.
                                val userId = jsonData.optString("user_id")
                                if (LiveUtils.isSelfByUid(userId)) {
                                    // optInt yields 0 for a missing status, which matches neither
                                    // branch, so the state is left unchanged.
                                    val status = jsonData.optInt("status")
                                    if (status == 1) {
                                        isMyTextConsultation = true
                                        changeStatues()
                                    } else if (status == 2) {
                                        // Clears the own text consultation flag and removes the
                                        // matching ask, so the label can return to the title or to
                                        // the waiting text.
                                        isMyTextConsultation = false
                                        val askId = jsonData.optString("ask_id")
                                        val askItem = mAskItemList.find { TextUtils.equals(it.askId, askId) }
                                        if (askItem != null)
                                            mAskItemList.remove(askItem)
                                        changeStatues()
                                    }
                                }
                            } catch (e: Exception) {
                                if (LiveSdkRuntime.isDebug()) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        422 -> {  //提问审核通过(等待回答执行截断删除逻辑)
                            try {
                                val jsonData = JSONObject(每条消息.data.taskServiceInfo)
                                // Only messages about the current user change the list; asks of
                                // other users are ignored.
                                val userId = jsonData.optString("uid")
                                if (LiveUtils.isSelfByUid(userId)) {
                                    val askId = jsonData.optString("ask_id")
                                    val askSource = jsonData.optInt("ask_source")
                                    val askItem = mAskItemList.find { TextUtils.equals(it.askId, askId) }
                                    if (askItem != null) {
                                        // The item is updated even when the skip below
                                        // skips the label refresh.
                                        askItem.status = 2
                                    } else {
                                        // An approval for an ask not yet known adds a new item
                                        // with status 2, so it counts toward the waiting label.
                                        val liveAskItem = LiveBean.LiveAskItem()
                                        liveAskItem.askId = askId
                                        liveAskItem.status = 2
                                        mAskItemList.add(liveAskItem)
                                    }
                                    //如果是自己的语音插话约课，在消息区被截断后，不应删除yuyue索引
                                    if (liveStore?.getState()?.liveBean?.isConsultLive() == true && askSource == 1) {
                                        // Skips only this message; later messages in the batch
                                        // are still handled.
                                        continue
                                    }
                                    // Runs only when the consult-live and askSource 1 skip did not
                                    // apply, so in that case the list changes but the label does
                                    // not.
                                    changeStatues()
                                }

                            } catch (e: Exception) {
                                if (LiveSdkRuntime.isDebug()) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // The payload is read with the same keys as 422, but the matching ask is
                        // removed instead of marked.
                        471 -> { //提问审核不通过，前端删除角标
                            try {
                                val jsonData = JSONObject(每条消息.data.taskServiceInfo)
                                val userId = jsonData.optString("uid")
                                if (LiveUtils.isSelfByUid(userId)) {
                                    val askId = jsonData.optString("ask_id")
                                    val askSource = jsonData.optInt("ask_source")
                                    val askItem = mAskItemList.find { TextUtils.equals(it.askId, askId) }
                                    if (askItem != null) {
                                        mAskItemList.remove(askItem)
                                    }
                                    //如果是自己的语音插话约课，在消息区截断语音的时候，不应删除yuyue索引
                                    if (liveStore?.getState()?.liveBean?.isConsultLive() == true && askSource == 1) {
                                        // Skips only this message; later messages in the batch
                                        // are still handled.
                                        continue
                                    }
                                    changeStatues()
                                }
                            } catch (e: Exception) {
                                if (LiveSdkRuntime.isDebug()) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        } else if (action is LiveAction.CoreAction.Detach) {
            //直播间关闭后重置为初始值
            reset()
        }
    }

    /**
     * 过滤掉（1）已回答或status为3的问题；（2）咨询直播间中askSource为1的角标；
     */
    private fun filterList(mAskItemList: MutableList<LiveBean.LiveAskItem>?) {
        // The parameter shadows the field of the same name. render passes that field, so the
        // field's list is changed in place; a null or empty list returns at once.
        if (mAskItemList == null || mAskItemList.isEmpty()) return
        val iterator = mAskItemList.listIterator()
        while (iterator.hasNext()) {
            val liveAskItem = iterator.next()
            // Null entries are kept and never examined.
            if (liveAskItem != null) {
                // An item with answerStatus not 0 or status 3 is removed first. The consult-live
                // rule then removes asks with askSource 1. For example, answerStatus 0, status 1
                // and askSource 1 in a consult live room is removed by the second rule.
                if (liveAskItem.answerStatus != 0 || liveAskItem.status == 3) {
                    iterator.remove()
                } else if (liveStore?.getState()?.liveBean?.isConsultLive() == true && liveAskItem.askSource == 1) {
                    iterator.remove()
                }
            }

        }
    }

    /**
     * False restyles only the label text. The tag keeps its current styling until true restores
     * both views.
     */
    private fun setViewClickable(canClick: Boolean) {
        if (canClick) {
            SkinUtils.setViewTextColor(mShowText, R.color.liveshow_alc85)
            SkinUtils.setBackgroundResource(mShowText, R.drawable.liveshow_bottombar_consult_bg)
            SkinUtils.setViewTextColor(mExemptiontTag, R.color.liveshow_consult_exemption_text_color)
            SkinUtils.setBackgroundResource(mExemptiontTag, R.drawable.liveshow_bottom_bar_exemption_bd)
        } else {
            SkinUtils.setViewTextColor(mShowText, R.color.liveshow_alc85_alpha30)
            SkinUtils.setBackgroundResource(mShowText, R.drawable.liveshow_bottombar_consult_bg_unfocused)
        }
    }

    private fun changeStatues() {
        // Recomputed from the list on every call, so hasTextConsultation always follows the list's
        // size at that moment.
        hasTextConsultation = mAskItemList.isNotEmpty()
        // The waiting text shows when the user is queued or has asks, and is in neither an own
        // voice nor an own text consultation. For example, queued and not connected gives waiting;
        // after LiveAudioChatConnected the title is shown.
        if ((hasJoinChatQueue || hasTextConsultation) && !isMyTextConsultation && !isMyChatConsultation) {
            mShowText.text = context.getText(R.string.liveshow_bottombar_waiting_consult_text)
        } else {
            //高考直播间展示高考文案
            if (liveStore?.getState()?.liveBean?.isGaoKaoLiveRoom() == true) {
                mShowText.text = context.getText(R.string.liveshow_consult_gaokao_text)
            } else {
                // getViewTitle supplies the configured button text or one of its fallbacks.
                mShowText.text = getViewTitle()
            }
        }
    }

    /**
     * Called on Detach. It clears only the flags: visibility, view styling and mAskItemList keep
     * their values until the next ResSuccess reassigns the list.
     */
    fun reset() {
        hasGaoKaoCoupon = false
        needShow = true
        isMyChatConsultation = false//是否是自己在语音约、语音插话类型界面
        isMyTextConsultation = false//是否是自己正在进行文字咨询
        hasJoinChatQueue = false//是都加入了语音约、语音插话队列
        hasTextConsultation = false//是否正在进行文字咨询
    }

    /**
     * 提问成功标记咨询（pending 1）
     * 消息类型：type=107,serviceInfoList[0].serviceInfo.service_type=421
     */
    private fun isAskAnswerMsg(每条消息: LiveMessageBean): Boolean {
        return TextUtils.equals(107.toString(), 每条消息.type) && 每条消息.data != null
                && 每条消息.data.serviceType == 421
    }

    /**
     * 提问审核通过(等待回答执行截断删除逻辑)
     * 消息类型：type=107,serviceInfoList[0].serviceInfo.service_type=422
     */
    private fun isAskAnswerAuditMsg(每条消息: LiveMessageBean): Boolean {
        return TextUtils.equals(107.toString(), 每条消息.type) && 每条消息.data != null
                && 每条消息.data.serviceType == 422
    }

    /**
     * 提问审核不通过，前端删除角标
     * 消息类型：type=107,serviceInfoList[0].serviceInfo.service_type=471
     */
    private fun isAskAnswerAuditFailedMsg(每条消息: LiveMessageBean): Boolean {
        return TextUtils.equals(107.toString(), 每条消息.type) && 每条消息.data != null
                && 每条消息.data.serviceType == 471
    }
}
