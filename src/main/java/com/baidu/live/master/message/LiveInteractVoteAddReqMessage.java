/*
 * Builds the create-vote request for a room, sending room id, nid, a fixed vote_status of 0 and a
 * vote_info object with the title and options.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveInteractVoteAddReqMessage extends HttpMessage  {
    public LiveInteractVoteAddReqMessage(String roomId, String nid, String title, List<String> options) {
        super(1021194);
        addParam("room_id", roomId);
        addParam("nid", nid);
        addParam("vote_status", 0);

        JSONObject jsonObject = new JSONObject();
        // A JSONException is printed and swallowed, so vote_info is still added with whatever keys
        // were already set.
        try {
            jsonObject.put("title", title);
            jsonObject.put("options", new JSONArray(options));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addParam("vote_info", jsonObject);
    }
}
