/*
 * Handles a custom message whose data is H5JumpData by passing its context and URL to the
 * WebOpener registered in InternalManager. It returns null in every case.
 */
package com.baidu.live.master.sdk.web;

import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.task.CustomMessageTask;
import com.baidu.live.master.sdk.callback.WebOpener;
import com.baidu.live.master.sdk.internal.InternalManager;
import com.baidu.live.master.tbadk.h5.H5JumpData;

/**
 * 打开网页
 */
public class OpenWebTask implements CustomMessageTask.CustomRunnable {
    @Override
    public CustomResponsedMessage<?> run(CustomMessage message) {
        // Both the message and its data type are checked before the opener is looked up, so a null
        // message is ignored.
        if (message != null && message.getData() instanceof H5JumpData) {
            H5JumpData params = (H5JumpData) message.getData();
            WebOpener opener = InternalManager.getInstance().getWebOpener();
            // With no opener registered, the request is dropped without any error.
            if (opener != null) {
                opener.openWeb(params.context, params.url);
            }
        }
        return null;
    }
}
