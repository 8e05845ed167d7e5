/*
 * Drives the room's load lifecycle through snap and the "response" entry. Attach and Detach reset
 * snap to Preview, Loading marks both snap and response as loading, and ResSuccess or ResFail
 * finish the load with data or an error. A success is applied only when state.isLoading() is true,
 * and otherwise the state is returned unchanged. The success branch also picks the screen from the
 * device orientation and maps the room's flags to the resource type carried by Snap.Success.
 */
package com.baidu.searchbox.live.frame.reduce

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Reducer
import com.baidu.live.utils.ScreenUtils2
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Response
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.Snap

class LiveReducer : Reducer<LiveState> {
    override fun reduce(state: LiveState, action: Action): LiveState {
        var iter = state
        when (action) {
            is LiveAction.CoreAction.Attach -> {
                iter = iter.copy(
                    snap = Snap.Preview
                )
            }
            is LiveAction.CoreAction.Loading -> {
                iter = iter.copy(
                    snap = Snap.Loading,
                    states = iter.states.plus(Pair("response", Response.Loading))
                )
            }
            is LiveAction.CoreAction.ResSuccess -> {
                if (state.isLoading()) {
                    iter = iter.copy(
                        screen = getScreenType(),
                        states = iter.states.plus(Pair("response", Response.Data(action.data))),
                        snap = Snap.Success(getResourceType(action.data))
                    )
                }
            }
            is LiveAction.CoreAction.ResFail -> {
                // Unlike a success, a failure is applied whatever the current loading state is.
                iter = iter.copy(
                    snap = Snap.Fail,
                    states = iter.states.plus(Pair("response", Response.Error))
                )
            }
            is LiveAction.CoreAction.Detach -> {
                iter = iter.copy(
                    snap = Snap.Preview
                )
            }
        }
        return iter
    }

    private fun getScreenType(bean: LiveBean) = when {
        bean.isImageTextTemplate -> {
            Screen.Half
        }
        bean.isStarVideoVertical -> {
            Screen.VFull
        }
        else -> {
            Screen.HFull
        }
    }

    // Orientation value 2 means landscape
    private fun getScreenType() = if (ScreenUtils2.getOrientation(LiveSdkRuntime.appContext) == 2) {
        Screen.HFull
    } else {
        Screen.VFull
    }


    /**
     * The flags are tested in order and the first true one wins. A full server gives 1046 even if
     * the room is live, an enter-room error gives -1, then live gives 0, playback 3 and closed 2,
     * and a room with none of these flags gives -1.
     */
    private fun getResourceType(roomBean: LiveBean): Int {
        return if (roomBean.isServerFull) {
            1046
        } else if (roomBean.isEnterRoomError) {
            -1
        } else if (roomBean.isInLive) {
            0
        } else if (roomBean.isPlaybackStatus) {
            3
        } else if (roomBean.isLiveClosed) {
            2
        } else -1
    }
}
