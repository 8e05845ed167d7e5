/*
 * When invoked, logs a "prc_net" launch line for the component's current room. It then checks live
 * status for the held bean with a new PlaySourceInfo stamped with the current time.
 */
package com.baidu.searchbox.live.component

import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.ubc.MediaLivePluginLogger
import com.baidu.searchbox.live.widget.LiveContainer

class CheckLiveStatusOnNetLaunch(private val bean: LiveBean, private val component: PrePlayerComponent) : () -> Unit {
    override fun invoke() {
        MediaLivePluginLogger.getInstance().startLaunchInfoSigleLine(component.liveBean?.roomId, "prc_net")
        component.checkLiveStatus(bean, LiveContainer.PlaySourceInfo(System.currentTimeMillis(), "prc_net"))
    }
}
