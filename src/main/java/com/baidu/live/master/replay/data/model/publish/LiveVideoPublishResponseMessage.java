/*
 * Decodes the save and publish reply. On success it reads the numeric status and parses the "data"
 * string into a new ReplayVideoData.
 */
package com.baidu.live.master.replay.data.model.publish;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.replay.data.ReplayVideoData;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class LiveVideoPublishResponseMessage extends JsonHttpResponsedMessage {

    public LiveVideoPublishResponseMessage() {
        super(LiveCommands.CMD_SAVE_PUBLISH_VIDEO);
    }

    public int status;
    public ReplayVideoData videoBean;

    @Override
    public void decodeLogicInBackGround(int statusCode, JSONObject responseData) throws Exception {
        super.decodeLogicInBackGround(statusCode, responseData);
        // On an error or empty body, status stays 0 and videoBean stays null.
        if (responseData == null || getError() != 0) return;
        status = responseData.optInt("status");
        videoBean = new ReplayVideoData();
        videoBean.parse(responseData.optString("data"));
    }
}
