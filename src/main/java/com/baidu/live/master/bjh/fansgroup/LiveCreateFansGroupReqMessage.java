/*
 * Builds the HTTP request that creates a fans group under the create command. The anchor uid and
 * display nickname come from the current account, and the caller supplies the status, live type
 * and group name. LiveCreateFansGroupRspMessage decodes the reply under the same command.
 */
package com.baidu.live.master.bjh.fansgroup;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

/**
 * @description：粉丝团创建提交
 */
public class LiveCreateFansGroupReqMessage extends HttpMessage {

    /**
     * 创建粉丝团请求体消息
     * @param status 状态
     * @param liveType 直播类型
     * @param fansGroupName 粉丝团名字
     */
    public LiveCreateFansGroupReqMessage(int status, String liveType, String fansGroupName) {
        super(LiveCommands.CMD_LIVE_ANCHOR_CREATE_FANSGROUP);
        addParam("anchor_uid", TbadkCoreApplication.getCurrentAccount());
        // The current account info object is dereferenced directly, so it must be non-null when
        // this request is built.
        addParam("nickname", TbadkCoreApplication.getCurrentAccountInfo().getAccountNameShow());
        addParam("status", status);
        addParam("live_type", liveType);
        addParam("fans_group_name", fansGroupName);
    }
}
