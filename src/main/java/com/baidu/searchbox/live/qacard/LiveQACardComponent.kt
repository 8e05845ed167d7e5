/*
 * Drives a question-and-answer card panel from the shared LiveState store. The component
 * subscribes in onCreate, and subscribe() reacts to each dispatched action. On a successful load
 * with status 3 and the answer section open, it picks a selected card, shows the panel without
 * animation and posts a delayed hide message to mHandler. Later actions reopen the panel with
 * animation, hide it on detach, or move the selection to the next card when playback ends. Touches
 * and item clicks cancel the pending hide, and every show or hide is skipped while the screen is
 * Screen.HFull.
 */
package com.baidu.searchbox.live.qacard

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.arch.frame.Subscription
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.bean.LiveQaCardInfoBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.qacard.view.LivePlayBackQaCardContainer
import com.baidu.searchbox.live.sdk.player.LivePlayerService
import com.baidu.searchbox.live.ubc.LiveUbcExtAction

class LiveQACardComponent : UiComponent(), Subscriber<LiveState> {

    /**
     * Set in onCreate. Until then, every dispatch here is a no-op.
     */
    var store: Store<LiveState>? = null

    /**
     * Selected card. It is written by subscribe, by item clicks and on detach, and passed to every
     * analytics action and to the panel as its selection.
     */
    var cardInfoBean: LiveQaCardInfoBean? = null
    /**
     * Full list from the last qualifying ResSuccess, reused when ShowSectionPanel reopens the
     * panel.
     */
    var cardInfoItemList: List<LiveQaCardInfoBean>? = null
    private var unSubscribe: Subscription? = null

    /**
     * Filled only on PlayerAction.Created. OnEnd reads it to check completion.
     */
    private var player: LivePlayer? = null

