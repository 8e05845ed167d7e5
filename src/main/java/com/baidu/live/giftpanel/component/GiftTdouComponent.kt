/*
 * Subscribes a UI component to the live store when it is created and passes each state it receives
 * to handleState, whose action match has no branches. createView returns the view field, which no
 * code in this file assigns, so it yields null.
 */
package com.baidu.live.giftpanel.component

import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.State
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveState

class GiftTdouComponent : UiComponent(), Subscriber<State> {

    private var view: View? = null

    private var store: Store<LiveState>? = null

    override fun subscribe(state: State) {
        // Every state from the store must be a LiveState, or this cast throws ClassCastException.
        handleState(state as LiveState)
    }

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun createView(): View? {
        return view
    }

    fun handleState(state: LiveState) {
        when (state.action) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
