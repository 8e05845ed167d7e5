package com.baidu.live.utils

import android.app.Activity

/**
 * Keeps a screen's system bars across a step that may reset them (the base activity's onCreate): [saveState]
 * before it, [restoreState] after.
 */
object SystemBarHelper {

    /** The window's system UI visibility, flags and bar colours. */
    class State internal constructor(val systemUiVisibility: Int, val flags: Int, val statusBarColor: Int,
                                     val navigationBarColor: Int)

    @JvmStatic
    fun saveState(activity: Activity): State {
        val window = activity.window
        return State(window.decorView.systemUiVisibility, window.attributes.flags, window.statusBarColor,
            window.navigationBarColor)
    }

    @JvmStatic
    fun restoreState(activity: Activity, state: State) {
        val window = activity.window
        window.decorView.systemUiVisibility = state.systemUiVisibility
        window.setFlags(state.flags, state.flags or window.attributes.flags)
        window.statusBarColor = state.statusBarColor
        window.navigationBarColor = state.navigationBarColor
    }
}
