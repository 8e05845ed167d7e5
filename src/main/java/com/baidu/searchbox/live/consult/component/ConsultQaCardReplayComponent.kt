/*
 * Drives a question-and-answer card list shown over a replayed live stream, reacting to LiveState
 * actions pushed by the store it subscribes to in onCreate. When a response succeeds it picks a
 * starting card (one matching a scheme askId, else the first), marks it playing, shows the list
 * and posts a message to a main-thread Handler that hides the list six seconds later. Showing the
 * list hides the IM area, shopping tip, pendant, payment tip and card entrance, and hideCard shows
 * them again. When playback fully ends, the next card in the list is dispatched for play. The
 * current card, cardInfoBean, is shared state written by subscribe, findSchemeCard and the list's
 * click callbacks.
 */
package com.baidu.searchbox.live.consult.component

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.arch.frame.Subscription
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.component.view.ConsultQaCardListContainer
import com.baidu.searchbox.live.data.bean.LiveQaCardInfoBean
import com.baidu.searchbox.live.frame.IntentData
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.sdk.player.LivePlayerService
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.DpValue

class ConsultQaCardReplayComponent : UiComponent(), Subscriber<LiveState> {
    /**
     * Set in onCreate; every dispatch goes through this reference, so nothing is sent before
     * onCreate runs.
     */
    var store: Store<LiveState>? = null
    /**
     * Local copy of the card list, replaced by each UpdateCardList action and searched by
     * findSchemeCard.
     */
    var cardList: List<LiveQaCardInfoBean>? = null
    var cardInfoBean: LiveQaCardInfoBean? = null
    private var unSubscribe: Subscription? = null
    private var player: LivePlayer? = null

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore<LiveState>()
        unSubscribe = manager.getStore<LiveState>()?.subscribe(this)
    }

    override fun getViewId(): Int {
        return R.id.liveshow_consult_qa_card_list
    }

    override fun createView(): View {
        return cardListContainer
    }

    /**
     * Every action arrives here, but while liveBean status is not 3 all of them are ignored,
     * including Detach and Orientation. Each branch returns once handled, except Created, which
     * falls through to the later checks.
     */
    override fun subscribe(state: LiveState) {
        // 只有回流功能 其他情况返回
        if (state.liveBean?.status != 3) return
        val action = state.action
        if (action is LiveAction.CoreAction.ResSuccess) {
            // 响应成功
            if (state.liveBean?.isAnswerSectionOpen() == true) {
                // 回流状态 显示列表
                cardListContainer.setReplaying(true)
                // 展示卡片列表 设置第一个为选中 6秒隐藏
                state.liveBean?.liveQaCardInfoBeans?.let { cardLists ->
                    if (cardLists.isNotEmpty()) {
                        // Stored before findSchemeCard runs, because that method searches cardList
                        // and not the new list passed in.
                        cardList = cardLists
                        // 默认播放第一个卡片
                        if (findSchemeCard(state) == null) {
                            cardInfoBean = cardLists[0]
                        }
                        cardInfoBean?.isPlaying = true
                        store?.dispatch(ConsultQaCardAction.UpdateCardList(cardLists))
                        showCardList(cardLists, cardInfoBean)
                        // DELAY_HIDE is 3000 * 2 = 6000 ms; a touch or item click before then
                        // removes this message.
                        mHandler.sendEmptyMessageDelayed(MSG_HIDE_PANEL, DELAY_HIDE)
                    }
                }
            } else {
                cardListContainer.visibility = View.GONE
            }
            return
        }
        if (action is ConsultQaCardAction.UpdateCardList) {
            cardList = action.cardList
            return
        }
        if (action is ConsultQaCardAction.ShowCardList) {
            cardList?.let {
                showCardList(it, cardInfoBean, true)
            }
            return
        }
        // Hides the list on any rotation. Landscape shows the card background, hides the fold view
        // and pads top, right and bottom by DP_10; portrait reverses this and clears the padding.
        if (action is LiveAction.Orientation) {
            cardListContainer.visibility = View.GONE

            cardListContainer.setCardBgVisibility(if (action.ori == ORIENTATION_LANDSCAPE) View.VISIBLE else View.GONE)
            cardListContainer.setFoldViewVisibility(if (action.ori == ORIENTATION_LANDSCAPE) View.GONE else View.VISIBLE)
            store?.dispatch(ConsultQaCardAction.ShowCardEntrance(cardInfoBean))
            if (action.ori == ORIENTATION_LANDSCAPE) {
                cardListContainer.setCardBgVisibility(View.VISIBLE)
                cardListContainer.setPadding(0, DpValue.DP_10, DpValue.DP_10, DpValue.DP_10)
            } else {
                cardListContainer.setPadding(0, 0, 0, 0)
                cardListContainer.setCardBgVisibility(View.GONE)
            }
            return
        }
        if (action is LiveAction.CoreAction.Detach) {
            cardListContainer.visibility = View.GONE
            // Clearing the current card lets the next successful response choose the starting card
            // again.
            cardInfoBean = null
            return
        }
        if (action is LiveAction.PlayerAction.OnEnd) {
            // 播完才继续播放下一个card
            if (player?.isComplete() == false) return
            if (state.liveBean?.status == 3 && state.liveBean?.isAnswerSectionOpen() == true) {
                state.liveBean?.liveQaCardInfoBeans?.let { cardLists ->
                    if (cardLists.isNotEmpty()) {
                        // indexOf gives -1 when cardInfoBean is null or not in the list, so index
                        // becomes 0 and the first card plays. With three cards and the current one
                        // at index 2, index becomes 3 and nothing is dispatched.
                        var index = cardLists.indexOf(cardInfoBean)
                        index++
                        if (index < cardLists.size) {
                            cardInfoBean = cardLists[index]
                            cardInfoBean?.let {
                                // 问答卡片播放
                                store?.dispatch(LiveAction.AskAnswerSection.ClickSectionItem(cardInfoBean!!))
                            }
                            cardListContainer.selectCard(cardInfoBean)
                            return
                        }
                    }
                }
            }
            return
        }

        if (action is LiveAction.PlayerAction.Created) {
            // The player is only fetched here, so OnEnd checks made before Created see a null
            // player.
            player = manager.getService(LivePlayerService::class.java)?.getPlayer()
        }

        if (action is LiveAction.PopupWindowViewAction.SingleTapAction) {
            cardListContainer.visibility = View.GONE
            // Only the list and the entrance change here; the other overlays hidden by
            // showCardList stay hidden.
            store?.dispatch(ConsultQaCardAction.ShowCardEntrance(cardInfoBean))
        }
    }

    /**
     * Picks the card whose id equals the scheme's askId, preferring the schemeModel in liveBean
     * over the one in the intent.
     */
    fun findSchemeCard(state: LiveState): LiveQaCardInfoBean? {
        //scheme 优先中台下发的askID
        val schemeModel: IntentData.SchemeModel? = if (state.liveBean?.schemeModel != null) {
            state.liveBean!!.schemeModel
        } else {
            state.intent?.model
        }
        // With the section closed or an empty askId, this returns null and leaves cardInfoBean
        // untouched.
        if (state.liveBean?.isAnswerSectionOpen() == true && !TextUtils.isEmpty(schemeModel?.askId)) {
            // Cards with a null id never match.
            val firstOrNull: LiveQaCardInfoBean? = cardList?.firstOrNull {
                it.id != null && it.id == schemeModel?.askId
            }

            // Assigned even when no card matches, so a failed lookup also clears the current card.
            cardInfoBean = firstOrNull
            if (cardInfoBean != null) {
                return cardInfoBean
            }
        }
        return null
    }

    /**
     * Built on first access, which can happen in createView or in subscribe, and starts hidden
     * until showCardList makes it visible.
     */
    private val cardListContainer: ConsultQaCardListContainer by lazy {
        ConsultQaCardListContainer(context).apply {
            setEventListener(object : ConsultQaCardListContainer.EventListener {
                override fun onQaCardItemClick(cardInfo: LiveQaCardInfoBean?) {
                    cardInfo?.let {
                        // A card without a playerUrl sends an empty string.
                        store?.dispatch(LiveAction.PrePlayerAction.ChangePlayUrl(cardInfo.playerUrl ?: ""))
                    }
                    cardInfoBean = cardInfo
                    // Choosing a card cancels the pending auto-hide, so the list stays up until
                    // the hide arrow is used.
                    mHandler.removeMessages(MSG_HIDE_PANEL)
                }

                override fun onGoDetailClick(cardInfo: LiveQaCardInfoBean?) {
                    cardInfo?.let {
                        // The web action is only dispatched when the card has a jumpUrl.
                        cardInfo.jumpUrl?.run {
                            store?.dispatch(
                                LiveAction.CommonWebAction(
                                    "",
                                    3,
                                    this,
                                    true
                                )
                            )
                        }
                    }
                    // Logged with the field cardInfoBean, the last card selected, which can differ
                    // from the card clicked here.
                    store?.dispatch(
                        LiveUbcExtAction.ClickAskAnswerSection(
                            1,
                            "answer",
                            cardInfoBean
                        )
                    )
                }

                override fun onHideArrowClick() {
                    hideCard()
                    store?.dispatch(
                        LiveUbcExtAction.ClickAskAnswerSection(
                            1,
                            "QA_video",
                            cardInfoBean
                        )
                    )
                }

                override fun onTouch(event: MotionEvent?) {
                    // Only ACTION_DOWN cancels the auto-hide; later touch events do nothing.
                    if (event?.action == MotionEvent.ACTION_DOWN) {
                        mHandler.removeMessages(MSG_HIDE_PANEL)
                    }
                }
            })
            visibility = View.GONE
        }
    }

    /**
     * Bound to the main looper, so hideCard runs on the UI thread even though the message is
     * posted with a delay.
     */
    internal val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_HIDE_PANEL) {
                hideCard()
            }
        }
    }

    /**
     * Reverses the five dispatches in showCardList; a new overlay hidden there needs a matching
     * show here.
     */
    internal fun hideCard() {
        store?.dispatch(ConsultQaCardAction.ShowCardEntrance(cardInfoBean))
        store?.dispatch(LiveAction.IMAction.ShowIMArea)
        store?.dispatch(LiveAction.ShoppingTipAction.ShowShoppingTip)
        store?.dispatch(LiveAction.PendantAction.ShowPendant)
        store?.dispatch(LiveAction.PaymentTipAction.ShowPaymentTip)
        cardListContainer.visibility = View.GONE
    }

    private fun showCardList(
        list: List<LiveQaCardInfoBean>,
        bean: LiveQaCardInfoBean?,
        animation: Boolean = false
    ) {
        // Only the HFull screen state counts as full screen for the container's layout.
        val isFullScreen = store?.getState()?.screen == Screen.HFull
        cardListContainer.showCardList(
            list,
            isFullScreen
        )

        store?.dispatch(ConsultQaCardAction.HideCardEntrance())
        store?.dispatch(LiveAction.IMAction.HideIMArea)
        store?.dispatch(LiveAction.ShoppingTipAction.HideShoppingTip)
        store?.dispatch(LiveAction.PendantAction.HidePendant)
        store?.dispatch(LiveAction.PaymentTipAction.HidePaymentTip)

        // The exposure log uses the field cardInfoBean, not the bean parameter.
        store?.dispatch(
            LiveUbcExtAction.ShowAskAnswerSection(
                1,
                "QA_video",
                cardInfoBean
            )
        )
        cardListContainer.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending hide so hideCard cannot run after the component is destroyed.
        mHandler.removeMessages(MSG_HIDE_PANEL)
        store?.unsubscribe(this)
    }

    companion object {
        const val MSG_HIDE_PANEL: Int = 1
        /**
         * 6000 ms before the card list hides itself.
         */
        const val DELAY_HIDE: Long = 3000 * 2
        const val ANIMATION_WITH_DURATION: Long = 300
    }


}
