/*
 * Immutable question-and-answer switch state that is off by default, with its lookup keys in the
 * companion.
 */
package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.State

/*
    直播间问答管理器的状态字段
     */
    data class QueryAsk (val status: Boolean = false)  : State {
    companion object {
        const val KEY_ASK_ANSWER_SWITCH = "ask_answer_switch"
        const val KEY = "queryAsk"
    }
}
