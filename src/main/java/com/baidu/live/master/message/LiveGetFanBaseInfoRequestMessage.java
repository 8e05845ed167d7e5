/*
 * Builds the fan-group info request, sending the group id as "group_id".
 */
package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;

/**
 * 粉丝团信息: the fan group groupId.
 */
public class LiveGetFanBaseInfoRequestMessage extends HttpMessage {
    /**
     * The group id is kept on the message as well as sent, so it can be read back once the request
     * is built.
     */
    public String groupId;

    public LiveGetFanBaseInfoRequestMessage(String groupId) {
        super(LiveCommands.CDM_FAN_BASE_INFO);
        this.groupId = groupId;
        addParam("group_id", groupId);
    }
}
