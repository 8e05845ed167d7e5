package com.baidu.live.master.adp.framework.task;

import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;

/**
 * Answers an in-process command by running its runnable: at once on the sender's thread (SYNCHRONIZED), or off
 * the main thread (ASYNCHRONIZED, the default). The answer it returns (if any) goes to the command's listeners.
 */
public class CustomMessageTask extends MessageTask {

    public interface CustomRunnable<T> {
        CustomResponsedMessage<?> run(CustomMessage<T> customMessage);
    }

    public enum TASK_TYPE {
        SYNCHRONIZED,
        ASYNCHRONIZED
    }

    private final CustomRunnable<?> runnable;
    private TASK_TYPE type = TASK_TYPE.ASYNCHRONIZED;

    public CustomMessageTask(int cmd, CustomRunnable<?> runnable) {
        super(cmd);
        this.runnable = runnable;
    }

    public CustomRunnable<?> getRunnable() {
        return runnable;
    }

    public TASK_TYPE getType() {
        return type;
    }

    public void setType(TASK_TYPE type) {
        this.type = type;
    }
}
