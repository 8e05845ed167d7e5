/*
 * Handles a custom message carrying SchemeParams by passing its context and scheme to the
 * GroupChatOpener registered in InternalManager. The opener is looked up on each run, so a later
 * registration takes effect without re-creating the task.
 */
package com.baidu.live.master.sdk.groupchat;

import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.task.CustomMessageTask;
import com.baidu.live.master.scheme.SchemeParams;
import com.baidu.live.master.sdk.callback.GroupChatOpener;
import com.baidu.live.master.sdk.internal.InternalManager;

public class GroupChatTask implements CustomMessageTask.CustomRunnable {
    @Override
    public CustomResponsedMessage<?> run(CustomMessage message) {
        GroupChatOpener callback = InternalManager.getInstance().getGroupChatOpener();
        // The request is dropped silently when no opener is registered or the data is not
        // SchemeParams; instanceof is also false for null data.
        if (callback != null && (message.getData() instanceof  SchemeParams)) {
            SchemeParams data = (SchemeParams)message.getData();
            callback.openGroupChat(data.context, data.scheme);
        }
        // No response message is produced, so senders get nothing back.
        return null;
    }
}
