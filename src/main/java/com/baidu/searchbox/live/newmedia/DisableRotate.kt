package com.baidu.searchbox.live.newmedia

import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

/**
 * The new-media room does not turn with the device: once the room has loaded, the player's
 * orientation helper is switched off (LayoutAction.AutoRotateScreen(false)).
 */
class DisableRotate : AbsPlugin(), Subscriber<LiveState> {

    override fun onCreate() {
        super.onCreate()
        manager.getStore<LiveState>()?.subscribe(this)
    }

    override fun subscribe(state: LiveState) {
        if (state.action is LiveAction.CoreAction.ResSuccess) {
            manager.getStore<LiveState>()?.dispatch(LiveAction.LayoutAction.AutoRotateScreen(false))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        manager.getStore<LiveState>()?.unsubscribe(this)
    }
}
