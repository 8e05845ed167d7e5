/*
 * Holds one vote of the room, either read from a vote list record or filled through its setters,
 * and hands back its options' texts for an edit. The record constructor passes the vote's total
 * voters to each LiveVoteOptionData, so every option's percentage is fixed when the record is
 * read.
 */
package com.baidu.searchbox.live.audio.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One vote of the room: title, options and counts, its vote status (0 not published, 1 published,
 * 2 ended) and check status (0 not checked, 1 checking, 2 passed, 3 rejected).
 */
public class LiveVoteData implements Serializable {

    private String title;
    private List<LiveVoteOptionData> options;
    private long totalMembers;
    private int checkStatus;
    private int voteStatus;
    private String voteId;
    private int liveVoteId;
    private String checkMsg;

    public LiveVoteData() {
    }

    /** One record of the vote list answer. */
    public LiveVoteData(JSONObject record) {
        title = record.optString("title");
        totalMembers = record.optInt("total_members");
        options = new ArrayList<>();
        JSONArray array = record.optJSONArray("options");
        // Without an options array the list stays empty rather than null.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject option = array.optJSONObject(i);
                if (option != null) {
                    // totalMembers is narrowed back to int here. Each option's rate is num over
                    // that total, rounded: total_members 7 and num 3 give round(300 / 7) = 43. The
                    // rates are not adjusted to add up to 100, so three options with 1 vote each
                    // out of 3 give 33 each, 99 in all.
                    options.add(new LiveVoteOptionData(option, (int) totalMembers));
                }
            }
        }
        checkStatus = record.optInt("check_status");
        voteStatus = record.optInt("vote_status");
        voteId = record.optString("vote_id");
        liveVoteId = record.optInt("live_vote_id");
        checkMsg = record.optString("check_msg");
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<LiveVoteOptionData> getOptions() {
        return options;
    }

    /**
     * A null list here makes getOptionList return an empty list, and callers of getOptions then
     * get null.
     */
    public void setOptions(List<LiveVoteOptionData> options) {
        this.options = options;
    }

    public long getTotalMembers() {
        return totalMembers;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public int getVoteStatus() {
        return voteStatus;
    }

    public void setVoteStatus(int voteStatus) {
        this.voteStatus = voteStatus;
    }

    public String getVoteId() {
        return voteId;
    }

    public int getLiveVoteId() {
        return liveVoteId;
    }

    public String getCheckMsg() {
        return checkMsg;
    }

    /** The options' texts in order, as the edit request sends them. */
    public ArrayList<String> getOptionList() {
        ArrayList<String> list = new ArrayList<>();
        if (options != null) {
            for (LiveVoteOptionData option : options) {
                list.add(option.getOption());
            }
        }
        return list;
    }
}
