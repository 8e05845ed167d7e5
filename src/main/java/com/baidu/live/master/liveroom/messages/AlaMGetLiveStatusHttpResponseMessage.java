package com.baidu.live.master.liveroom.messages;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of the room model's status poll (1021020): which of the lives asked about are closed
 * ({data: {closed_ids: [...], interval}}) and how long to wait, in ms, before asking again.
 */
public class AlaMGetLiveStatusHttpResponseMessage extends JsonHttpResponsedMessage {

    private final List<Long> closedIds = new ArrayList<>();
    private long interval;

    public AlaMGetLiveStatusHttpResponseMessage() {
        super(LiveCommands.CMD_ALA_LIVE_GET_CLOSED_STATUS);
    }

    @Override
    public void decodeLogicInBackGround(int statusCode, JSONObject json) throws Exception {
        super.decodeLogicInBackGround(statusCode, json);
        JSONObject data = json == null ? null : json.optJSONObject("data");
        if (data == null) {
            return;
        }
        JSONArray ids = data.optJSONArray("closed_ids");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                closedIds.add(ids.optLong(i));
            }
        }
        interval = data.optLong("interval");
    }

    public List<Long> getClosedIds() {
        return closedIds;
    }

    public long getInterval() {
        return interval;
    }
}
