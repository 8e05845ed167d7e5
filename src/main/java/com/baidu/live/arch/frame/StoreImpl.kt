/*
 * Holds one current state and runs each dispatched action on the main thread, first through the
 * middleware chain, then through every reducer in list order, then to every subscriber. A new
 * state is published only when the reducers yield a different instance. An optional observer, once
 * set, is told before middleware, before reducers, and before and after notification.
 */
package com.baidu.live.arch.frame

import android.os.Handler
import android.os.Looper
import com.baidu.live.arch.api.IActionLifeCycleObserver

/**
 * Store的实现类
 */
open class StoreImpl<S : State>(state: S,
                           private val reducers: MutableList<Reducer<S>>,
                           private val middlewares: MutableList<Middleware<S>>) : FrameStore<S> {

    private var currentState: S = state
    /**
     * Optional. Every use is guarded by isInitialized, so hooks run only after
     * setActionLifeCycleObserver.
     */
    private lateinit var actionObserver: IActionLifeCycleObserver
    private val subscriptions = mutableListOf<Subscriber<S>>()
    /**
     * The handler is created on the first dispatch and always binds to the main Looper.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    open fun addReducer(reducer: Reducer<S>) {
        reducers.add(reducer)
    }

    override fun addMiddleware(middleware: Middleware<S>) {
        middlewares.add(middleware)
    }

    override fun getState(): S {
        return this.currentState
    }

    override fun dispatch(action: Action) {
        // Returns at once. The work runs later on the main looper, so getState right after
        // dispatch still returns the old state.
        handler.post { dispatchInternal(action) }
    }

    private fun dispatchInternal(action: Action) {
        var tempState: S = currentState
        if (this::actionObserver.isInitialized) {
            actionObserver.onActionBeforeMiddleware(action)
        }
        val resultAction = applyMiddleware(action)
        // A middleware returning IgnoredAction stops here, so reducers and subscribers are
        // skipped, though onActionBeforeMiddleware already ran.
        if (resultAction is IgnoredAction) {
            return
        }
        if (this::actionObserver.isInitialized) {
            actionObserver. onActionBeforeReducer(resultAction)
        }
        // Each reducer receives the previous reducer's output.
        for (reducer in reducers) {
            tempState = reducer.reduce(tempState, resultAction)
        }
        // Compared by reference: if every reducer returns the same instance, no one is notified.
        if (tempState === currentState) {
            return
        }
        this.currentState = tempState
        // A copy keeps this loop unaffected if subscribers subscribe or unsubscribe while being
        // notified.
        val subscriberSnapshot = ArrayList<Subscriber<S>>(subscriptions)
        val size = subscriberSnapshot.size
        if (this::actionObserver.isInitialized) {
            actionObserver.onActionBeforeSubscribe(resultAction, currentState)
        }
        for (i in 0 until size) {
            subscriberSnapshot[i].subscribe(currentState)
        }
        if (this::actionObserver.isInitialized) {
            actionObserver.onActionAfterSubscribe(resultAction, currentState)
        }
    }

    override fun subscribe(subscription: Subscriber<S>): Subscription {
        subscriptions.add(subscription)
        // The new subscriber gets the current state at once, on the calling thread.
        subscription.subscribe(currentState)
        return object : Subscription {
            override fun cancel() {
                subscriptions.remove(subscription)
            }

        }
    }

    override fun unsubscribe(subscription: Subscriber<S>) {
        if (subscriptions.contains(subscription)) {
            subscriptions.remove(subscription)
        }
    }

    private fun createNext(index: Int): Next<S> {
        // 递归，将中间件和最终的执行包装成一条链
        // MiddlewareLink（Middleware1，                   MiddlewareLink(MiddlewareLink(........,
        //                                                                                  TerminalNext())))
        //              MiddlewareLink（Middleware2，      MiddlewareLink(........,
        //                                                                  TerminalNext())）
        //                          TerminalNext（）
        if (index == middlewares.size) {
            return TerminalNext()
        }
        // For example, two middlewares give Link(m0, Link(m1, TerminalNext)), and with none the
        // chain is just TerminalNext.
        return MiddlewareLink(middlewares[index], createNext(index + 1))
    }

    private fun applyMiddleware(action: Action): Action {
        // The chain is rebuilt for each action, so middlewares added later apply from the next
        // dispatch.
        return createNext(0).handle(this, action)
    }

    private class TerminalNext<S: State> : Next<S> {
        override fun handle(store: Store<S>, action: Action): Action {
            return action
        }
    }

    open fun setActionLifeCycleObserver(observer: IActionLifeCycleObserver) {
        actionObserver = observer
    }
}
