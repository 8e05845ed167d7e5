/*
 * Shows sliding shopping tips in a live room, driven by server IM pushes, and tells the rest of
 * the room when a tip appears or goes away. The component subscribes to the store in onCreate and
 * registers a LiveShoppingTipService built on the same lazily created view. In subscribe it
 * filters pushed messages, parses the taskServiceInfo JSON of the last matching one and passes
 * icon and text to setTipInfo. A canShowTips flag blocks new tips and is toggled by panel,
 * consult, fan-base card and explicit show/hide actions. Playback status and isReplaying also
 * suppress tips, and visibility changes go back out through the store carrying the view height.
 */
package com.baidu.searchbox.live.component

import android.content.Context
import android.text.TextUtils
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.service.LiveShoppingTipService
import com.baidu.searchbox.live.view.ShoppingTipsView
import org.json.JSONException
import org.json.JSONObject

open class ShoppingTipsComponentNew : UiComponent(), Subscriber<LiveState> {

    var store: Store<LiveState>? = null

    /**
     * True between a replay click and a back-to-live action, and reset on attach, detach and
     * destroy; any IM push that arrives while it is set is ignored.
     */
    var isReplaying: Boolean = false

    /**
     * Built on first access, so the service registered in injectService and the view returned by
     * createView are one instance.
     */
    private val view: NewShoppingTipsView by lazy {
        NewShoppingTipsView(context)
    }

    /**
     * Blocks only new tips; the branches that clear it also stop any running animation and
     * dispatch a hide notice.
     */
    private var canShowTips = true

