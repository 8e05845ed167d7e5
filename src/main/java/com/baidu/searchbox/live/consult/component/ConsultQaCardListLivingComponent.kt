/*
 * Shows a collapsible list of Q&A cards over a live room and keeps it in step with a shared
 * Store<LiveState>. The component subscribes to the store in onCreate and unsubscribes in
 * onDestroy; each dispatched action arrives in subscribe, which edits the local cardList mirror or
 * the container view. Showing or hiding the list also dispatches actions that hide or restore the
 * entrance button, IM area, shopping tip, pendant and payment tip. The isReplaying flag and the
 * card selection are shared by the view listener, subscribe and the show and hide helpers: a card
 * click can switch the player to a replay, and BackToLive ends it.
 */
package com.baidu.searchbox.live.consult.component

import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.arch.frame.Subscription
import com.baidu.live.chat.ChatAction2
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.component.view.ConsultQaCardListContainer
import com.baidu.searchbox.live.data.bean.LiveQaCardInfoBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.interfaces.service.ToastService
import com.baidu.searchbox.live.qa.data.LiveAskAnswerParams
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.DpValue

class ConsultQaCardListLivingComponent : UiComponent(), Subscriber<LiveState> {
    companion object {
        const val ANIMATION_WITH_DURATION = 300L
        const val MSG_HIDE_PANEL = 1
        const val DELAY_HIDE: Long = 6000L
    }

