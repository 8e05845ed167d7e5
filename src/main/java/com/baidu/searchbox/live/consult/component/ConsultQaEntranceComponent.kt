/*
 * Shows and animates the consult Q&A card entrance bar in a live room, driven entirely by the
 * LiveState actions it receives in subscribe after onCreate registers it with the store. It keeps
 * the current card list and an answering card, and updateEntrance turns them into either that
 * card's content with a status label or the room title via entranceShowTheme. The show and hide
 * animations scale the view from its bottom-left corner and bracket the motion with
 * PopCardAnimationShow dispatches. A tap either opens the card list or reports a title click,
 * depending on the cards held, screen mode and audio chat state.
 */
package com.baidu.searchbox.live.consult.component

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.component.view.ConsultQaCardEntranceView
import com.baidu.searchbox.live.data.bean.LiveQaCardInfoBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.action.PopCardAction
import com.baidu.searchbox.live.service.LiveAudioChatService
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.universal.LiveBarUniversalAnimator
import com.baidu.searchbox.live.utils.LiveUIUtils

class ConsultQaEntranceComponent : UiComponent(), Subscriber<LiveState> {

    /**
     * Built on first access, after construction, so onClickListener declared further down is
     * already set when it is attached here.
     */
    val mEntranceView: ConsultQaCardEntranceView by lazy {
        ConsultQaCardEntranceView(context).apply {
            listener = onClickListener
        }
    }

    var store: Store<LiveState>? = null
    private var mAnimator: AnimatorSet? = null
    /**
     * Holds cards in the order UpdateCardList supplies, with InsertCard putting new ones at index
     * 0; findCardPos and both status scans walk this order.
     */
    private var mCardList = mutableListOf<LiveQaCardInfoBean>()
    /**
     * Card whose content becomes the entrance title; null makes updateEntrance fall back to the
     * room title through entranceShowTheme.
     */
    private var mAnsweringCard :LiveQaCardInfoBean? = null
    /**
     * Only ShowCardEntrance checks this flag; a tip or one-to-one recommendation being shown
     * clears it, and Attach and Detach set it back to true.
     */
    private var mCanShowEntrance = true

    override fun onCreate() {
        // Once subscribed, actions this component dispatches to the store also come back through
        // subscribe.
        store = getManager().getStore<LiveState>()
        store?.subscribe(this)
    }

    override fun createView(): View {
        return mEntranceView
    }

