/*
 * Drives the live-room notice banner as a UI component subscribed to the LiveState store. A notice
 * arrives in one of two ways: from the room details on a resource success, posted to a main-thread
 * handler with a 200 ms delay, or from an IM push of type 107 whose service type 450 shows it and
 * 451 hides it. Flags record whether the input method blocks showing, whether a delayed fold was
 * already scheduled, and whether an unpaid-order state closed the banner; detach resets all of
 * them. Each showView or hideView call dispatches NoticeViewShow and a PendantRefresh for position
 * THREE.
 */
package com.baidu.searchbox.live.notice

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveNoticeInfo
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.goods.GoodsAction
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.view.IPriorityPendant

import org.json.JSONObject

class LiveNoticeComponent : UiComponent(), Subscriber<LiveState> {
    /**
     * Only MSG_SHOW_NOTICE messages carrying a LiveNoticeInfo reach showNotice. hideView and
     * onDestroy remove any pending message.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_SHOW_NOTICE && msg.obj != null && msg.obj is LiveNoticeInfo) {
                showNotice(msg.obj as LiveNoticeInfo)
            }
        }
    }
    /**
     * Built on first access, from createView or any subscribe branch that touches it. The listener
     * maps an unfold click to "noticepu" and a fold click to "noticespread" click actions.
     */
    private val view by lazy {
        LiveNoticeView(context).apply {
            mWidgetProxyListener = object : LiveNoticeView.IWidgetProxyListener {
                override fun onUnFoldClick(info: LiveNoticeInfo?) {
                    store?.dispatch(LiveUbcExtAction.ClickNotice("noticepu", info))
                }

                override fun onFoldClick(info: LiveNoticeInfo?) {
                    store?.dispatch(LiveUbcExtAction.ClickNotice("noticespread", info))
                }

                // Reports the show state and refreshes the pendant on every show. The
                // content-shown action is dispatched only when the notice is unfolded.
                override fun onShow(info: LiveNoticeInfo?, isFold: Boolean) {
                    store?.dispatch(LiveAction.NoticeAction.NoticeViewShow(true, isFold))
                    store?.dispatch(LiveAction.PendantAction.PendantRefresh(IPriorityPendant.PendantPosition.THREE))
                    if (!isFold) {
                        store?.dispatch(LiveUbcExtAction.ShowNoticeContent(info))
                    }
                }
            }
        }
    }
    /**
     * Limits switchToFoldViewDelay to one call until Detach resets it.
     */
    var hasDelayFold = false
    /**
     * Set when an unpaid-order state hid the banner, so that only a banner closed that way is
     * restored.
     */
    var hasUnpaidClose = false
    var store: Store<LiveState>? = null
    /**
     * False while the input method is shown; notices then get their data but stay hidden.
     */
    var canShow = true

    override fun getViewId() = R.id.liveshow_notice_zone

