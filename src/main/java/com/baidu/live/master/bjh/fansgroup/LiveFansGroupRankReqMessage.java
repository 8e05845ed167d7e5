/*
 * Builds the ranking request, sending the current account uid and the given fans group id under
 * the rank command.
 */
package com.baidu.live.master.bjh.fansgroup;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

public class LiveFansGroupRankReqMessage extends HttpMessage {
    public LiveFansGroupRankReqMessage(String fansGroupId) {
        super(LiveCommands.CMD_LIVE_FANS_GROUP_RANK);
        addParam("anchor_uid", TbadkCoreApplication.getCurrentAccount());
        addParam("fans_group_id", fansGroupId);
    }
}
