/*
 * Holds an ask-answer on/off flag, off by default, which LiveState reads under
 * KEY_ASK_ANSWER_SWITCH.
 */
package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.State

data class AskAnswerSwitch(private val switch: Boolean = false) : State {
    companion object {
        const val KEY_ASK_ANSWER_SWITCH = "ask_answer_switch"
    }

    fun getSwitch() = switch
}
