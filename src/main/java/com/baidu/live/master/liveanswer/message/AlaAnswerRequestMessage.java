/*
 * Builds the HTTP request that changes a question's answer status. It tags the request with the
 * current account as uid and keeps status and askId so the response can read them back.
 */
package com.baidu.live.master.liveanswer.message;

import android.text.TextUtils;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

public  class AlaAnswerRequestMessage extends HttpMessage {

    private int status;
    private String askId;

    /**
     * Command 1021189, the one AlaAnswerResponseMessage decodes; aggr_id is sent only when it is
     * non-empty.
     */
    public AlaAnswerRequestMessage(String roomId, String askId, int answerStatus,String aggrId) {
        super(1021189);
        this.status = answerStatus;
        this.askId = askId;
        addParam("room_id", roomId);
        addParam("ask_id", askId);
        addParam("status", answerStatus);
        addParam("uid", TbadkCoreApplication.getCurrentAccount());
        if(!TextUtils.isEmpty(aggrId)){

            addParam("aggr_id",aggrId);
        }
    }

    /**
     * Sends the same parameters under command 1021217, with aggr_id always included; the two
     * constructors differ only in argument order, so the position of the int decides which one a
     * call picks.
     */
    public AlaAnswerRequestMessage(String roomId, String aggrId,String askId, int answerStatus) {
        super(1021217);
        this.status = answerStatus;
        this.askId = askId;
        addParam("room_id", roomId);
        addParam("aggr_id", aggrId);
        addParam("ask_id", askId);
        addParam("status", answerStatus);
        addParam("uid", TbadkCoreApplication.getCurrentAccount());
    }

    public int getStatus() {
        return status;
    }

    public String getAskId() {
        return askId;
    }
}
