/*
 * Shows the page background, either the booking background or the cover from the launch intent,
 * and turns it into a network-error view when the room request or the live-type request fails. It
 * subscribes to the shared store, records which request failed in failType, and the retry button
 * reissues the matching request. Loading is not drawn here; it is started or stopped by
 * dispatching LiveLoadingAction actions.
 */
package com.baidu.searchbox.live.component.list.state

import android.os.Handler
import android.view.View

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.list.LiveListState
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.view.LiveBackgroundView
import com.baidu.searchbox.live.cloudconfig.StreamMediaConfig

class ListStateComponent : UiComponent(), Subscriber<LiveListState> {
    companion object {
        /**
         * Set on ResFail; retry dispatches ReqBegin and reinitialises the stream media cloud
         * config.
         */
        const val LIST_FAIL = 1
        /**
         * Set on ReqLiveTypeFail; retry dispatches ReqLiveType only.
         */
        const val REQ_TYPE_FAIL = 2
    }

    private var store: Store<LiveListState>? = null

    private val view by lazy {
        LiveBackgroundView(context).apply {
            listener = object : LiveBackgroundView.ClickListener {
                override fun onCloseClick() {
                    store?.dispatch(LiveAction.BackAction.ForceBack)
                }

                override fun onRetryClick() {
                    if (failType == LIST_FAIL) {
                        store?.dispatch(LiveAction.CoreAction.ReqBegin)
                        StreamMediaConfig.INSTANCE.initCloudConfig()
                    } else if (failType == REQ_TYPE_FAIL) {
                        store?.dispatch(LiveAction.LiveTypeAction.ReqLiveType)
                    }
                    // Cleared before StartLoading(0), so a second tap before a new failure only
                    // restarts loading without resending a request; delay 0 means the loading view
                    // shows at once.
                    failType = 0
                    store?.dispatch(LiveAction.LiveLoadingAction.StartLoading(0))
                }
            }
        }
    }

    private var failType: Int = 0

    private val handler: Handler = Handler()

    override fun createView(): View = view

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
        // 预约直播间显示预约背景，否则显示封面
        if (store?.state?.intent?.isEnterBookRoom == true) {
            view.showBookBg()
        } else {
            // Only cover_100 is filled; if the intent, scheme data or cover is null, no cover is
            // shown.
            store?.state?.intent?.schemeData?.cover?.let {
                val bean = LiveBean.CoverBean()
                bean.cover_100 = it
                view.showCover(bean)
            }
        }
    }

    override fun subscribe(state: LiveListState) {
        when (state.action) {
            is LiveAction.FromIndexListReqBegin -> {
                // 预约直播间不显示loading
                if (store?.state?.intent?.isEnterBookRoom == true) {
                    return
                }
                // 其余情况延迟1s再显示loading
                store?.dispatch(LiveAction.LiveLoadingAction.StartLoading(1000))
            }
            is LiveAction.CoreAction.ResSuccessShow -> {
                view.hideCloseBtn()
            }
            is LiveAction.CoreAction.ResFail -> {
                // Stops loading, shows the error view and records LIST_FAIL for the retry button;
                // two specific error numbers also show a toast.
                store?.dispatch(LiveAction.LiveLoadingAction.StopLoading)
                view.showNetError()
                // 加载直播间某些特殊错误文案
                if ((state.action as LiveAction.CoreAction.ResFail).errorno == 3000040) {
                    ToastUtils.show("你当前已经在当前房间内哦")
                } else if ((state.action as LiveAction.CoreAction.ResFail).errorno == 3000041) {
                    ToastUtils.show("你当前正在其他语音房间哦")
                }
                failType = LIST_FAIL
            }
            is LiveAction.LiveTypeAction.ReqLiveTypeFail -> {
                store?.dispatch(LiveAction.LiveLoadingAction.StopLoading)
                view.showNetError()
                // Same handling as ResFail, but recorded as REQ_TYPE_FAIL so a retry re-requests
                // only the live type.
                failType = REQ_TYPE_FAIL
            }
            is LiveAction.CoreAction.Detach -> {
                // A pending failure is forgotten on detach, so a later retry click only restarts
                // loading.
                store?.dispatch(LiveAction.LiveLoadingAction.StopLoading)
                failType = 0
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        handler.removeCallbacksAndMessages(null)
    }
}
