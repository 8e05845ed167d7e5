/*
 * Builds the rename request for an existing fans group, sending the current account uid, the new
 * name and the group id under the edit command.
 */
package com.baidu.live.master.bjh.fansgroup;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

public class LiveEditFansGroupReqMessage extends HttpMessage {

    public LiveEditFansGroupReqMessage(String newFansGroupName, String fansGroupId) {
        super(LiveCommands.CMD_LIVE_ANCHOR_EDIT_FANSGROUP);
        addParam("anchor_uid", TbadkCoreApplication.getCurrentAccount());
        addParam("new_fans_group_name", newFansGroupName);
        addParam("fans_group_id", fansGroupId);
    }
}
