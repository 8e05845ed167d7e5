/*
 * Registers HTTP task 1021049 for "live/upload_profile_status" with its response message class
 * when built. unregisterTask removes the same id, and both load hooks do nothing and return false.
 */
package com.baidu.live.master.order;

import com.baidu.live.master.adp.base.BdBaseModel;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.message.AlaExceptionHttpResMessage;
import com.baidu.live.master.tieba.net.task.HttpTaskRegistrar;

public class UploadProfileStatusModel extends BdBaseModel {

    public UploadProfileStatusModel() {
        HttpTaskRegistrar.registerTask(1021049, "live/upload_profile_status",
            AlaExceptionHttpResMessage.class, false, true, true, true);
    }

    public void unregisterTask() {
        MessageManager.getInstance().unRegisterTask(1021049);
    }

    @Override
    protected boolean loadData() {
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        return false;
    }

}
