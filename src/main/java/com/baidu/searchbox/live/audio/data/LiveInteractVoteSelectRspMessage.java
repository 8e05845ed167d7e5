/*
 * parseData builds a new LiveVoteMode on each call: the status comes from errno and errmsg, then
 * each object in the data array becomes one LiveVoteData, kept in order in the mode's VoteList.
 */
package com.baidu.searchbox.live.audio.data;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the vote list answer ({errno, errmsg, data: [vote records]}) into mode.
 */
public class LiveInteractVoteSelectRspMessage {

    public LiveVoteMode mode;

    public void parseData(JSONObject result) {
        mode = new LiveVoteMode();
        mode.errno = result.optInt("errno");
        mode.errmsg = result.optString("errmsg");
        LiveVoteMode.VoteList voteList = new LiveVoteMode.VoteList();
        // When data is missing or is not an array, the mode still gets an empty VoteList rather
        // than null, and entries that are not objects are skipped.
        JSONArray records = result.optJSONArray("data");
        if (records != null) {
            for (int i = 0; i < records.length(); i++) {
                JSONObject record = records.optJSONObject(i);
                if (record != null) {
                    voteList.getList().add(new LiveVoteData(record));
                }
            }
        }
        mode.setData(voteList);
    }
}
