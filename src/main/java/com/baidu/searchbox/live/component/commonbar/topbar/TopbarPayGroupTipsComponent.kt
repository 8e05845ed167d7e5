/*
 * Shows an image tip in the top bar once per preference key: a successful core response checks a
 * feature switch and a stored flag, then shows the tip, sets the flag and hides the tip again
 * after five seconds. An orientation action hides it at once; other actions change nothing.
 */
package com.baidu.searchbox.live.component.commonbar.topbar

import android.view.LayoutInflater
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveSdkPreferenceUtils
import com.facebook.drawee.view.SimpleDraweeView

class TopbarPayGroupTipsComponent : UiComponent(), Subscriber<LiveState> {

    companion object {
        const val IMG_URL = "https://cdn.example/gift/live_pay_group_pop_tips.png"
    }

    private var store: LiveStore? = null

    private val view: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.liveshow_topbar_pay_group_tips, null)
    }

    private val tipsView: SimpleDraweeView by lazy {
        view.findViewById(R.id.live_master_topbar_pay_group_tips)
    }

    override fun onCreate() {
        super.onCreate()
        store = getManager().getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
    }

    override fun createView(): View {
        return view
    }

    override fun getViewId(): Int {
        return R.id.liveshow_top_bar_pay_group_tips
    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        if (action is LiveAction.CoreAction.ResSuccess) {
            showPayGroupTips(state.liveBean)
        } else if (action is LiveAction.Orientation) {
            view.visibility = View.GONE
        }
    }

    private fun showPayGroupTips(bean: LiveBean?) {
        val funcSwitchInfo = bean?.funcSwitchInfo
        // A null bean or null switch info counts as switched off, as does a closed group_first_buy
        // switch.
        if (funcSwitchInfo == null || !funcSwitchInfo.isSwitchOpen("group_first_buy")) {
            view.visibility = View.GONE
            return
        }
        // The flag key comes from getKeyWithUid; once it is true, the tip is never shown again for
        // that key.
        val show = LiveSdkPreferenceUtils.getBoolean(LiveSdkPreferenceUtils.getKeyWithUid("live_pay_group_tips_showed"))
        if (show) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        // Stored before the image loads, so the tip counts as shown even if loading fails or the
        // view goes away early.
        LiveSdkPreferenceUtils.putBoolean(LiveSdkPreferenceUtils.getKeyWithUid("live_pay_group_tips_showed"), true)
        tipsView.setImageURI(IMG_URL)
        // Hides the tip 5000 ms later; this runs even if an orientation action has already hidden
        // it.
        view.postDelayed({
            view.visibility = View.GONE
        }, 5000)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }
}
