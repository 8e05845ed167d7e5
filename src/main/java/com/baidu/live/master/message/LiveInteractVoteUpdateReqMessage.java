/*
 * Builds the edit-vote request, naming the vote by room id and live_vote_id and sending the new
 * title and options as a vote_info JSON object.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveInteractVoteUpdateReqMessage extends HttpMessage {
    public LiveInteractVoteUpdateReqMessage(String roomId, int liveVoteId, String title, List<String> options) {
        super(1021195);
        addParam("room_id", roomId);
        addParam("live_vote_id", liveVoteId);

        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed, so vote_info is still added with whatever keys were
        // set.
        try {
            jsonObject.put("title", title);
            jsonObject.put("options", new JSONArray(options));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addParam("vote_info", jsonObject);
    }
}
