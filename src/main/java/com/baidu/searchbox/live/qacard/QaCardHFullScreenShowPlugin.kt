/*
 * Shows a right-side panel listing Q&A cards while the live room is in horizontal full screen and
 * in playback status. The plugin subscribes to the store in onCreate and reacts to three actions.
 * A core resource success picks a card (the scheme's ask id match, else the first) and shows the
 * panel with a five-second auto-hide. ShowSectionPanel shows it for a given card, and an
 * orientation change away from HFull hides it. The panel reports detail clicks and selection
 * changes back through IOnItemClickDelegate, which dispatches actions and updates cardInfoBean;
 * dismissal clears the pending hide message.
 */
package com.baidu.searchbox.live.qacard

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.arch.frame.Subscription
import com.baidu.searchbox.live.data.bean.LiveQaCardInfoBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.qacard.view.QaCardVerticalView
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.view.recycleview.adapter.BaseViewHolder
import com.baidu.searchbox.live.view.recycleview.adapter.listener.OnItemClickListener

/**
 * 横屏卡片控制器
 */
class QaCardHFullScreenShowPlugin : AbsPlugin(), Subscriber<LiveState> {

    companion object {
        /**
         * Handler message code that triggers hide().
         */
        const val MSG_HIDE_PANEL = 1
        /**
         * Auto-hide delay in milliseconds: 5 * 1000 = 5000, so five seconds.
         */
        const val DELAY_HIDE: Long = 5 * 1000
    }

