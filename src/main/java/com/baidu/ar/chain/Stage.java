/*
 * A single step in a chain. start runs execute with forwarders that either pass the output on to
 * the next stage or fail it. The outcome is also kept in fields, so a next stage attached later
 * through then still receives it. These fields are package-private because the forwarders read and
 * write them directly.
 */
package com.baidu.ar.chain;

import com.baidu.ar.callback.ICallbackWith;
import com.baidu.ar.callback.IError;

/**
 * 内部处理模块,每个Stage代表一个独立的工作环节.
 *
 * @param <InT>  输入数据类型
 * @param <OutT> 输出数据类型
 */
public abstract class Stage<InT, OutT> implements Chainable<InT, OutT> {

    /**
     * 是否请求停止
     */
    boolean cancelled;

    /**
     * 是否完成
     */
    boolean completed;

    /**
     * 工作结果,用于向下传递
     */
    OutT result;

    /**
     * 下一个环节
     */
    Stage<OutT, ?> next;

    /**
     * 是否存在错误
     */
    private boolean hasError;

    /**
     * 错误码
     */
    private int errorCode;

    /**
     * 错误信息
     */
    private String errorMessage;

    /**
     * 错误回调是否被捕获（有对接方来处理错误处理）
     */
    private boolean errorHandled;

    /**
     * 记录错误信息
     *
     * @param errorCode    错误码
     * @param errorMessage 错误信息
     */
    final void setError(int errorCode, String errorMessage) {
        hasError = true;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * Replays a finished outcome to a newly attached next stage: a recorded error goes to
     * next.fail and a plain result goes to next.start. A stage finished through fail whose
     * reportError never invoked the callback has errorHandled set but no error, so nothing is
     * passed on.
     */
    private void propagate() {
        if (cancelled) {
            return;
        }
        if (completed && null != next) {
            if (hasError) {
                next.fail(errorCode, errorMessage);
            } else if (!errorHandled) {
                next.start(result);
            }
        }
    }

    public <T> Chainable<OutT, T> then(Stage<OutT, T> next) {
        this.next = next;
        propagate();
        return next;
    }

    protected void reportError(int errorCode, String errorMessage, IError errorCallback) {
        if (null != errorCallback) {
            errorCallback.onError(errorCode, errorMessage, null);
        }
    }

    protected abstract void execute(InT in, ICallbackWith<OutT> callback, IError errorCallback);

    protected final void fail(int errorCode, String errorMessage) {
        completed = true;
        errorHandled = true;
        reportError(errorCode, errorMessage, new FailureForwarder(this));
    }

    @Override
    public void cancel() {
        cancelled = true;
        onCancel();
    }

    protected abstract void onCancel();

    final public void start(InT in) {
        if (cancelled) {
            return;
        }
        execute(in, new ResultForwarder(this), new ErrorForwarder(this));
    }
}
