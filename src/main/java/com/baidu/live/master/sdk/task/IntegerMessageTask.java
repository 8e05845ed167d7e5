/*
 * Forwards an Integer carried by a custom message to the callback held by InternalManager, if one
 * is set. It never returns a response message.
 */
package com.baidu.live.master.sdk.task;

import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.task.CustomMessageTask;
import com.baidu.live.master.sdk.callback.IntCallback;
import com.baidu.live.master.sdk.internal.InternalManager;

public class IntegerMessageTask implements CustomMessageTask.CustomRunnable {
    @Override
    public CustomResponsedMessage<?> run(CustomMessage customMessage) {
        // A null message or non-Integer data is ignored, so the cast and unboxing below cannot
        // fail.
        if (customMessage == null || !(customMessage.getData() instanceof Integer)) {
            return null;
        }
        IntCallback callback = InternalManager.getInstance().getCallback();
        if (callback != null) {
            callback.onCode((Integer) customMessage.getData());
        }
        return null;
    }
}
