package com.baidu.searchbox.live.list.component.lazy

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.IActionLifeCycleObserver
import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.State
import com.baidu.searchbox.live.constant.LivePluginConstant
import com.baidu.searchbox.live.frame.LiveAction

/**
 * Loads a room's lazy plugins at the stages of entering it: "before_enter" before the room's
 * request begins (so those plugins hear it), "when_enter" before the room's data is handed on,
 * "after_enter" once every part has seen the data. The manager loads each stage once.
 */
class LivePluginLazyController(private val manager: ComponentArchManager) : IActionLifeCycleObserver {

    override fun onActionBeforeMiddleware(action: Action) {
        when (action) {
            is LiveAction.CoreAction.Attach,
            is LiveAction.CoreAction.ReqBegin -> manager.loadLazyPlugins(LivePluginConstant.Tag.TAG_BEFORE_ENTER)
            is LiveAction.CoreAction.ResSuccess -> manager.loadLazyPlugins(LivePluginConstant.Tag.TAG_WHEN_ENTER)
        }
    }

    override fun onActionBeforeReducer(action: Action) {
    }

    override fun onActionBeforeSubscribe(action: Action, state: State) {
    }

    override fun onActionAfterSubscribe(action: Action, state: State) {
        if (action is LiveAction.CoreAction.ResSuccess) {
            manager.loadLazyPlugins(LivePluginConstant.Tag.TAG_AFTER_ENTER)
        }
    }
}
