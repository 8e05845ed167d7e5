/*
 * Shows a floating ask/answer bubble over the live room and hides it, driven by state changes from
 * the shared store. The component subscribes in onCreate and unsubscribes in onDestroy. In
 * between, subscribe inspects each state's action. IM pushes and answer-list results can show a
 * question's content in the bubble, while close, detach and overlay events dismiss or hide it. Two
 * flags record whether a notice or a three-pendant overlay is visible, and while either is set no
 * new bubble is shown.
 */
package com.baidu.searchbox.live.qa

import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.qa.view.LiveAskAnswerBubbleView
import org.json.JSONObject

class LiveAskAnswerBubbleComponent : UiComponent(), Subscriber<LiveState> {

    /**
     * Set by notice and pendant events and reset when the live closes. While either flag is true,
     * incoming questions are not shown.
     */
    private var isNoticeShow:Boolean = false
    private var isThreePendantShow:Boolean = false

    /**
     * Null until onCreate runs, so every dispatch uses a safe call and does nothing before then.
     */
    var store: Store<LiveState>? = null

    private val onClickListener = object : LiveAskAnswerBubbleView.OnClickListener{
        // A tap on the bubble asks the store to open the ask/answer page for that question id.
        override fun onRootClick(questionId: String) {
          store?.dispatch(LiveAction.LiveAskAnswerPageAction.RequestShowAskAnswerPage(questionId))
        }
    }

    /**
     * Built lazily on first access, with the click listener attached once at creation.
     */
    private val view: LiveAskAnswerBubbleView by lazy {
        LiveAskAnswerBubbleView(context).apply {
            listener = onClickListener
        }
    }

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore<LiveState>()
        // The store must be fetched before subscribing, otherwise the safe call would register
        // nothing.
        store?.subscribe(this)

    }

    override fun createView(): View? {
        return view
    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        view.apply {
            // The store is handed to the view on every state, so the view always holds the same
            // instance as the component.
            this.store = this@LiveAskAnswerBubbleComponent.store
        }
        when(action){
            is LiveAction.IMAction.IMPushServer -> {
                val liveBean = state.liveBean ?: return
                if (liveBean.isLiveShopGoodWhiteList) {
                    return
                }
                // Pushes tagged FetchFirstMessage are ignored. Only other push types drive the
                // bubble.
                if (action.actionType is LiveAction.IMAction.FetchFirstMessage) return
                val askMessages = action.data.filter { msg ->
                    isAskAnswerMsg(msg)
                }
                askMessages.forEach forEach@ { msg: LiveMessageBean ->
                    if (TextUtils.isEmpty(msg.data.taskServiceInfo)) return@forEach
                    // The try sits inside the loop, so a malformed JSON payload only skips that
                    // one message.
                    try {
                        val imInfoObj = JSONObject(msg.data.taskServiceInfo)
                        // optInt returns 0 when status is missing, so neither branch below runs.
                        val status: Int = imInfoObj.optInt("status")
                        val contend: String = imInfoObj.optString("content")
                        if (TextUtils.isEmpty(contend)) return@forEach
                        // status 1 shows the bubble, status 2 dismisses it
                        if (status == 1) {
                            if (!isNoticeShow && !isThreePendantShow) {
                                view.postDelayed({
                                    // optString yields an empty string if ask_id is absent. The
                                    // bubble is entered 200 ms later.
                                    view.executeInto(contend, imInfoObj.optString("ask_id"))
                                }, 200)
                            }
                        } else if (status == 2) {
                            // The exit animation is posted, but visibility drops to GONE
                            // immediately.
                            view.post {
                                view.executeOuter()
                            }
                            view.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        if (LiveSdkRuntime.isDebug) {
                            e.printStackTrace()
                        }
                    }

                }
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                view.executeOuter()
                view.visibility = View.GONE
                // Both flags reset so the next session starts without overlays blocking the
                // bubble.
                isThreePendantShow = false
                isNoticeShow = false
            }
            is LiveAction.CoreAction.Detach -> {
                view.executeOuter()
                view.visibility = View.GONE
            }
            is LiveAction.LiveAskAnswerPageAction.CloseAskAnswer -> {
                view.executeOuter()
                view.visibility = View.GONE
            }
            is LiveAskAnswerAction.AskAnswerListResultSuccess -> {
                val liveBean = state.liveBean ?: return
                val liveAskAnswerListModel = action.liveAskAnswerListModel
                // The comparison with true treats a null result as closed.
                if (state.isAskAnswerOpen() == true) {
                    if (liveBean.isInLive) {
                        if (liveAskAnswerListModel.answeringList.size > 0) {
                            store?.dispatch(LiveAction.QueryAskAction.ShowQueryGuide)

                            // Any answering entry shows the guide, but only the first entry with
                            // status 1 fills the bubble. For example, for [status 2, status 1] the
                            // second entry's content is shown.
                            val answeringList = liveAskAnswerListModel.answeringList.filterNotNull()
                                    .filter {
                                        it.status == 1
                                    }
                            if (answeringList.isNotEmpty()){
                                val info = answeringList.get(0)
                                if(null != info){
                                    val content: String? = info.content
                                    if (content != null && !isNoticeShow && !isThreePendantShow) {

                                        view.postDelayed({ view.executeInto(content, "${info.askId}") }, 200)
                                    }
                                }
                            }
                        } else if (liveAskAnswerListModel.unAnsweredList.size > 0 || liveAskAnswerListModel.answeredList.size > 0) {
                            store?.dispatch(LiveAction.QueryAskAction.ShowQueryGuide)
                        }
                    }
                }
            }
            is LiveAction.InputAction.OnInputMethodShow -> {
                view.setGone()
            }
            is LiveAction.InputAction.OnInputMethodHide -> {
                view.showBubbleView()
            }
            is LiveAction.NoticeAction.NoticeViewShow -> {
                isNoticeShow = action.isShow
                // The bubble reappears only once neither overlay is visible.
                if (isNoticeShow || isThreePendantShow) {
                    view.setGone()
                } else {
                    view.showBubbleView()
                }
            }
            is LiveAction.ThreePendantHide -> {
                // The event reports hiding, so the flag is its inverse.
                isThreePendantShow = !action.isHide
                if (isNoticeShow || isThreePendantShow) {
                    view.setGone()
                } else {
                    view.showBubbleView()
                }
            }
        }
    }

    // Ask/answer messages are IM messages of type 107 with service type 421
    private fun isAskAnswerMsg(it: LiveMessageBean): Boolean {
        // A null type makes TextUtils.equals return false, and data is checked for null before
        // serviceType is read.
        return TextUtils.equals(107.toString(), it.type) && it.data != null && it.data.serviceType == 421
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        // The view is released after unsubscribing, so no later state reaches it.
        view.onDestroy()
    }
}
