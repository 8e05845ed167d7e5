package com.baidu.live.arch.frame;

/**
 * Store：Action分发中心，即事件总线
 */
public interface Store<S extends State> {

    /**
     * @return 获取当前状态值
     */
    S getState();

    /**
     * 分发Action
     */
    void dispatch(Action action);

    /**
     * 订阅State状态改变
     */
    Subscription subscribe(Subscriber<S> subscriber);

    /**
     * 取消State状态订阅
     */
    void unsubscribe(Subscriber<S> subscriber);

    /**
     * 添加中间件
     */
    void addMiddleware(Middleware<S> middleware);
}
