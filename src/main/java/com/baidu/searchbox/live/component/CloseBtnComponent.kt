/*
 * Provides the room's close button and keeps its visibility in step with store actions. A click is
 * debounced first. In an audio room it reports the click and closes the audio room; in every other
 * case it dispatches a plain Close. The button is hidden on Attach and re-checked on room data and
 * orientation changes. It is animated in when an item is selected and released and hidden on
 * Detach.
 */
package com.baidu.searchbox.live.component

import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.view.LiveCloseBtnView

class CloseBtnComponent : UiComponent(), Subscriber<LiveState> {

    /**
     * Built lazily. createView and subscribe both read it, so whichever runs first creates it.
     */
    private val view: LiveCloseBtnView by lazy {
        val closeBtnView = LiveCloseBtnView(getContext())
        closeBtnView.setPadding(LiveUIUtils.dp2px(4f), LiveUIUtils.dp2px(4f), LiveUIUtils.dp2px(4f), LiveUIUtils.dp2px(4f))
        closeBtnView.setOnClickListener {
            // Clicks that come too fast are dropped, so Close is not dispatched twice.
            if (FastClickHelper.isFastClick()){
                return@setOnClickListener
            }
            if(store?.state?.liveBean != null){
                //语音直播间：先上报点击，再关闭语音直播间
                if (store?.state?.liveBean?.isAudioLive == true) {
                    store?.dispatch(LiveAction.AuidoCommonUbcAction.BtnClick("closebtn_clk"))
                    store?.dispatch(LiveAction.BackAction.CloseAudioRoom)
                    return@setOnClickListener
                }
            }
            // Reached when there is no room bean yet or the room is not an audio room.
            store?.dispatch(LiveAction.BackAction.Close)
        }
        closeBtnView
    }

    private var store: Store<LiveState>? = null

    override fun createView(): View {
        return view
    }

    override fun onCreate() {
        super.onCreate()
        store = manager?.getStore()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    override fun subscribe(state: LiveState) {
        if (state.action is LiveAction.CoreAction.Attach) {
            // Hidden until ResSuccess or an orientation change decides through checkStatus.
            view.visibility = View.GONE
        } else if (state.action is LiveAction.Orientation) {
            checkStatus(state)
        } else if (state.action is LiveAction.ItemSelectedAction) {
            view.showWithAnim()
        } else if (state.action is LiveAction.CoreAction.ResSuccess) {
            checkStatus(state)
        } else if (state.action is LiveAction.CoreAction.Detach){
            // Released before hiding; ItemSelectedAction shows it again with its animation.
            view.release()
            view.visibility = View.GONE
        }
    }

    /**
     * Full-horizontal screen always hides the button. Otherwise it stays visible unless room data
     * exists, the room is not live and isPlaybackStatus is exactly false. For example, isInLive
     * false with isPlaybackStatus null still shows it, because null != false.
     */
    private fun checkStatus(state: LiveState?) {
        if (state?.screen is Screen.HFull) {
            view.visibility = View.GONE
        } else {
            if (state == null) {
                view.visibility = View.VISIBLE
            } else if (state.liveBean == null) {
                view.visibility = View.VISIBLE
            } else if (state.liveBean!!.isInLive) {
                view.visibility = View.VISIBLE
            } else if (state.liveBean?.isPlaybackStatus != false) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }
    }
}