    /**
     * Local mirror of the card data: UpdateCardList replaces it wholesale, InsertCard puts new
     * cards at index 0, and showCardList filters it while a replay is running.
     */
    private val cardList: MutableList<LiveQaCardInfoBean> = mutableListOf()
    var isReplaying = false
    /**
     * Card most recently clicked, or the last one with status "1" found by ShowCardList; it is
     * sent with the entrance and analytics actions.
     */
    var card: LiveQaCardInfoBean? = null
    var store: Store<LiveState>? = null
    private var unSubscribe: Subscription? = null
    /**
     * Runs on the main looper so hideCard touches views on the UI thread; a touch-down or item
     * click removes any pending MSG_HIDE_PANEL, so a queued hide cannot fire after the user
     * interacts.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_HIDE_PANEL -> hideCard()
            }
        }
    }

    /**
     * Built on first access, so the listener and the initial GONE state are set before createView
     * or any subscribe branch uses the view.
     */
    private val cardListContainer: ConsultQaCardListContainer by lazy {
        ConsultQaCardListContainer(context).apply {
            setEventListener(object : ConsultQaCardListContainer.EventListener {
                override fun onGoDetailClick(cardInfo: LiveQaCardInfoBean?) {
                    cardInfo?.jumpUrl?.let {
                        store?.dispatch(LiveAction.CommonWebAction("", 3, it, true))
                    }
                    // The analytics action is sent even when the card has no jumpUrl and no page
                    // opens.
                    store?.dispatch(LiveUbcExtAction.ClickAskAnswerSection(1, "answer", card))
                }

                override fun onQaCardItemClick(cardInfo: LiveQaCardInfoBean?) {
                    cardInfo?.let {
                        // The theme card only opens the room title info, and not in HFull. An
                        // answered card (status other than "1") switches the player to its replay
                        // URL, or to "" if it has none.
                        if (cardInfo.isThemeCard) {
                            if (store?.state?.screen != Screen.HFull) {
                                store?.dispatch(LiveAction.TopbarLiveInfoAction.TitleClicked(true))
                            }
                        } else if (cardInfo.status != "1") {
                            store?.dispatch(LiveAction.PrePlayerAction.ChangePlayBackUrl(cardInfo.playerUrl
                                    ?: ""))
                            store?.dispatch(LiveAction.BackToLive.SHOW)
                            store?.dispatch(ConsultQaCardAction.HideConsultBottomBar)
                            // The toast and the ConsultReturn event fire once per replay session;
                            // isReplaying stays true until Attach or BackToLive clears it.
                            if (!isReplaying) {
                                ServiceManager.getService<ToastService>(ToastService.SERVICE_REFERENCE)?.showNormal(this@apply.context, "您正在观看讲解回放画面")
                                isReplaying = true
                                store?.dispatch(LiveUbcExtAction.ConsultReturn("show"))
                            }
                            // 上报回答观看次数
                            cardInfo?.id?.let { askId ->
                                store?.dispatch(LiveAction.RequestAction(LiveAskAnswerParams.AddAnswerViewNumParams(askId, store?.state?.id)))
                            }
                            // 回放状态，已回答问题、回答中问题时，需移除卡片数据
                            this@apply.removeThemeOrAnswering()
                        }
                    }
                    // Recorded even for the theme card or a null cardInfo, so later entrance and
                    // analytics actions carry whatever was clicked last.
                    card = cardInfo
                    mHandler.removeMessages(MSG_HIDE_PANEL)
                }

                override fun onHideArrowClick() {
                    hideCard()
                    store?.dispatch(LiveUbcExtAction.ConsultCardFold("click"))
                }

                override fun onTouch(event: MotionEvent?) {
                    if (event?.action == MotionEvent.ACTION_DOWN) {
                        mHandler.removeMessages(MSG_HIDE_PANEL)
                    }
                }
            })
            visibility = View.GONE
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The same store is fetched again for the subscription; onDestroy unsubscribes through
        // this reference.
        this.store = manager.getStore<LiveState>()
        unSubscribe = manager.getStore<LiveState>()?.subscribe(this)
    }

    override fun getViewId(): Int {
        return R.id.liveshow_consult_qa_card_list
    }

    override fun createView(): View {
        return cardListContainer
    }

    override fun subscribe(state: LiveState) {
        // The method returns early only when the bean says the room is not live; a null liveBean
        // gives null, which is not false, so the actions are still handled.
        if (state.liveBean?.isInLive() == false) return
        val action = state.action
        when (action) {
            is LiveAction.CoreAction.ResSuccess -> {
                cardListContainer.setReplaying(false)
            }
            is ConsultQaCardAction.UpdateCardList -> {
                // A null list leaves the current cards unchanged and does not refresh the view;
                // the cards show on the next ShowCardList.
                action.cardList?.let {
                    cardList.clear()
                    cardList.addAll(it)
                }
            }
            is ConsultQaCardAction.InsertCard -> {
                action.card?.let { card ->
                    cardList.add(0, card)
                    cardListContainer.insertCardFront(card)
                }
            }
            is ConsultQaCardAction.UpdateCardReplay -> {
                action.card?.let { card ->
                    cardList.forEach {
                        if (it.askId == card.askId) {
                            it.status = "2"
                        }
                    }
                    cardListContainer.updateCardToReplay(card)
                }
            }
            is ConsultQaCardAction.ShowCardList -> {
                // 显示卡片列表，无讲解中卡片时在列表前加入主题卡片
                var hasPlaying = false
                // Keeps scanning after a match, so if several cards have status "1", the last one
                // becomes card.
                this.cardList.forEach {
                    if ("1" == it.status) {
                        hasPlaying = true
                        this.card = it
                    }
                }
                // With no card in progress, a synthetic theme card with the room title is put
                // first. Its askId is Int.MAX_VALUE as a string, so it does not collide with real
                // ids. For example, cards [A, B] are shown as [theme, A, B].
                if (!hasPlaying) {
                    val list: MutableList<LiveQaCardInfoBean> = mutableListOf()
                    val bean = LiveQaCardInfoBean()
                    bean.content = state.liveBean?.liveRoomDetailInfo?.title
                    bean.askId = Int.MAX_VALUE.toString()
                    bean.isThemeCard = true
                    list.add(bean)
                    list.addAll(this.cardList)

                    showCardList(list)
                } else {
                    showCardList(this.cardList)
                }
            }
            is ConsultQaCardAction.HideCardList -> {
                // 隐藏卡片列表
                hideCard()
            }
            is ConsultQaCardAction.ReturnHideCardList -> {
                // 返回直播时，隐藏卡片列表
                hideCard(true)
            }
            is LiveAction.Orientation -> {
                cardListContainer.visibility = View.GONE
                // Landscape shows the card background and hides the fold arrow, and portrait does
                // the opposite; the list itself is hidden on every rotation and the entrance is
                // shown again for the current card.
                cardListContainer.setCardBgVisibility(if (action.ori == Configuration.ORIENTATION_LANDSCAPE) View.VISIBLE else View.GONE)
                cardListContainer.setFoldViewVisibility(if (action.ori == Configuration.ORIENTATION_LANDSCAPE) View.GONE else View.VISIBLE)
                store?.dispatch(ConsultQaCardAction.ShowCardEntrance(card))
                if (action.ori == Configuration.ORIENTATION_LANDSCAPE) {
                    cardListContainer.setCardBgVisibility(View.VISIBLE)
                    cardListContainer.setPadding(0, DpValue.DP_10, DpValue.DP_10, DpValue.DP_10)
                } else {
                    cardListContainer.setPadding(0, 0, 0, 0)
                    cardListContainer.setCardBgVisibility(View.GONE)
                }
            }
            is LiveAction.CoreAction.Attach -> {
                isReplaying = false
            }
            is LiveAction.CoreAction.Detach -> {
                hideCard()
            }
            is LiveAction.PrePlayerAction.BackToLive -> {
                // 返回直播
                isReplaying = false
                // Called with no card, so the container leaves replay mode for the list as a
                // whole. The isPlaying flags in the mirror are then cleared to match.
                this.cardListContainer.updateCardToReplay()
                for (i in this.cardList.indices) {
                    val bean: LiveQaCardInfoBean = this.cardList[i]
                    if (bean.isPlaying)
                        bean.isPlaying = false
                }
            }
            is LiveAction.PopupWindowViewAction.SingleTapAction -> {
                cardListContainer.visibility = View.GONE
                store?.dispatch(ConsultQaCardAction.ShowCardEntrance(card))
            }
            is ChatAction2.ChatResumedAction -> {
                // These actions come back through subscribe: BackToLive clears isReplaying, and
                // HideCardList runs hideCard, which shows the entrance button again.
                store?.dispatch(ConsultQaCardAction.ShowConsultBottomBar)
                store?.dispatch(LiveAction.PrePlayerAction.BackToLive) // 播放直播视频
                store?.dispatch(ConsultQaCardAction.HideCardList)
                store?.dispatch(LiveAction.BackToLive.HIDE)
            }
        }
    }

    private fun showCardList(it: List<LiveQaCardInfoBean>) {
        // During a replay the list argument is ignored, and the mirror is shown without theme
        // cards or cards with status "1". So a replay never offers the prepended theme card or an
        // answer still in progress.
        if (isReplaying) {
            cardListContainer.showCardList(this.cardList.filter {
                !it.isThemeCard
            }.filter {
                (it.status != "1")
            }, store?.state?.screen == Screen.HFull)
        } else {
            // HFull is passed so the container can lay out for that screen mode.
            cardListContainer.showCardList(it, store?.state?.screen == Screen.HFull)
        }
        cardListContainer.visibility = View.VISIBLE
        store?.dispatch(ConsultQaCardAction.HideCardEntrance())
        store?.dispatch(LiveAction.IMAction.HideIMArea)
        store?.dispatch(LiveAction.ShoppingTipAction.HideShoppingTip)
        store?.dispatch(LiveAction.PendantAction.HidePendant)
        store?.dispatch(LiveAction.PaymentTipAction.HidePaymentTip)
        store?.dispatch(LiveUbcExtAction.ShowAskAnswerSection(1, "QA_video", card))
    }

    /**
     * When called on a return to live, the entrance button is not shown again; every other overlay
     * is restored and the list is hidden either way.
     */
    private fun hideCard(isFromBackToLive: Boolean = false) {
        if (!isFromBackToLive) {
            store?.dispatch(ConsultQaCardAction.ShowCardEntrance(card))
        }
        store?.dispatch(LiveAction.IMAction.ShowIMArea)
        store?.dispatch(LiveAction.ShoppingTipAction.ShowShoppingTip)
        store?.dispatch(LiveAction.PendantAction.ShowPendant)
        store?.dispatch(LiveAction.PaymentTipAction.ShowPaymentTip)
        cardListContainer.visibility = View.GONE
        store?.dispatch(LiveUbcExtAction.ClickAskAnswerSection(1, "QA_video", card))
    }

    /**
     * Shows the given list as is, without the replay filter, and hides the same overlays as
     * showCardList. In HFull it also dispatches DelayImmersiveModeSwitch. The bean and animation
     * parameters are not read.
     */
    private fun showCard(it: List<LiveQaCardInfoBean>, bean: LiveQaCardInfoBean, animation: Boolean = false) {
        cardListContainer.showCardList(it, store?.state?.screen == Screen.HFull)
        store?.dispatch(ConsultQaCardAction.HideCardEntrance())
        store?.dispatch(LiveAction.IMAction.HideIMArea)
        store?.dispatch(LiveAction.ShoppingTipAction.HideShoppingTip)
        store?.dispatch(LiveAction.PendantAction.HidePendant)
        store?.dispatch(LiveAction.PaymentTipAction.HidePaymentTip)
        store?.dispatch(LiveUbcExtAction.ShowAskAnswerSection(1, "QA_video", card))
        cardListContainer.visibility = View.VISIBLE
        if (store?.state?.screen == Screen.HFull) {
            store?.dispatch(LiveAction.LayoutAction.DelayImmersiveModeSwitch)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        this.store?.unsubscribe(this)
    }

}
