/*
 * Builds the HTTP request under command 1021190 that sets a praise status on one question. It
 * sends the room, ask id, status and current account, and keeps status and askId so
 * AlaPraiseResponseMessage can read them back.
 */
package com.baidu.live.master.liveanswer.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

public class AlaPraiseRequestMessage extends HttpMessage {

    private int status;
    private String askId;

    public AlaPraiseRequestMessage(String roomId, String askId, int praiseStatus) {
        super(1021190);
        this.status = praiseStatus;
        this.askId = askId;
        addParam("room_id", roomId);
        addParam("ask_id", askId);
        addParam("status", praiseStatus);
        addParam("uid", TbadkCoreApplication.getCurrentAccount());
    }

    public int getStatus() {
        return status;
    }

    public String getAskId() {
        return askId;
    }
}
