/*
 * Adds a feedback entry to the line-type list of an audio live room's bottom bar. needShow follows
 * IAudioBeanService to the room's LiveBean, and the entry shows only when that bean's audio extra
 * data has a feedBack flag of 1. A click reads the feedback URL along the same service path. It
 * then opens that URL in a LiveSchemeWebView with no title and three quarters of the display
 * height. The same drawable serves as the bar icon and the more-panel icon.
 */
package com.baidu.searchbox.live.audio.view.more

import android.app.Activity
import android.content.Context
import com.baidu.live.arch.ServiceManager2
import com.baidu.live.arch.frame.Action
import com.baidu.searchbox.live.audio.data.AudioRoomBean
import com.baidu.searchbox.live.audio.service.IAudioBeanService
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.AudioExtraBean
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.scheme.LiveSchemeWebView
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseCloudIconBbarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.IBottomPriorityBar
import kotlin.math.roundToInt

class BbarFeedBackItemView(context: Context) : BaseCloudIconBbarItemView(context) {

    /**
     * Uses the same priority value, 18, as the forbid-message entry.
     */
    override fun getPriority(): Long = 18L

    override fun getType(): IBottomPriorityBar.BarType {
        return IBottomPriorityBar.BarType.LINE
    }

    override fun needShow(state: LiveState): Boolean {
        val service: IAudioBeanService? = ServiceManager2.getService(IAudioBeanService::class.java)
        val audioBean: AudioRoomBean? = service?.audioBean
        val bean: LiveBean? = audioBean?.liveBean
        val extra: AudioExtraBean? = bean?.audioExtraBean
        // A null anywhere along the service-to-extra chain, or any flag value other than 1, hides
        // the entry.
        if (extra?.feedBack == 1) {
            return true
        }
        return false
    }

    override fun getItemSrcId(): Int {
        return R.drawable.liveshow_b_bar_pop_feedback
    }

    override fun getIconIdForMore(): Int {
        return R.drawable.liveshow_b_bar_pop_feedback
    }

    override fun getViewTitle(): String {
        return "意见反馈"
    }

    override fun getClickEvent() {
        val service: IAudioBeanService? = ServiceManager2.getService(IAudioBeanService::class.java)
        val audioBean: AudioRoomBean? = service?.audioBean
        val liveBean: LiveBean? = audioBean?.liveBean
        // A missing service, bean or URL turns into an empty string, and that string is still
        // passed to the web view.
        val feedbackUrl: String = liveBean?.audioExtraBean?.feedbackUrl ?: ""
        val schemeBuilder = LiveSchemeWebView.Builder()
        // The height is 75% of the display height, rounded to the nearest pixel. For example, 2000
        // px gives 1500, and 1333 px gives 999.75, which rounds to 1000.
        val h = (DeviceUtil.ScreenInfo.getDisplayHeight(context) * 0.75).roundToInt()
        // Requires the view's context to be an Activity, because the web view builder is given it
        // as its activity context.
        schemeBuilder.setActivityContext(context as Activity).isShowTitle(false).setHeight(h).setH5Url(feedbackUrl).build().show()
    }

    override fun render(state: LiveState) {
        super.render(state)
        val action: Action = state.action
        if (action is LiveAction.CoreAction.ResSuccess) {
            val liveBean: LiveBean? = state.liveBean
        } else if (action is LiveAction.CoreAction.Detach) {
        }
    }

    override fun getCloudIconCode(): String = ""
    override fun isForHFullScreenUse(): Boolean = false

    fun dismiss() {

    }


}
