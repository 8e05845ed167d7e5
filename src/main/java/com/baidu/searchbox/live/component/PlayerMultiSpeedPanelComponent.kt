/*
 * Shows the playback speed selection panel and hides it again after ten seconds without a
 * selection. The component subscribes to the live state store in onCreate. A speed Clicked action
 * renders the panel. A panel item click or a speed change restarts a dismiss timer on a
 * main-thread handler. When the timer fires, the panel is hidden and SwipeClickBgClicked is
 * dispatched. onDestroy cancels the timer and unsubscribes.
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
import com.baidu.searchbox.live.view.player.MultiSpeedPanel

class PlayerMultiSpeedPanelComponent : UiComponent(), Subscriber<LiveState> {
    companion object {
        //多倍速面板长时间不操作，自动消失时间
        private const val AUTO_DISMISS_TIME = 10 * 1000L
    }
    private var store: Store<LiveState>? = null
    /**
     * The panel is built on first access and copies selectListener at that moment, so reassigning
     * selectListener later does not reach a panel that already exists.
     */
    private val panelView: MultiSpeedPanel by lazy {
        MultiSpeedPanel(getContext()).apply {
            clickListener = selectListener
        }
    }
    private val handler: Handler = Handler(Looper.getMainLooper())

    var selectListener: MultiSpeedPanel.SpeedClickListener = object : MultiSpeedPanel.SpeedClickListener {
        override fun onItemClickCurspeed() {
            //点击到当前倍速，关闭面板即可
            mRunnable.run()
            // run() hides the panel immediately, and removing the callback then drops any pending
            // delayed dismiss so it cannot fire a second time.
            handler.removeCallbacks(mRunnable)
        }

        override fun onItemClick(speed: Float) {
            // If onCreate has not run or no store was found, store is null and the change is not
            // dispatched, but the dismiss timer is still restarted.
            store?.dispatch(LiveAction.SpeedAction.OnPlaySpeedChange(speed))
            delayDismiss()
        }
    }

    override fun onCreate() {
        store = manager.getStore<LiveState>()?.apply {
            subscribe(this@PlayerMultiSpeedPanelComponent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(mRunnable)
        store?.unsubscribe(this)
    }

    override fun createView(): View {
        return panelView
    }

    override fun getViewId(): Int {
        return R.id.liveshow_cmp_multispeed_panel
    }

    override fun subscribe(state: LiveState) {
        state.action.let {

            if (it is LiveAction.SpeedAction.Clicked) {
                //右侧操作栏 - 倍速  操作
                panelView.render(state)
            } else if (it is LiveAction.SpeedAction.OnPlaySpeedChange) {
                //选择倍速
                //开始自动计算隐藏
                delayDismiss()
            } else if (it is LiveAction.LayoutAction.SwipeClickBgClicked) {
                //将面板隐藏
                panelView.setVisibility(View.GONE)
                // The panel is hidden directly instead of through mRunnable, because doDismiss
                // dispatches this same action and would send it again every time it is received
                // here.
                handler.removeCallbacks(mRunnable)
            } else if (it is LiveAction.CoreAction.Detach) {
                //组件被切走，关闭面板
                mRunnable.run()
                handler.removeCallbacks(mRunnable)
            }else if(it is LiveAction.Orientation){
                //发生切屏， 关闭面板
                mRunnable.run()
                handler.removeCallbacks(mRunnable)
            }else if(it is LiveAction.SpeedAction.SetPlaySpeed){
                //设置播放倍速
                panelView.selectedSpeed(it.speed)
            }
        }
    }

    /**
     * 延时关闭多倍速面板
     * 重复点击重新计时
     */
    fun delayDismiss() {
        // Removing first keeps at most one pending dismiss, so the timer restarts. For example,
        // clicks at 0s and 4s hide the panel at 14s.
        handler.removeCallbacks(mRunnable)
        handler.postDelayed(mRunnable, AUTO_DISMISS_TIME)
    }

    private fun doDismiss() {
        panelView.setVisibility(View.GONE)
        // This component is itself subscribed, so the dispatched action comes back to subscribe,
        // which hides the panel again and cancels any pending timer.
        this.store?.dispatch(LiveAction.LayoutAction.SwipeClickBgClicked)
    }

    /**
     * The callbacks in selectListener read mRunnable only when they are invoked, after
     * construction, so declaring it after them is fine.
     */
    private val mRunnable: Runnable = object : Runnable {
        override fun run() {
            doDismiss()
        }
    }
}
