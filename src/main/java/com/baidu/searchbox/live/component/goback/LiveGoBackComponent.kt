/*
 * Shows a floating go-back tip for an earlier live room, driven by store actions. Add actions push
 * a room entry onto the shared backStack. A later ResSuccess or non-fullscreen orientation change
 * shows the top entry while a CountDownTimer counts countDown down. The label collapses at 55
 * seconds left, and at zero the tip hides and the stack is cleared. A click dispatches a jump to
 * the top room, pops it and resets the countdown to 60.
 */
package com.baidu.searchbox.live.component.goback

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.PopSchemeAction
import com.baidu.searchbox.live.frame.Screen
import java.util.Stack

class LiveGoBackComponent : UiComponent(), Subscriber<LiveState> {

    override fun createView(): View {
        return goBackTipRoot
    }

    var store: Store<LiveState>? = null

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                try {
                    if (backStack.empty()) {
                        hideTips()
                    } else {
                        showTips(backStack.peek())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            is LiveGoBackAction.LiveAddGoBackAction -> {
                add2BackStack(action.data)
            }
            is PopSchemeAction.LiveAddGoBackAction -> {
                add2BackStack(action.data)
            }
            is LiveAction.CoreAction.Detach -> {
                // Detach only stops the timer, keeping the stack and the remaining countDown for a
                // later showTips to resume from.
                timer?.let { timer ->
                    timer.cancel()
                }
                timer = null
            }
            is LiveAction.Orientation -> {
                // In HFull the tip is hidden without clearing the stack; in other screens showTips
                // restarts the timer from the remaining countDown.
                if (state.screen is Screen.HFull) {
                    goBackTipRoot.visibility = View.GONE
                } else {
                    try {
                        if (backStack.empty()) {
                            hideTips()
                        } else {
                            showTips(backStack.peek())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Returns early when the current room reports go-back closed. A null item records the current
     * room from store state, taking the FLV URL and falling back to RTMP when it is empty.
     */
    private fun add2BackStack(item: LiveGoBackBean?) {
        val liveBean = store?.state?.liveBean
        if (liveBean != null) {
            if (!liveBean.isGoBackOpen()) return
        }
        if (item != null) {
            backStack.push(item)
        } else {
            val bean = LiveGoBackBean()
            bean.userRoomId = liveBean?.roomId.toString()
            bean.userAvatar = liveBean?.anchorUserInfo?.portraitInfo?.image33.toString()
            bean.userScheme = store?.state?.intent?.scheme.toString()
            bean.userBgUrl = liveBean?.liveFavoriteInfo?.img.toString()
            bean.userPlayUrl = if (TextUtils.isEmpty(liveBean?.liveStreamBean?.defaultStream?.flvUrl))
                liveBean?.liveStreamBean?.defaultStream?.rtmpUrl.toString()
            else liveBean?.liveStreamBean?.defaultStream?.flvUrl.toString()
            backStack.push(bean)
        }
        timer?.cancel()
        // Each new entry restarts the full 60-second window for the next showTips.
        countDown = 60
    }

    private fun showTips(liveGoBackBean: LiveGoBackBean) {
        goBackTipRoot.visibility = View.VISIBLE
        // When resuming with 55 or fewer seconds left, the label is hidden at once instead of
        // animated; countDown 40 gives a 40000 ms timer with no label.
        if (countDown <= 55) {
            goBackTipRoot.setTextGone()
        } else {
            goBackTipRoot.setTextGone(false)
        }
        goBackTipRoot.setData(liveGoBackBean)
        //开启计时器
        timer?.cancel()
        timer = object : CountDownTimer(countDown * 1000, 1000) {
            override fun onFinish() {
                hideTips();
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division of the remaining milliseconds, so 55999 ms gives 55 and
                // triggers the collapse once.
                countDown = millisUntilFinished / 1000
                if (countDown == 55L) {
                    goBackTipRoot.setTextGone(true)
                }
            }
        }
        timer?.start()
        try {
            if (!backStack.isEmpty()) {
                store?.dispatch(LiveGoBackAction.ShowGoBackTip(GO_BACK_TIP_OPEN_STATUS, backStack.peek().userRoomId))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Clearing here means expiry or an empty-stack ResSuccess drops every saved room.
     */
    private fun hideTips() {
        goBackTipRoot.visibility = View.GONE
        backStack.clear()
    }

    private val goBackTipRoot: LiveGoBackView by lazy {
        LiveGoBackView(context).apply {
            this.mListener = object : LiveGoBackView.ClickListener {
                override fun onViewClick() {
                    if (backStack.empty()) return
                    // Sends status "1" while at least 55 seconds remain, otherwise "2", then jumps
                    // using the top entry before popping it.
                    store?.dispatch(LiveGoBackAction.ClickGoBackTip(if (countDown >= 55) GO_BACK_TIP_OPEN_STATUS else GO_BACK_TIP_CLOSE_STATUS, backStack.peek().userRoomId))
                    store?.dispatch(LiveAction.ClickJumpNewLiveRoom(backStack.peek().userRoomId,
                            backStack.peek().userBgUrl, backStack.peek().userScheme, "", System.currentTimeMillis(),
                            "", backStack.peek().userPlayUrl))
                    backStack.pop()
                    timer?.cancel()
                    countDown = 60
                }

            }
        }
    }

    var timer: CountDownTimer? = null

    override fun onDestroy() {
        timer?.let { timer ->
            timer.cancel()
        }
        timer = null
        backStack.clear()
        store?.unsubscribe(this)
        super.onDestroy()
    }

    companion object {
        /**
         * Companion fields outlive one component and are shared by every instance; onDestroy
         * clears the stack but leaves countDown.
         */
        var backStack: Stack<LiveGoBackBean> = Stack()//存储返回进入的直播间

        @Volatile
        var countDown: Long = 0
        var GO_BACK_TIP_OPEN_STATUS = "1"
        var GO_BACK_TIP_CLOSE_STATUS = "2"
    }
}