    override fun getViewId(): Int {
        return R.id.liveshow_consult_qa_entrance
    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        when (action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // 正在直播
                if (state.liveBean?.isInLive == true) {
                    with(mEntranceView) {
                        visibility = View.VISIBLE
                        setTitle(state.liveBean?.liveRoomDetailInfo?.title?:"")
                        showStatus(View.GONE)
                    }
                    store?.dispatch(LiveAction.ShowCardEntranceDone(true))
                    startInAnimator(mEntranceView)
                } else {
                    mEntranceView.visibility = View.GONE
                }
            }
            is ConsultQaCardAction.ShowCardEntrance -> {
                if (!mCanShowEntrance) {
                    return
                }
                // The previous answering card is kept when the bean is present but not an update
                // card; a null bean or an update card replaces it, so ShowCardEntrance(null)
                // clears it and lets updateEntrance search the list again.
                if (action.showCardInfoBean?.isUpdateCard?:false || action.showCardInfoBean == null) {
                    mAnsweringCard = action.showCardInfoBean
                }
                mEntranceView.visibility = View.VISIBLE
                updateEntrance()
                store?.dispatch(LiveAction.ShowCardEntranceDone(true))
                if (action.withAnimator) {
                    startInAnimator(mEntranceView)
                } else {
                    // Cancelling and resetting scale to 1 keeps a half-finished in or out
                    // animation from leaving the view shrunk.
                    mAnimator?.cancel()
                    mEntranceView.scaleX = 1f
                    mEntranceView.scaleY = 1f
                }
            }
            is ConsultQaCardAction.ShowTipDone -> {
                // Blocks only ShowCardEntrance; BackToLive and ResSuccess still make the entrance
                // visible while a tip is up.
                mCanShowEntrance = !action.show
            }
            is ConsultQaCardAction.HideCardEntrance -> {
                if (action.withAnimator) {
                    startOutAnimator(mEntranceView, action.animatorListener)
                } else {
                    mEntranceView.visibility = View.GONE
                }
            }
            is LiveAction.ConsultOneToOneRecommendAction.OneToOneRecommendShow -> {
                mCanShowEntrance = !action.isShow
            }
            is ConsultQaCardAction.UpdateCardList -> {
                // A null list keeps the old cards but still reruns selection.
                if (action.cardList != null) {
                    mCardList.clear()
                    mCardList.addAll(action.cardList!!)
                }
                selectAnswering()
            }
            is ConsultQaCardAction.InsertCard -> {
                if (action.card != null) {
                    mCardList.add(0, action.card!!)
                    // The inserted card becomes the answering card whatever its status.
                    mAnsweringCard = action.card
                    updateEntrance()
                }
            }
            is ConsultQaCardAction.UpdateCardReplay -> {
                if (action.card != null) {
                    // findCardPos returns -1 when no askId matches, so the bounds check skips the
                    // status update but the answering card is still cleared.
                    var findCardPos = findCardPos(action.card!!)
                    if (findCardPos < mCardList.size && findCardPos >= 0) {
                        mCardList[findCardPos].status = "2"
                        mCardList[findCardPos].isPlaying = false
                    }
                    // Clearing it lets updateEntrance pick any other card still at status "1", or
                    // show the room title if none is left.
                    this.mAnsweringCard = null
                    updateEntrance()
                }
            }
            is ConsultQaCardAction.EntranceShowTheme -> {
                entranceShowTheme()
            }
            is LiveAction.PrePlayerAction.BackToLive -> {
                store?.dispatch(LiveAction.ShowCardEntranceDone(true))
                mEntranceView.visibility = View.VISIBLE
                startInAnimator(mEntranceView)
                // No break here, so when several cards have status "1" the last one in the list
                // becomes the answering card.
                for (i in 0 until mCardList.size) {
                    if (mCardList[i].isPlaying) {
                        mCardList[i].isPlaying = false
                    }
                    if ("1" == mCardList[i].status) {
                        mAnsweringCard = mCardList[i]
                    }
                }
                updateEntrance()
            }
            is LiveAction.CoreAction.Attach -> {
                mEntranceView.visibility = View.GONE
                mCanShowEntrance = true
            }
            is LiveAction.CoreAction.Detach -> {
                mEntranceView.visibility = View.GONE
                mEntranceView.showStatus(View.GONE)
                mAnimator?.cancel()
                mAnimator?.removeAllListeners()
                mAnsweringCard = null
                mCanShowEntrance = true
            }
        }
    }

    /**
     * Cancelling first keeps two scale animations from running together; because Android calls
     * onAnimationEnd after a cancel, the old animation dispatches PopCardAnimationShow(false)
     * before the new true below.
     */
    private fun startInAnimator(entranceView: ConsultQaCardEntranceView) {
        mAnimator?.cancel()
        store?.dispatch(
            PopCardAction.PopCardAnimationShow(
                true,
                520,
                0f,
                CONSULT_QA_ENTRANCE_POP_CARD_HEIGHT
            )
        )
        // Pivot at x 0 and y equal to the entrance height makes the scale grow from the
        // bottom-left corner.
        entranceView.pivotX = 0f
        entranceView.pivotY = CONSULT_QA_ENTRANCE_POP_CARD_HEIGHT
        val set =
            LiveBarUniversalAnimator.createScaleAnimator(entranceView, 0f, 1f)
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Removing itself ensures the listener reports the end only once for this set.
                set.removeListener(this)
                store?.dispatch(PopCardAction.PopCardAnimationShow(false))
            }
        })
        mAnimator = set
        mAnimator?.start()
    }

    /**
     * Mirror of startInAnimator, scaling from 1 to 0 and handing the end event on to the caller's
     * listener.
     */
    private fun startOutAnimator(
        entranceView: ConsultQaCardEntranceView,
        animatorListener: Animator.AnimatorListener?
    ) {
        mAnimator?.cancel()
        store?.dispatch(
            PopCardAction.PopCardAnimationShow(
                true,
                520,
                CONSULT_QA_ENTRANCE_POP_CARD_HEIGHT,
                0f
            )
        )
        entranceView.pivotX = 0f
        entranceView.pivotY = CONSULT_QA_ENTRANCE_POP_CARD_HEIGHT
        val set =
            LiveBarUniversalAnimator.createScaleAnimator(entranceView, 1f, 0f)
        set.addListener(object : AnimatorListenerAdapter() {
            // Android calls onAnimationEnd after onAnimationCancel as well, so this flag is the
            // only way to tell a finished shrink from a cancelled one.
            private var cancelled = false

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                set.removeListener(this)
                store?.dispatch(PopCardAction.PopCardAnimationShow(false))
                // Only when shrinking ends without a cancel is the view hidden and
                // ShowCardEntranceDone(false) reported. The caller's listener is told either way.
                if (!cancelled) {
                    mEntranceView.visibility = View.GONE
                    store?.dispatch(LiveAction.ShowCardEntranceDone(false))
                }
                animatorListener?.onAnimationEnd(animation)
            }
        })
        mAnimator = set
        mAnimator?.start()
    }

    /**
     * Takes the first status "1" card in list order; if none matches, neither mAnsweringCard nor
     * the view changes.
     */
    private fun selectAnswering() {
        mCardList?.let { iterator ->
            for (card in iterator) {
                // 播报中
                if ("1" == card.status) {
                    mAnsweringCard = card
                    updateEntrance()
                    break
                }
            }
        }
    }

    /**
     * The arrow is made visible on every call because entranceShowTheme may have hidden it in
     * full-screen landscape with no cards.
     */
    private fun updateEntrance() {
        // 右侧箭头
        mEntranceView.setRightArrowVisibility(View.VISIBLE)
        if (mAnsweringCard == null) {
            // Unlike selectAnswering this scan has no break, so the last status "1" card wins.
            mCardList?.let { iterator ->
                for (baulkingCard in iterator) {
                    // 播报中
                    if ("1" == baulkingCard.status) {
                        mAnsweringCard = baulkingCard
                    }
                }
            }
        }
        // 不在直播
        if (store?.getState()?.liveBean?.isInLive != true) {
            return
        }
        if (mAnsweringCard == null || TextUtils.isEmpty(mAnsweringCard?.content)) {
            entranceShowTheme()
            return
        } else {
            // Set before the theme check, but entranceShowTheme overwrites it with the room title
            // for theme cards.
            mEntranceView.setTitle(mAnsweringCard?.content)
            if (mAnsweringCard?.isThemeCard == true) {
                entranceShowTheme()
                return
            }
            if ("1" == mAnsweringCard?.status) {
                mEntranceView.setPlayingStatus(
                    context.resources.getString(
                        R.string.liveshow_consult_qa_card_entrance_answering
                    )
                )
                mEntranceView.showStatus(View.VISIBLE)
                // The introduce-card show event is dispatched on every refresh that displays a
                // status label, not just the first.
                store?.dispatch(LiveUbcExtAction.ConsultIntroduceCard("show"))
                return
            } else if ("2" == mAnsweringCard?.status && mAnsweringCard?.isPlaying == true){
                // 回播且正在播放
                mEntranceView.setPlayingStatus(
                    context.resources.getString(
                        R.string.liveshow_consult_qa_card_entrance_answering_replay
                    )
                )
                mEntranceView.showStatus(View.VISIBLE)
                store?.dispatch(LiveUbcExtAction.ConsultIntroduceCard("show"))
                return
            } else {
                // 回播未播放 回播播放完成 展示 主题
                entranceShowTheme()
                return
            }
        }
    }

    /**
     * Linear search by askId returning the first match; e.g. askIds [a, b] and card b give 1, an
     * empty list gives -1.
     */
    fun findCardPos(card: LiveQaCardInfoBean): Int {
        if (mCardList.size > 0) {
            for (i in 0 until mCardList.size) {
                if (card.askId == mCardList[i].askId) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * The title falls back to an empty string when room details are missing, and the theme-card
     * show event is dispatched on every call.
     */
    private fun entranceShowTheme() {
        // 横屏不播放添加子卡隐藏跳转箭头
        if (store?.getState()?.screen == Screen.HFull && mCardList.size == 0) {
            mEntranceView?.setRightArrowVisibility(View.GONE)
        }
        mEntranceView?.setTitle(store?.getState()?.liveBean?.liveRoomDetailInfo?.title?:"")
        mEntranceView?.showStatus(View.GONE)
        store?.dispatch(LiveUbcExtAction.ConsultThemeCard("show"))
    }

    /**
     * A tap opens the card list only in a consult live with at least one card and no active audio
     * chat (a missing service counts as none); otherwise, outside HFull, it reports a title click.
     */
    private val onClickListener =
        object : ConsultQaCardEntranceView.OnEntranceClickListener {
            override fun onClick() {
                store?.let {
                    if (it.getState()?.liveBean?.isConsultLive == true) {
                        val service =
                            getManager().getService(LiveAudioChatService::class.java)
                        if (mCardList != null && mCardList.size > 0
                            && (service == null || !service.isInAudioChat())
                        ) {
                            // Hidden at once, before any HideCardEntrance animation, so the
                            // entrance disappears as soon as the list is requested.
                            mEntranceView.visibility = View.GONE
                            store?.dispatch(ConsultQaCardAction.ShowCardList)
                            store?.dispatch(LiveUbcExtAction.ConsultIntroduceCard("click"))
                            if (it.getState()?.screen == Screen.HFull) {
                                // 横屏进入沉浸式
                                store?.dispatch(LiveAction.LayoutAction.DelayImmersiveModeSwitch)
                            } else {
                                store?.dispatch(ConsultQaCardAction.HideCardEntrance())
                            }
                        } else {
                            if (it.getState()?.screen != Screen.HFull) {
                                store?.dispatch(LiveAction.TopbarLiveInfoAction.TitleClicked(true))
                                store?.dispatch(LiveUbcExtAction.ConsultThemeCard("click"))
                            }
                        }
                    }
                }
                // Dispatched on every tap while a store exists, including taps outside a consult
                // live, with the answering card possibly null.
                store?.dispatch(
                    LiveUbcExtAction.ClickAskAnswerSection(
                        2,
                        "QA_video",
                        mAnsweringCard
                    )
                )
            }
        }

    companion object {
        /**
         * Evaluated once on first use and shared by both animations as pivotY and pop card height.
         */
        val CONSULT_QA_ENTRANCE_POP_CARD_HEIGHT by lazy {
            LiveUIUtils.dp2px(44f).toFloat()
        }
    }

}
