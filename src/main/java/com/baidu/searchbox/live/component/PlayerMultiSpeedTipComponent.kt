/*
 * Shows a short tip with the newly chosen playback speed and hides it three seconds later. The
 * component subscribes to the store in onCreate. An OnPlaySpeedChange action passes the speed to
 * the tip view and restarts a dismiss timer on a main-thread handler. Leaving immersive mode,
 * Detach, or an orientation change hides the tip at once and cancels the timer. onDestroy
 * unsubscribes, cancels the timer and clears the store reference.
 */
package com.baidu.searchbox.live.component

import android.os.Handler
import android.os.Looper
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.view.player.MultiSpeedTipView

class PlayerMultiSpeedTipComponent : UiComponent(), Subscriber<LiveState> {
    companion object {
        //多倍速tip 提示 长时间不操作，自动消失时间
        private const val AUTO_DISMISS_TIME = 3 * 1000L
    }

    private var store: Store<LiveState>? = null
    private val view: MultiSpeedTipView by lazy {
        MultiSpeedTipView(getContext()).apply {
            // Giving the view the same id that getViewId returns lets the id found on the view
            // match the id reported for the component.
            id = R.id.liveshow_cmp_multispeed_tip
        }
    }

    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun onCreate() {
        store = manager.getStore<LiveState>()?.apply {
            subscribe(this@PlayerMultiSpeedTipComponent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        handler.removeCallbacks(mRunnable)
        store = null
    }

    override fun createView(): View {
        return view
    }

    override fun getViewId(): Int {
        return R.id.liveshow_cmp_multispeed_tip
    }

    override fun subscribe(state: LiveState) {
        state.action.let {
            if (it is LiveAction.SpeedAction.Clicked) {
                //右侧操作栏 - 倍速  操作
            } else if (it is LiveAction.SpeedAction.OnPlaySpeedChange) {
                //选择倍速
                view.renderBySpeed(it.speed)
                //开始自动计算隐藏
                delayDismiss()
            } else if (it is LiveAction.LayoutAction.ImmersiveModeSwitch) {
                //倍速控件，沉浸式与非沉浸式切换，只需要处理非沉浸式
                if (!it.isImmersive) {
                    // Running the runnable hides the tip now, and removing the callback afterwards
                    // stops the earlier delayed run from firing later.
                    mRunnable.run()
                    handler.removeCallbacks(mRunnable)
                }
            } else if (it is LiveAction.CoreAction.Detach) {
                //倍速控件，组件被切走kill，组件按钮 消失
                mRunnable.run()
                handler.removeCallbacks(mRunnable)
            } else if(it is LiveAction.Orientation){
                //发生切屏， 关闭提示
                mRunnable.run()
                handler.removeCallbacks(mRunnable)
            }
        }
    }



    /**
     * 延时关闭多倍速提示
     * 重复点击重新计时
     */
    fun delayDismiss() {
        handler.removeCallbacks(mRunnable)
        // Each speed change restarts the timer. For example, changes at 0s and 2s hide the tip at
        // 5s.
        handler.postDelayed(mRunnable, AUTO_DISMISS_TIME)
    }

    private val mRunnable: Runnable = object : Runnable {
        override fun run() {
            // The runnable only sets the view to GONE, and nothing in this component sets it back
            // to VISIBLE.
            view.setVisibility(View.GONE)
        }
    }
}
