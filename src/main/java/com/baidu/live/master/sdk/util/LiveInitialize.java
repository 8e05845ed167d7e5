/*
 * When the class is first initialized, it registers a task for command 2001293 that answers each
 * message with the SdkContext singleton. Registration happens in the static initializer, so it
 * runs once per class loading.
 */
package com.baidu.live.master.sdk.util;

import android.app.Activity;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.task.CustomMessageTask;
import com.baidu.live.master.tbadk.core.context.BaseSdkContext;

public class LiveInitialize {

    static {
        // Nothing else calls registerLiveTask, so this static block is the only point of
        // registration.
        registerLiveTask();
    }

    private static void registerLiveTask() {
        CustomMessageTask.CustomRunnable customRunnable = new CustomMessageTask.CustomRunnable<Activity>() {
            @Override
            public CustomResponsedMessage<BaseSdkContext> run(CustomMessage<Activity> customMessage) {
                CustomResponsedMessage<BaseSdkContext> responseMessage;
                // The Activity carried by the message is never read, and every reply wraps the
                // same SdkContext instance.
                responseMessage = new CustomResponsedMessage<BaseSdkContext>(2001293, SdkContext.getInstance());
                return responseMessage;
            }
        };
        CustomMessageTask urlTask = new CustomMessageTask(2001293, customRunnable);

        urlTask.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);

        MessageManager.getInstance().registerTask(urlTask);
    }
}
