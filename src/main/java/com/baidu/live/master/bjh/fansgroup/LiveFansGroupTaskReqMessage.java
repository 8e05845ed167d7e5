/*
 * Builds the task request, sending the current account uid and the given fans group id under the
 * task command.
 */
package com.baidu.live.master.bjh.fansgroup;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

public class LiveFansGroupTaskReqMessage extends HttpMessage {
    public LiveFansGroupTaskReqMessage(String fansGroupId) {
        super(LiveCommands.CMD_LIVE_FANS_GROUP_TASK);
        addParam("anchor_uid", TbadkCoreApplication.getCurrentAccount());
        addParam("fans_group_id", fansGroupId);
    }
}
