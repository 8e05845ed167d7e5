/*
 * Records question-request results and the ask-answer feature switch as entries in the live
 * state's `states` map, keyed by "queryAsk" and "ask_answer_switch". Each matched action yields a
 * copy of the state with one entry replaced. Any other action returns the incoming state
 * unchanged. The switch entry is first set from the loaded room data on ResSuccess, and later open
 * or close page actions overwrite it, so the last action processed wins.
 */
package com.baidu.searchbox.live.qa

import android.text.TextUtils
import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Reducer
import com.baidu.searchbox.live.frame.AskAnswerSwitch
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.QueryAsk

class QaReducer : Reducer<LiveState> {
    override fun reduce(state: LiveState, action: Action): LiveState {
        // Starting from the incoming state means the else branch, and any unmatched source,
        // returns the same instance.
        var newState = state
        when (action) {
            is LiveAction.InputAction.QuestioningResultSuccess -> {
                // Only results tagged with source "queryAsk" are stored. TextUtils.equals returns
                // false for a null source, so those results leave the state untouched.
                if (TextUtils.equals(action.source, "queryAsk")) {
                    newState = newState.copy(states = newState.states + ("queryAsk" to QueryAsk(true)))
                }
            }

            is LiveAction.InputAction.QuestioningResultError -> {
                if (TextUtils.equals(action.source, "queryAsk")) {
                    newState = newState.copy(states = newState.states + ("queryAsk" to QueryAsk(false)))
                }
            }

            is LiveAction.CoreAction.ResSuccess ->  {
                // With a null liveBean nothing is written, so any previous switch value remains.
                newState.liveBean?.let {
                    if (it.isAskAnswerServiceOpen){
                        newState = newState.copy(states = newState.states + ("ask_answer_switch" to AskAnswerSwitch(true)))
                    } else {
                        newState = newState.copy(states = newState.states + ("ask_answer_switch" to AskAnswerSwitch(false)))
                    }
                }
            }

            is LiveAction.LiveAskAnswerPageAction.CloseAskAnswer ->{
                newState = newState.copy(states = newState.states + ("ask_answer_switch" to AskAnswerSwitch(false)))
            }

            is LiveAction.LiveAskAnswerPageAction.OpenAskAnswer ->{
                newState = newState.copy(states = newState.states + ("ask_answer_switch" to AskAnswerSwitch(true)))
            }

            else -> {

            }
        }

        return newState
    }


}