    /**
     * Built lazily on the first createView or subscribe access. It starts GONE, so nothing is
     * visible until showCard runs.
     */
    private val view by lazy {
        LivePlayBackQaCardContainer(context).apply {
            qaCardsHandler = object: LivePlayBackQaCardContainer.IQaCardsHandlerProxy {
                override fun onHideArrowClick() {
                    hideCard()
                    store?.dispatch(LiveUbcExtAction.ClickAskAnswerSection(
                        1,
                        "QA_video",
                        cardInfoBean))
                }

                // Records the clicked card as the selection and cancels the auto-hide, so the
                // panel stays open after the user interacts with it.
                override fun onQaCardItemClick(index: Int, qaCardInfoBean: LiveQaCardInfoBean?) {
                    qaCardInfoBean?.let {
                        store?.dispatch(LiveAction.AskAnswerSection.ClickSectionItem(it))
                    }
                    cardInfoBean = qaCardInfoBean
                    mHandler.removeMessages(MSG_HIDE_PANEL)
                }

                // The web action needs both a bean and a jumpUrl. The analytics event is sent
                // either way, with the stored selection rather than the clicked card.
                override fun onGoDetailClick(qaCardInfoBean: LiveQaCardInfoBean?) {
                    qaCardInfoBean?.let {
                        it.jumpUrl?.let { it ->
                            store?.dispatch(LiveAction.CommonWebAction("", 3, it, true))
                        }
                    }
                    store?.dispatch(LiveUbcExtAction.ClickAskAnswerSection(
                        1,
                        "answer",
                        cardInfoBean))
                }

                // Only ACTION_DOWN cancels the hide, and nothing reschedules it, so a touched
                // panel stays until the arrow closes it.
                override fun onTouch(motionEvent: MotionEvent?) {
                    if (motionEvent?.action == MotionEvent.ACTION_DOWN) {
                        mHandler.removeMessages(MSG_HIDE_PANEL)
                    }
                }
            }
            visibility = View.GONE
        }
    }

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore<LiveState>()
        unSubscribe = manager.getStore<LiveState>()?.subscribe(this)
    }

    override fun getViewId() = R.id.liveshow_playback_qa_list

    override fun createView() = view

    override fun subscribe(state: LiveState) {
        val action = state.action
        if (action is LiveAction.CoreAction.ResSuccess) {
            if (state.liveBean?.status == 3) {
                if (state.liveBean?.isAnswerSectionOpen() == true) {
                    state.liveBean?.liveQaCardInfoBeans?.let { liveCardInfoBeans ->
                        if (liveCardInfoBeans.size > 0) {
                            // The liveBean's scheme model takes precedence over the one from the
                            // intent.
                            val schemeModel = if (state.liveBean?.schemeModel != null) { state.liveBean?.schemeModel } else { state.intent?.model }
                            if (state.liveBean?.isAnswerSectionOpen() == true && !schemeModel?.askId.isNullOrEmpty()) {
                                schemeModel?.askId?.let { askId ->
                                    cardInfoBean = liveCardInfoBeans.firstOrNull { (it.id?.isNotEmpty() == true) && (it.id == askId) }
                                    cardInfoBean?.let {
                                        store?.dispatch(LiveAction.AskAnswerSection.ClickSectionItem(it))
                                    }
                                }
                            }
                            // Without an askId, an earlier selection is kept. With none at all,
                            // for example in a three-card list, card 0 is chosen.
                            if (cardInfoBean == null) {
                                cardInfoBean = liveCardInfoBeans[0]
                            }
                            cardInfoItemList = liveCardInfoBeans
                            showContentWithAnimation(liveCardInfoBeans, cardInfoBean, false)
                            // Posted even when the screen is HFull; hideCard then returns early in
                            // that state too.
                            mHandler.sendEmptyMessageDelayed(MSG_HIDE_PANEL, DELAY_HIDE)
                        }
                    }
                } else {
                    view.visibility = View.GONE;
                }
            }
        } else if (action is LiveAction.AskAnswerSection.ShowSectionPanel) {
            // Reopening is ignored in HFull; showCard repeats the same check.
            val screenStatus = store?.getState()?.screen
            if (screenStatus == Screen.HFull) {
                return
            }
            cardInfoItemList?.let {
                if (it.isNotEmpty()) {
                    showCard(it, cardInfoBean, enableAnimation = true)
                }
            }
        } else if (action is LiveAction.CoreAction.Detach) {
            view.visibility = View.GONE
            // Clearing the selection makes the next load choose afresh.
            cardInfoBean = null
        } else if (action is LiveAction.PlayerAction.Created) {
            player = manager.getService(LivePlayerService::class.java)?.getPlayer()
        } else if (action is LiveAction.PlayerAction.OnEnd) {
            // Returns only when a player exists and reports not complete. A null player lets the
            // advance proceed.
            if(player?.isComplete() == false) return
            if (state.liveBean?.status == 3) {
                if (state.liveBean?.isAnswerSectionOpen() == true) {
                    state.liveBean?.liveQaCardInfoBeans?.let { liveCardInfoBeans ->
                        if (liveCardInfoBeans.size > 0) {
                            // indexOf compares with equals. A null or missing selection gives -1,
                            // so nextIndex is 0 and the first card is selected. With 3 cards and
                            // index 2 selected, nextIndex 3 fails the bound check and nothing
                            // changes.
                            val indexOfBean = liveCardInfoBeans.indexOf(cardInfoBean)
                            val nextIndex = indexOfBean + 1 // 计算下一个bean的索引

                            if (nextIndex < liveCardInfoBeans.size) { // 确保索引不越界
                                cardInfoBean = liveCardInfoBeans.get(nextIndex)
                                cardInfoBean?.let {
                                    store?.dispatch(LiveAction.AskAnswerSection.ClickSectionItem(it))
                                }
                                view.handleQACardSelected(cardInfoBean)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showContentWithAnimation(it: List<LiveQaCardInfoBean>, bean: LiveQaCardInfoBean?, enableAnimation: Boolean) {
        val screenStatus = store?.getState()?.screen
        if (screenStatus == Screen.HFull) {
            return
        }
        showCard(it, bean, enableAnimation = enableAnimation)
    }

    /**
     * Called by the hide arrow and by MSG_HIDE_PANEL. It announces HideSectionPanel and
     * ShowSectionPanelDone(false) before the hide animation starts.
     */
    internal fun hideCard() {
        val screenStatus = store?.getState()?.screen
        if (screenStatus == Screen.HFull) {
            return
        }
        store?.dispatch(LiveAction.AskAnswerSection.HideSectionPanel(cardInfoBean))
        store?.dispatch(LiveAction.AskAnswerSection.ShowSectionPanelDone(false))
        view.hideWithAnimation()
    }

    /**
     * Binds the list before announcing ShowSectionPanelDone(true). The analytics event uses the
     * cardInfoBean field, which every call here also passes as bean.
     */
    private fun showCard(it: List<LiveQaCardInfoBean>, bean: LiveQaCardInfoBean?, enableAnimation: Boolean = false) {
        val screenStatus = store?.getState()?.screen
        if (screenStatus == Screen.HFull) {
            return
        }
        view.bindDataList(it, bean)
        store?.dispatch(LiveAction.AskAnswerSection.ShowSectionPanelDone(true))
        store?.dispatch(LiveUbcExtAction.ShowAskAnswerSection(
            1,
            "QA_video",
            cardInfoBean))

        if (enableAnimation) {
            view.showWithAnimation(ANIMATION_WITH_DURATION)
        } else {
            view.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unSubscribe?.cancel()
        mHandler.removeMessages(MSG_HIDE_PANEL)
    }

    /**
     * Bound to the main looper, so hideCard runs on the UI thread. onDestroy removes pending
     * messages so no hide fires after teardown.
     */
    internal val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_HIDE_PANEL -> hideCard()
            }
        }
    }

    companion object {
        const val MSG_HIDE_PANEL = 1
        /**
         * Auto-hide delay in milliseconds; the show animation lasts ANIMATION_WITH_DURATION
         * milliseconds.
         */
        const val DELAY_HIDE: Long = 6000
        const val ANIMATION_WITH_DURATION: Long = 300
    }
}
