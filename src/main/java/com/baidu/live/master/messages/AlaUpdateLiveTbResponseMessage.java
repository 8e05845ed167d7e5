package com.baidu.live.master.messages;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.data.LiveUpdateData;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * The answer to creating (starting) the anchor's live room: the room, its anchor, SDK settings and tasks.
 */
public class AlaUpdateLiveTbResponseMessage extends JsonHttpResponsedMessage {
    private LiveUpdateData updateData;

    public AlaUpdateLiveTbResponseMessage() {
        super(LiveCommands.CMD_ALA_UPDATE_LIVE_TB);
    }

    @Override
    public void decodeLogicInBackGround(int statusCode, JSONObject json) throws Exception {
        super.decodeLogicInBackGround(statusCode, json);
        if (json != null) {
            updateData = new LiveUpdateData();
            updateData.parserJson(json);
        }
    }

    /** The room's data, or null when the answer was no JSON. */
    public LiveUpdateData getUpdateData() {
        return updateData;
    }
}