    /**
     * store stays null until this runs, so dispatches made earlier are silently skipped.
     */
    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun createView(): View {
        return view
    }

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                state.liveBean?.let {
                    // The notice switch must be open and the info present and non-empty; any other
                    // case hides the banner.
                    if (it.isLiveNoticeOpen() && it.liveRoomDetailInfo?.liveNoticeInfo != null) {
                        val liveNoticeInfo = it.liveRoomDetailInfo.liveNoticeInfo
                        if (!liveNoticeInfo.isContentEmpty()) {
                            val noticeMessage = Message()
                            noticeMessage.what = MSG_SHOW_NOTICE
                            noticeMessage.obj = it.liveRoomDetailInfo.liveNoticeInfo
                            // If hideView runs within these 200 ms, removeMessages cancels this
                            // show.
                            mHandler.sendMessageDelayed(noticeMessage, LiveNoticeComponent.LIVE_NOTICE_DISPLAY)
                        } else {
                            hideView()
                        }
                    } else {
                        hideView()
                    }
                }
            }
            is LiveAction.ThreePendantHide -> {
                // Only when the third pendant position becomes visible, and the notice is showing,
                // does it schedule the fold.
                if (!action.isHide) {
                    if (view.isShowIng && !hasDelayFold) {
                        view.switchToFoldViewDelay(5)
                        hasDelayFold = true
                    }
                }
            }
            is LiveAction.IMAction.IMPushServer -> {
                // Pushes fetched as the first message batch are ignored.
                if (action.actionType is LiveAction.IMAction.FetchFirstMessage) return
                action.data.forEach {
                    // The else branch returns from subscribe itself, not just the lambda. A null
                    // item, a non-107 type or missing data therefore skips every later item in the
                    // batch.
                    if (it != null && it.type == 107.toString() && it.data != null) {
                        // only service types 450 and 451 are handled; any other stops processing
                        if (it.data.serviceType != 450 && it.data.serviceType != 451) return
                        // An empty payload skips only this item, and the loop continues.
                        if (!TextUtils.isEmpty(it.data.taskServiceInfo)) {
                            when (it.data.serviceType) {
                                450 -> {
                                    val liveNoticeInfo = LiveNoticeInfo()
                                    // JSONObject throws JSONException when the payload is not a
                                    // JSON object.
                                    liveNoticeInfo.loadFromJSON(JSONObject(it.data.taskServiceInfo))
                                    if (!liveNoticeInfo.isContentEmpty()) {
                                        // When canShow is false, the data and unfolded state are
                                        // still applied, so showing later displays the newest
                                        // notice.
                                        if (canShow) {
                                            view.setData(liveNoticeInfo)
                                            view.switchToUnFoldView(true)
                                            showView()
                                        } else {
                                            view.setData(liveNoticeInfo)
                                            view.switchToUnFoldView(true)
                                        }
                                    } else {
                                        hideView()
                                    }
                                }
                                451 -> {
                                    hideView()
                                }
                            }
                        }
                    } else {
                        return
                    }
                }
            }
            is LiveAction.InputAction.OnInputMethodShow -> {
                // INVISIBLE keeps the banner's layout space. isShowIng stays true, which lets
                // OnInputMethodHide bring it back through showView.
                canShow = false
                if (view.isShowIng) {
                    view.visibility = View.INVISIBLE
                }
            }
            is LiveAction.InputAction.OnInputMethodHide -> {
                canShow = true
                if (view.isShowIng) {
                    showView()
                }
            }
            is LiveAction.CoreAction.Detach -> {
                // Hiding first also cancels any delayed show before the view is released and the
                // flags are reset.
                hideView()
                canShow = true
                view.release()
                hasDelayFold = false
                hasUnpaidClose = false
            }
            is GoodsAction.NotifyUnpaidOrderState -> {
                // In HFull, status 1 hides a visible banner and records it, and status 0 restores
                // it when allowed. Outside HFull, any status restores a banner closed this way.
                // Restoring sets visibility directly, so isShowIng stays false and no
                // NoticeViewShow is dispatched.
                if (state.screen == Screen.HFull) {
                    if (action.status == 1 && view.visibility == View.VISIBLE) {
                        hasUnpaidClose = true
                        hideView()
                    } else if (hasUnpaidClose && canShow) {
                        if (action.status == 0) {
                            hasUnpaidClose = false
                            view.visibility = View.VISIBLE
                        }
                    }
                } else if (hasUnpaidClose && canShow) {
                    hasUnpaidClose = false
                    view.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Always loads the data in the unfolded state but makes it visible only when canShow is true.
     * Afterwards it styles the background from the store's current liveBean.
     */
    private fun showNotice(liveNoticeInfo: LiveNoticeInfo) {
        if (canShow) {
            view.setData(liveNoticeInfo)
            view.switchToUnFoldView(false)
            showView()
        } else {
            view.setData(liveNoticeInfo)
            view.switchToUnFoldView(false)
        }
        view.setLiveDateStyleBg(store?.state?.liveBean)
    }

    private fun showView() {
        view.visibility = View.VISIBLE
        view.isShowIng = true
        store?.dispatch(LiveAction.NoticeAction.NoticeViewShow(true, view.isFold))
        store?.dispatch(LiveAction.PendantAction.PendantRefresh(IPriorityPendant.PendantPosition.THREE))
    }

    /**
     * Besides hiding, this cancels a pending delayed show, so a notice queued on resource success
     * cannot appear after it.
     */
    private fun hideView() {
        view.visibility = View.GONE
        view.isShowIng = false
        store?.dispatch(LiveAction.NoticeAction.NoticeViewShow(false, view.isFold))
        store?.dispatch(LiveAction.PendantAction.PendantRefresh(IPriorityPendant.PendantPosition.THREE))

        mHandler.removeMessages(MSG_SHOW_NOTICE)
    }

    /**
     * Unsubscribes first so that no further state reaches a released view, then drops the queued
     * show.
     */
    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        view.release()
        mHandler.removeMessages(MSG_SHOW_NOTICE)
    }

    companion object {
        const val MSG_SHOW_NOTICE = 1
        /**
         * Delay, in milliseconds, between a resource success and showing its notice.
         */
        private const val LIVE_NOTICE_DISPLAY = 200L
    }
}
