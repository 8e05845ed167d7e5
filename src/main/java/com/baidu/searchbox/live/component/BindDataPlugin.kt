/*
 * Fills in the live bean when the core load succeeds, copying the item model held in the state map
 * and the scheme model from the launch intent.
 */
package com.baidu.searchbox.live.component

import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.widget.LiveContainer

class BindDataPlugin : AbsPlugin(), Subscriber<LiveState> {

    var store: Store<LiveState>? = null

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this@BindDataPlugin)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    override fun subscribe(state: LiveState) {
        if(state.action is LiveAction.CoreAction.ResSuccess){
            // When liveBean is null the right side is not evaluated; otherwise a missing entry, or
            // one that is not a LiveItemModel, makes the cast throw.
            state.liveBean?.liveItemModel =
                state.states["LiveItemModel"] as LiveContainer.LiveItemModel
            state.liveBean?.schemeModel = state.intent?.model
        }
    }
}