    /**
     * Assigned in onCreate; until then every store?.dispatch call is skipped.
     */
    var store: Store<LiveState>? = null
    /**
     * Cancelled in onDestroy so the plugin stops receiving state.
     */
    private var unSubscription: Subscription? = null

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore<LiveState>()
        unSubscription = store?.subscribe(this)
    }

    /**
     * Currently selected card, shared by subscribe, the panel delegate callbacks, the dismiss
     * listener and the log events.
     */
    var cardInfoBean: LiveQaCardInfoBean? = null

    override fun subscribe(state: LiveState) {
        val action = state.action
        if (action is LiveAction.CoreAction.ResSuccess) {
            // Only acts when liveBean status equals 3 and the answer section is open.
            if (state.liveBean?.status == 3 && state.liveBean?.isAnswerSectionOpen == true) {
                val qaList = state.liveBean?.liveQaCardInfoBeans
                if (qaList != null && qaList.size > 0) {
                    if (state.liveBean?.isSchemeHasAskId == true) {
                        val askId = state.liveBean?.schemeModel?.askId
                        // find returns the first card whose non-null id equals the scheme ask id,
                        // or null; a null id never matches.
                        cardInfoBean = qaList.find { it.id != null && it.id == askId }
                        if (cardInfoBean != null) {
                            // Announces the preselected card to other subscribers before the panel
                            // is shown.
                            store?.dispatch(LiveAction.AskAnswerSection.ClickSectionItem(cardInfoBean!!))
                        }
                    }
                    if (cardInfoBean == null) {
                        // Fallback: with no matching ask id, the first card in the list becomes
                        // the selection.
                        cardInfoBean = qaList[0]
                    }

                    showQaContent(qaList, cardInfoBean)
                    // Posted even if showQaContent returned early; hide() then does nothing
                    // because the panel is not showing.
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_PANEL, DELAY_HIDE)
                }
            }
        } else if (action is LiveAction.AskAnswerSection.ShowSectionPanel) {
            cardInfoBean = action.cardInfoBean
            val qaList = state.liveBean?.liveQaCardInfoBeans
            // A null list leaves the panel hidden.
            showQaContent(qaList, cardInfoBean)
        } else if (action is LiveAction.Orientation) {
            val screen = state.screen
            if (screen != Screen.HFull) {
                // Dismissing here happens outside HFull, so the dismiss listener skips
                // HideSectionPanel.
                hide()
            }
        }
    }


    /**
     * 显示卡片内容
     */
    private fun showQaContent(qaList: List<LiveQaCardInfoBean>?, cardInfo: LiveQaCardInfoBean?) {
        // Preconditions: horizontal full screen and playback status; otherwise nothing is shown.
        if (store?.state?.screen != Screen.HFull) return

        // 非回放状态不显示
        if (store?.state?.liveBean?.isPlaybackStatus != true) {
            return
        }
        qaList?.let {
            // 如果已经显示，则不再重新显示
            if (popWindow.isShowing) {
                return
            }
            popWindow.show(qaList, cardInfo)
            store?.dispatch(LiveUbcExtAction.ShowAskAnswerSection(status = 1, value = "QA_viedo", cardInfoBean = cardInfoBean))
        }
    }

    /**
     * Bound to the main looper so hide() runs on the UI thread; unknown message codes are ignored.
     */
    internal val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_HIDE_PANEL -> {
                    hide()
                }
                else -> {
                }
            }
        }
    }

    internal fun hide() {
        if (popWindow.isShowing) {
            popWindow.dismiss()
        }
    }

    /**
     * Created on first access.
     */
    private val popWindow by lazy {
        val popWindow = QaCardPopWindow(
            context,
            object : IOnItemClickDelegate {
                override fun onGoDetailClick(cardInfo: LiveQaCardInfoBean?) {
                    cardInfo?.let {
                        val jumpUrl = cardInfo.jumpUrl
                        if (jumpUrl != null) {
                            // Opens the card's jump URL in a web view; cards without one only log
                            // the click.
                            store?.dispatch(LiveAction.CommonWebAction("", 1, jumpUrl, true, true))
                        }
                    }
                    // Logged even when cardInfo is null, and it reports the stored selection
                    // rather than the clicked card.
                    store?.dispatch(LiveUbcExtAction.ClickAskAnswerSection(status = 1, value = "answer", cardInfoBean = cardInfoBean))
                }

                override fun onChangedSelection(cardInfo: LiveQaCardInfoBean?) {
                    cardInfo?.let {
                        store?.dispatch(LiveAction.AskAnswerSection.ClickSectionItem(cardInfo))
                    }
                    // Updated even when cardInfo is null.
                    cardInfoBean = cardInfo
                }
            }
        )


        popWindow.setOnDismissListener(PopupWindow.OnDismissListener {
            val screen = store?.state?.screen
            if (screen == Screen.HFull) {
                // Tells other subscribers the panel closed while still in HFull.
                store?.dispatch(LiveAction.AskAnswerSection.HideSectionPanel(cardInfoBean))
            }
            // Drops any pending auto-hide so a stale timer cannot dismiss a panel shown again
            // later.
            mHandler.removeMessages(MSG_HIDE_PANEL)
        })
        popWindow
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears the timer, then dismisses and unsubscribes.
        mHandler.removeMessages(MSG_HIDE_PANEL)
        hide()
        unSubscription?.cancel()
    }


    /**
     * A popup 308dp wide and full height that slides in at the right edge.
     */
    class QaCardPopWindow(val context: Context, var onItemClick: IOnItemClickDelegate?) : PopupWindow(context) {

        private val qaCardListViewContainer by lazy {
            val listView = QaCardVerticalView(context)
            // If the view has no adapter, neither click listener is attached.
            listView.mAdapter?.setOnItemClickListener(object : OnItemClickListener<LiveQaCardInfoBean> {
                override fun onBtnClick(mLiveQaCardInfoBean: LiveQaCardInfoBean) {
                    onItemClick?.onGoDetailClick(mLiveQaCardInfoBean)
                }

                override fun onItemClick(view: View, holder: BaseViewHolder<*>, i: Int) {
                    // Resolves the tapped position to its card, highlights it, then reports it to
                    // the delegate.
                    val model = listView.mAdapter?.getModel(i)
                    listView.onChangeItemSelected(model)
                    onItemClick?.onChangedSelection(model)
                }
            })
            listView
        }

        init {
            isTouchable = true
            isFocusable = true
            setWidth(LiveUIUtils.dp2px(308f))
            height = ViewGroup.LayoutParams.MATCH_PARENT
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            animationStyle = R.style.liverecord_layer_right_anim
            contentView = qaCardListViewContainer
        }

        private fun getDecorView(): View? {
            // Only an Activity context yields a decor view; otherwise show() sets data but never
            // displays.
            return (context as? Activity)?.window?.decorView
        }

        fun show(qaList: List<LiveQaCardInfoBean>, selectedCardInfoBean: LiveQaCardInfoBean?) {
            selectedCardInfoBean?.let {
                // Selection is applied before the list data is set.
                qaCardListViewContainer.onChangeItemSelected(it)
            }
            qaCardListViewContainer.setData(qaList)
            qaCardListViewContainer?.visibility = View.VISIBLE
            val decorView = getDecorView()
            if (decorView != null) {
                isTouchable = true
                isFocusable = true
                // Gravity.END anchors the panel to the end edge of the window.
                showAtLocation(decorView, Gravity.END, 0, 0)
            }
        }

        override fun dismiss() {
            super.dismiss()
            // Hides the list after dismissal; show() makes it visible again.
            qaCardListViewContainer?.visibility = View.GONE
        }

    }

    /**
     * Callbacks from the panel back to the plugin.
     */
    interface IOnItemClickDelegate {
        fun onGoDetailClick(cardInfo: LiveQaCardInfoBean?)

        fun onChangedSelection(cardInfo: LiveQaCardInfoBean?)
    }

}
