/*
 * Folds anchor level data into LiveState's states map under LEVEL_SYSTEM_AUTHOR_LEVEL. A
 * successful core response records the anchor_level_info switch and seeds the level from the
 * anchor info. Later server IM pushes update the level only while that recorded switch is on. Push
 * handling therefore depends on a ResSuccess having been reduced first on the same reducer
 * instance.
 */
package com.baidu.searchbox.live.author

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Reducer
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import org.json.JSONObject

class AuthorLevelReducer : Reducer<LiveState> {

    /**
     * Starts false, so IM level pushes are ignored until a ResSuccess with the switch enabled
     * arrives.
     */
    private var authorLevelFunctionEnable = false

    override fun reduce(state: LiveState, action: Action): LiveState {
        if (action is LiveAction.CoreAction.ResSuccess) {
            authorLevelFunctionEnable =
                action.data.funcSwitchInfo?.getLiveSwitch("anchor_level_info")?.isEnable == true
            // A missing switch, a disabled switch or a missing anchorLevel each yields null, which
            // the trailing elvis turns into the unchanged state.
            return action.data.funcSwitchInfo?.getLiveSwitch("anchor_level_info")?.let {
                if (it.isEnable) {
                    action.data.anchorUserInfo?.anchorLevel?.let { anchorLevel ->
                        state.copy(
                            states = state.states + Pair(
                                LEVEL_SYSTEM_AUTHOR_LEVEL,
                                AuthorLevel(
                                    anchorLevel.level,
                                    anchorLevel.icon
                                )
                            )
                        )
                    }
                } else {
                    null
                }
            } ?: state
        } else if (action is LiveAction.IMAction.IMPushServer) {
            // Later messages override the level set by earlier ones
            var newState = state
            if (authorLevelFunctionEnable) {
                action.data.forEach { beanArr ->
                    beanArr.data?.let { bean ->
                        when (bean.serviceType) {
                            // Only service type 601 is read for a level; entries of any other type
                            // are skipped.
                            601 -> {
                                // Malformed serviceInfo JSON throws inside runCatching, so only
                                // that entry is dropped and the remaining entries are still
                                // applied.
                                runCatching {
                                    val serviceInfo = bean.serviceInfo
                                    val jsonObject = JSONObject(serviceInfo)
                                    val level = jsonObject.optInt("level")
                                    val hostLevelIcon = jsonObject.optString("host_level_icon")
                                    // A missing level reads as 0 and is skipped, so a zero or
                                    // negative level never overwrites the current one.
                                    if (level > 0) {
                                        newState = newState.copy(
                                            states = newState.states + Pair(
                                                LEVEL_SYSTEM_AUTHOR_LEVEL,
                                                AuthorLevel(
                                                    level,
                                                    hostLevelIcon
                                                )
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return newState
        }
        return state
    }
}
