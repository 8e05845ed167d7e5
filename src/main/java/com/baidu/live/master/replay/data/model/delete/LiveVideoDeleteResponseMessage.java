/*
 * Decodes the delete reply, keeping its status and clip data.
 */
package com.baidu.live.master.replay.data.model.delete;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.replay.data.ReplayVideoData;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class LiveVideoDeleteResponseMessage extends JsonHttpResponsedMessage {
    public int status;
    public ReplayVideoData videoBean;

    public LiveVideoDeleteResponseMessage() {
        super(LiveCommands.CMD_DELETE_HIGHLIGHTS);
    }

    @Override
    public void decodeLogicInBackGround(int statusCode, JSONObject data) throws Exception {
        super.decodeLogicInBackGround(statusCode, data);
        // The fields are filled only for non-null data with error 0; otherwise status stays 0 and
        // videoBean stays null.
        if (data != null && getError() == 0) {
            this.status = data.optInt("status");
            this.videoBean = new ReplayVideoData();
            // optString yields the "data" value as text. If "data" is absent the text is "", whose
            // parse failure is printed and leaves videoBean with null ids and type 0.
            this.videoBean.parse(data.optString("data"));
        }
    }
}
