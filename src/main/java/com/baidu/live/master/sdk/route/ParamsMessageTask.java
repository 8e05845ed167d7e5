/*
 * Handles a custom message whose data is RequestParams by passing its params string to the SDK as
 * the user. It never returns a response message.
 */
package com.baidu.live.master.sdk.route;

import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.task.CustomMessageTask;
import com.baidu.live.master.request.RequestParams;
import com.baidu.live.master.sdk.LiveSdk;

public class ParamsMessageTask implements CustomMessageTask.CustomRunnable {

    @Override
    public CustomResponsedMessage<?> run(CustomMessage message) {
        // Null data and any other data type are ignored, since instanceof is false for them.
        if (!(message.getData() instanceof RequestParams)) {
            return null;
        }
        String userInfo = ((RequestParams) message.getData()).params;
        LiveSdk.getInstance().setUser(userInfo);
        return null;
    }
}
