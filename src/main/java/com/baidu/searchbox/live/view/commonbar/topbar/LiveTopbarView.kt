/*
 * Top bar view whose setScreen and render overrides are empty, so screen and state updates leave
 * it unchanged.
 */
package com.baidu.searchbox.live.view.commonbar.topbar

import android.content.Context
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.view.commonbar.BaseBarView

class LiveTopbarView(context: Context): BaseBarView(context) {
    override fun setScreen(screen: Screen) {

    }

    override fun render(state: LiveState) {

    }
}
