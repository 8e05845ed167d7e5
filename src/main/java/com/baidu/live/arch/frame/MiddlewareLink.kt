/*
 * Pairs one middleware with its successor, so handling this link calls that middleware with the
 * successor as next.
 */
package com.baidu.live.arch.frame

/**
 * 中间件雏形，必须有next，即后续尾部任然接着中间件，或者是最终的处理next
 *
 */
class MiddlewareLink<S : State>(private val middleware: Middleware<S>,
                             private val next: Next<S>) : Next<S> {

    override fun handle(store: Store<S>, action: Action): Action {
        return middleware.apply(store, action, next)
    }
}