    override fun onCreate() {
        super.onCreate()
        // After subscribing, subscribe runs for every later state; onDestroy undoes this.
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun injectService() {
        manager.registerService(LiveShoppingTipService::class.java, LiveShoppingTipService(view))
    }

    override fun createView(): NewShoppingTipsView = view

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.IMAction.IMPushServer -> {
                val bean: LiveBean? = state.liveBean
                // Playback rooms, replay mode and the first-message history fetch never trigger a
                // tip.
                if (bean?.isPlaybackStatus == true
                        || isReplaying
                        || action.actionType is LiveAction.IMAction.FetchFirstMessage) {
                    return
                }

                // Only messages accepted by isShoppingTipsMsg count, and from a batch of several
                // only the last one is shown.
                val lastMsg = action.data.filter { isShoppingTipsMsg(it) }
                if (lastMsg.isEmpty()) {
                    return
                }

                if (!canShowTips) {
                    return
                }

                // Null data or null taskServiceInfo drops the message silently; malformed JSON is
                // caught below and only printed.
                lastMsg.last().data?.let { data ->
                    data.taskServiceInfo?.let {
                        try {
                            val jsonObject = JSONObject(it)

                            if (data.serviceType == 705) { // 竞拍
                                // Status defaults to 0 when absent, so an auction push without
                                // status 1, 2 or 3 shows nothing and dispatches no dialog action.
                                if (jsonObject.optInt("status", 0) == 1
                                        || jsonObject.optInt("status", 0) == 2
                                        || jsonObject.optInt("status", 0) == 3
                                ) {
                                    val icon = jsonObject.optString("left_icon")
                                    val text = jsonObject.optString("text")
                                    setTipInfo(icon, text)
                                    // The raw JSON string, not the parsed object, goes out with
                                    // the dialog action.
                                    store?.dispatch(LiveAction.IMAction.ShowAuctionDialog(it))
                                }
                            } else if (data.serviceType == 701) {
                                val icon = jsonObject.optString("left_icon")
                                val text = jsonObject.optString("text")
                                setTipInfo(icon, text)
                            } else if (!TextUtils.isEmpty(jsonObject.optString("content"))
                                    && !TextUtils.isEmpty(jsonObject.optString("room_id"))) {
                                val content = jsonObject.optString("content")
                                setTipInfo(null, content)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            is LiveAction.LiveAskAnswerPageAction.QuestionReplayClick,
            is LiveAction.GoodsCardSection.ClickReplay -> {
                this.isReplaying = true
            }
            is LiveAction.LiveAskAnswerPageAction.QuestionBackToLiveClick,
            is LiveAction.GoodsCardSection.BackToLive -> {
                this.isReplaying = false
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                // Each place that stops the animation also dispatches a hide, so the store's last
                // notice matches the view.
                view.releaseAnimator()
                setTipsViewVisible(true)
            }
            is LiveAction.CoreAction.Attach,
            is LiveAction.CoreAction.Detach -> {
                // Attach and detach put every flag back to its default, so no tip state carries
                // across them.
                view.releaseAnimator()
                setTipsViewVisible(true)
                canShowTips = true
                isReplaying = false
            }

            is LiveAction.GoodsCardSection.ShowSectionPanelDone -> {
                // While the goods panel is shown, tips are blocked and any running one is stopped;
                // closing it lets tips show again.
                canShowTips = !action.isShow
                if (!canShowTips) {
                    view.releaseAnimator()
                    setTipsViewVisible(true)
                }
            }
            is LiveAction.AskAnswerSection.ShowSectionPanelDone -> {
                canShowTips = !action.isShow
                if (!canShowTips) {
                    view.releaseAnimator()
                    setTipsViewVisible(true)
                }
            }
            is LiveAction.ConsultTipHide -> {
                canShowTips = true
                if (!canShowTips) {
                    view.releaseAnimator()
                    setTipsViewVisible(true)
                }
            }
            is LiveAction.ConsultTipShow -> {
                canShowTips = false
                if (!canShowTips) {
                    view.releaseAnimator()
                    setTipsViewVisible(true)
                }
            }
            is LiveAction.ShoppingTipAction.HideShoppingTip -> {
                canShowTips = false
                view.releaseAnimator()
                setTipsViewVisible(true)
            }
            is LiveAction.ShoppingTipAction.ShowShoppingTip -> {
                canShowTips = true
            }
            is LiveAction.FanBaseInviteCardAction.FanBaseInviteCardShow -> {
                canShowTips = false
                view.releaseAnimator()
                setTipsViewVisible(true)
            }
            is LiveAction.FanBaseInviteCardAction.FanBaseInviteCardHide -> {
                canShowTips = true
            }
        }
    }

    private fun setTipInfo(icon: String?, content: String) {
        // Maps the animation lifecycle to store notices: start dispatches ShoppingTipShow and end
        // dispatches ShoppingTipHide.
        view.executeSlip(object : ShoppingTipsView.AnimListener {
            override fun onAnimStart() {
                setTipsViewVisible(false)
            }

            override fun onAnimEnd() {
                setTipsViewVisible(true)
            }
        }, icon, content)
    }

    /**
     * The parameter is inverted: true dispatches ShoppingTipHide and false dispatches
     * ShoppingTipShow, both carrying the view's current height.
     */
    private fun setTipsViewVisible(hide: Boolean) {
        if (hide) {
            store?.dispatch(LiveAction.ShoppingTipHide(view.height))
        } else {
            store?.dispatch(LiveAction.ShoppingTipShow(view.height))
        }
    }

    private fun isShoppingTipsMsg(bean: LiveMessageBean): Boolean {
        // A message qualifies only when its type string equals "107", its data is non-null and its
        // service type is 102, 705 or 701; for example, type "107" with service type 701 passes,
        // but 703 does not.
        return TextUtils.equals(107.toString(), bean.type)
                && bean.data != null
                && (bean.data.serviceType == 102 || bean.data.serviceType == 705 || bean.data.serviceType == 701)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        // The view is torn down after unsubscribing, so no further action can drive it.
        view.onDestroy()
        isReplaying = false
    }

    /**
     * Keeps ShoppingTipsView's behaviour and only swaps the layout resource.
     */
    class NewShoppingTipsView(context: Context) : ShoppingTipsView(context) {
        override fun getLayoutId(): Int {
            return R.layout.liveshow_shopping_tips_layout_new
        }
    }
}
