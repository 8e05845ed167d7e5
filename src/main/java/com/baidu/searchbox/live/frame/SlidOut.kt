/*
 * Immutable slide-out flag state; toString returns a fixed label rather than the flag's value.
 */
package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.State

/**
 * Live slide out boolean....
 */
data class SlidOut(val state: Boolean) : State {
    companion object {
        const val KEY = "slidOut"
    }

    override fun toString(): String {
        return "LiveState"
    }
}
