/*
 * Contract for a handler that takes a command and RequestCallback through dispatch, and processes
 * a typed message together with its task.
 */
package com.baidu.live.msgframework;

import com.baidu.live.msgframework.message.CommandMessage;
import com.baidu.live.msgframework.task.BaseTask;
import com.baidu.live.utils.RequestCallback;

public interface MessageHandler<M extends CommandMessage<?>, T extends BaseTask> {

    public abstract void dispatch(int cmd, RequestCallback callback);

    public abstract void process(M message, T task);
}
