/*
 * A Runnable that, when run, dispatches RefreshBarDefinitionItemView to the component's store, or
 * does nothing while that store is null.
 */
package com.baidu.searchbox.live.component

import com.baidu.searchbox.live.data.LiveFormat
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.widget.LiveContainer

class StartPlayLiveRunnable(private val room: LiveBean, private val roomId: String?, private val component: PrePlayerComponent, private val playSourceInfo: LiveContainer.PlaySourceInfo?, private val urlFormat: LiveFormat) : Runnable {

    override fun run() {
        component.store?.dispatch(LiveAction.PlayerAction.RefreshBarDefinitionItemView)
    }
}
