package com.baidu.live.master.tieba.http.task;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.tbadk.TbConfig;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;

/**
 * Registers the HTTP task of a command: the live server's API at the path given, answered by the
 * response class given. A task registered again for the same command replaces the former one.
 */
public class HttpTaskRegistry {

    /**
     * @param path the API's path under {@link TbConfig#SERVER_ADDRESS} (no leading '/')
     */
    public static TbHttpMessageTask registerTask(int cmd, String path, Class<? extends HttpResponsedMessage> responseClass,
                                                 boolean isNeedLogin, boolean isNeedTbs, boolean isNeedAddCommonParams,
                                                 boolean isUseCurrentBduss) {
        TbHttpMessageTask task = new TbHttpMessageTask(cmd, TbConfig.SERVER_ADDRESS + path);
        task.setIsNeedLogin(isNeedLogin);
        task.setIsNeedTbs(isNeedTbs);
        task.setIsNeedAddCommenParam(isNeedAddCommonParams);
        task.setIsUseCurrentBDUSS(isUseCurrentBduss);
        task.setResponsedClass(responseClass);
        MessageManager.getInstance().unRegisterTask(cmd);
        MessageManager.getInstance().registerTask(task);
        return task;
    }

    public static TbHttpMessageTask createTask(int cmd, String path, Class<? extends HttpResponsedMessage> responseClass,
                                               boolean isNeedLogin, boolean isNeedTbs, boolean isNeedAddCommonParams,
                                               boolean isUseCurrentBduss) {
        return registerTask(cmd, path, responseClass, isNeedLogin, isNeedTbs, isNeedAddCommonParams, isUseCurrentBduss);
    }
}
