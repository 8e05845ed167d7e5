/*
 * Binds a custom command id to a handler that turns an ObjectMessage into a ParsedMessage, with a
 * task type that defaults to asynchronous. BaseTask construction checks the cmd with
 * FrameHelper.isCustomCmd.
 */
package com.baidu.live.msgframework.task;

import com.baidu.live.asynctask.BdAsyncTask;
import com.baidu.live.msgframework.FrameHelper;
import com.baidu.live.msgframework.message.ObjectMessage;
import com.baidu.live.msgframework.message.ParsedMessage;

/**
 * You provide your custom handler and cmd to use it
 */
public class CustomMessageTask extends BaseTask {

    /**
     * The handler may return a ParsedMessage of any type, so callers must know which result type a
     * cmd produces.
     */
    public interface MessageHandler<T> {
        public ParsedMessage<?> handle(ObjectMessage<T> m);
    }

    private MessageHandler<?> handler = null;
    private TaskType taskType = TaskType.ASYNCHRONIZED;

    public enum TaskType {
        SYNCHRONIZED,
        ASYNCHRONIZED
    }

    /**
     * The handler is stored without any check, so a null handler is accepted here.
     */
    public CustomMessageTask(int cmd, MessageHandler<?> handler) {
        super(cmd);
        this.handler = handler;
    }

    public MessageHandler<?> getHandler() {
        return handler;
    }

    @Override
    public boolean checkParams() {
        return FrameHelper.isCustomCmd(cmd);
    }

    public TaskType getTaskType() {
        return taskType;
    }

    public void setTaskType(TaskType taskType) {
        this.taskType = taskType;
    }

    private boolean cancelled = false;

    public boolean isCancelled() {
        return cancelled;
    }

    private BdAsyncTask asyncTask2 = null;

    public BdAsyncTask getAsyncTask2() {
        return asyncTask2;
    }
}
