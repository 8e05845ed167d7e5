/*
 * Callback that delivers a command's result; implementations may throw any exception back to the
 * caller.
 */
package com.baidu.live.msgframework.message;

/**
 * Receiver
 *
 * @param <T>
 */
public interface Receiver<T> {

    void receive(int cmd, T extra) throws Exception;
}
