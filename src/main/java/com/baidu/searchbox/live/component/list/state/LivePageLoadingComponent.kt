/*
 * Shows and hides the loading spinner in response to store actions: StartLoading and StopLoading
 * requests, player start, buffering, first frame, end and error. After the first frame,
 * firstDisplayShowed blocks later StartLoading requests, while buffering still toggles the
 * spinner. Player start posts the spinner one second later on a main-looper handler, and first
 * display, end or error cancels that post. Detach and onDestroy both run release, which resets
 * everything for the next room.
 */
package com.baidu.searchbox.live.component.list.state

import android.os.Handler
import android.os.Looper
import android.view.View

import com.baidu.live.arch.ServiceManager
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.component.service.LivePageLoadingService
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.list.LiveListState
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.widget.LivePageLoadingView

class LivePageLoadingComponent : UiComponent(), Subscriber<LiveListState> {

    private var store: Store<LiveListState>? = null

    private val view: LivePageLoadingView by lazy {
        LivePageLoadingView(context).apply {
            id = R.id.liveshow_cmp_live_loading
        }
    }

    private val mHandler: Handler = Handler(Looper.getMainLooper())
    private var firstDisplayShowed: Boolean = false // 首屏渲染展示后，不在展示loading

    override fun createView(): View = view

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)

        ServiceManager.registerService(LivePageLoadingService::class.java, object : LivePageLoadingService {
            override fun isLoadingVisible(): Boolean = view.visibility == View.VISIBLE
        })
    }

    override fun subscribe(state: LiveListState) {
        when (state.action) {
            is LiveAction.LiveLoadingAction.StartLoading -> {
                if (firstDisplayShowed) {
                    return
                }

                // A positive delay, such as 1000 from a list request, goes to showLoadingDelay; 0
                // or less, as in a retry's StartLoading(0), shows immediately.
                if ((state.action as LiveAction.LiveLoadingAction.StartLoading).delay > 0) {
                    view.showLoadingDelay((state.action as LiveAction.LiveLoadingAction.StartLoading).delay)
                } else {
                    view.showLoading()
                }
            }
            is LiveAction.LiveLoadingAction.StopLoading -> {
                view.hideLoading()
            }
            is LiveAction.PlayerAction.Start -> {
                // 1s后显示Loading
                mHandler.removeCallbacks(showRunnable)
                // Removing first keeps at most one pending show, so a repeated Start restarts the
                // one-second wait.
                mHandler.postDelayed(showRunnable, 1000)
            }
            is LiveAction.PlayerAction.FirstDisplay -> {
                firstDisplayShowed = true
                mHandler.removeCallbacks(showRunnable)
                view.hideLoading()
            }
            is LiveAction.UbcAction.EndVideoFirstFrame -> {
                firstDisplayShowed = true
                view.hideLoading()
            }
            is LiveAction.PlayerAction.BufferStart -> {
                // Buffering ignores firstDisplayShowed, so stalls after the first frame still show
                // the spinner.
                view.showLoading()
            }
            is LiveAction.PlayerAction.BufferEnd -> {
                view.hideLoading()
            }
            is LiveAction.PlayerAction.OnEnd -> {
                mHandler.removeCallbacks(showRunnable)
                view.hideLoading()
            }
            is LiveAction.PlayerAction.OnError -> {
                mHandler.removeCallbacks(showRunnable)
                view.hideLoading()
            }
            is LiveAction.CoreAction.Detach -> {
                release()
            }
        }
    }

    override fun onDestroy() {
        release()
        store?.unsubscribe(this)
        ServiceManager.unregisterService(LivePageLoadingService::class.java)
    }

    private fun release() {
        mHandler.removeCallbacksAndMessages(null)
        view.hideLoading()
        // Reset so that StartLoading is honoured again after a detach.
        firstDisplayShowed = false
    }

    /**
     * One shared instance, because removeCallbacks matches the exact Runnable that was posted.
     */
    private val showRunnable: Runnable by lazy {
        Runnable {
            view.showLoading()
        }
    }

}
