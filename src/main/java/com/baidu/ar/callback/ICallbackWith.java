package com.baidu.ar.callback;

/**
 * 带一个参数的回调.
 *
 * @param <T> 回调数据类型
 */
public interface ICallbackWith<T> {
    void run(T t);
}
