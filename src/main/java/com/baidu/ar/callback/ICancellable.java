/*
 * A task that can be stopped before it finishes, through cancel.
 */
package com.baidu.ar.callback;

/**
 * 可取消的任务.
 */
public interface ICancellable {
    void cancel();
}
