/*
 * Gives Subscriber a second name; both refer to the same type.
 */
package com.baidu.live.arch.frame

typealias StateSubscriber<S> = Subscriber<S>
