/*
 * Links a plugin to the shared LiveState store: onCreate gets the store from manager and
 * subscribes the plugin, and onDestroy unsubscribes it. Each pushed state is passed to every
 * registered Subscriber, which runs its handler only when the state's action matches its type.
 */
package com.baidu.searchbox.live.base

import androidx.annotation.CallSuper
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.StateSubscriber
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.frame.LiveState

abstract class AbsLivePlugin : AbsPlugin(), StateSubscriber<LiveState> {

    var store: Store<LiveState>? = null
        private set
    val subscriber: MutableList<Subscriber<*>> = mutableListOf()

    @CallSuper
    override fun onCreate() {
        super.onCreate()
        store = manager.getStore()
        store?.subscribe(this)
    }

    @CallSuper
    override fun onDestroy() {
        store?.unsubscribe(this)
        super.onDestroy()
    }

    override fun subscribe(state: LiveState) {
        for (subscriber in subscriber) {
            subscriber.handle(state)
        }
    }

    /**
     * Reified T records the action class at the call site, so a handler added as subscribe<X> only
     * sees states whose action is an X.
     */
    inline fun <reified T : Action> subscribe(noinline action: (action: T, state: LiveState) -> Unit) {
        subscriber.add(Subscriber(T::class.java, action))
    }

    fun dispatch(action: Action) {
        store?.dispatch(action)
    }

    data class Subscriber<T : Action> (
        private val type: Class<T>,
        private val handler: (action: T, state: LiveState) -> Unit
    ) {
        fun handle(state: LiveState) {
            if (type.isInstance(state.action)) {
                // A failing handler is logged and swallowed, so the other subscribers in the loop
                // still run.
                try {
                    handler.invoke(state.action as T, state)
                } catch(e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
