/*
 * Handles actions shared across the live page. Every action is first recorded in the state's
 * action field, and then orientation changes, new intents and item-model bindings update screen,
 * id, snap and the states map. An orientation change needs a Response.Data already stored under
 * "response", which LiveReducer writes on a successful load.
 */
package com.baidu.searchbox.live.frame.reduce

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Reducer
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Response
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.Snap
import com.baidu.searchbox.live.utils.parseLiveData

class CommonReducer : Reducer<LiveState> {
    override fun reduce(state: LiveState, action: Action): LiveState {
        var iter = state
        iter = iter.copy(
            action = action
        )
        when (action) {
            is LiveAction.Orientation -> {
                val ori = action.ori
                val res = state.states["response"]
                // Until data has arrived, while the response is loading, failed or absent,
                // orientation changes leave the screen as it is.
                if (res is Response.Data) {
                    iter = iter.copy(
                        screen = getScreenType(res.data, ori)
                    )
                }
            }
            is LiveAction.NewIntent -> {
                val intentData = action.intent.parseLiveData()
                // A new intent switches the room id, stores the parsed intent data under "intent"
                // and resets snap to Preview.
                iter = iter.copy(
                    id = intentData.id,
                    states = iter.states.plus(
                        Pair("intent", intentData)
                    ),
                    snap = Snap.Preview
                )
            }
            is LiveAction.BindLiveItemModelAction -> {
                iter = iter.copy(
                    states = iter.states.plus(Pair("LiveItemModel", action.model))
                )
            }
        }
        return iter
    }

    /**
     * An orientation of 2 gives HFull, and 0, 1 or any other value gives VFull.
     */
    private fun getScreenType(bean: LiveBean, ori: Int) =
        if (ori == 2) {
            Screen.HFull
        } else {
            Screen.VFull
        }
}
