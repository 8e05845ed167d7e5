/*
 * Records the user's ban-words status: a UserBanWordsStatus action is wrapped in
 * LiveUserBanWordsStatus and stored under "user_ban_words_status", replacing any earlier entry,
 * and every other action returns the state unchanged.
 */
package com.baidu.searchbox.live.frame.reduce

import android.util.Log
import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Reducer
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveUserBanWordsStatus

class BanWordsReducer:Reducer<LiveState>{
    override fun reduce(state: LiveState, action: Action): LiveState {
        var iter = state
        when (action) {
            is LiveAction.LiveUserBanWordsStatus.UserBanWordsStatus ->{
                // The raw status is logged only when LiveSdkRuntime.isDebug is set.
                if (LiveSdkRuntime.isDebug) {
                    Log.d("BANWORDS", "action.status:"+action.status)
                }
                iter = iter.copy(
                    states = iter.states.plus(Pair("user_ban_words_status", LiveUserBanWordsStatus(action.status))))
            }
        }
        return iter
    }
}
