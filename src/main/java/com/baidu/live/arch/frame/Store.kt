package com.baidu.live.arch.frame

/**
 * Store：Action分发中心，即事件总线
 */
interface Store<S : State> {

    /**
     * @return 获取当前状态值
     */
    fun getState(): S

    /**
     * 分发Action
     */
    fun dispatch(action: Action)

    /**
     * 订阅State状态改变
     */
    fun subscribe(subscriber: Subscriber<S>): Subscription

    /**
     * 取消State状态订阅
     */
    fun unsubscribe(subscriber: Subscriber<S>)

    /**
     * 添加中间件
     */
    fun addMiddleware(middleware: Middleware<S>)
}
