/*
 * The vote list answer: the status comes from LiveBaseModel, and the VoteList's list is created
 * once and filled in place by the parser, never replaced.
 */
package com.baidu.searchbox.live.audio.data;

import java.util.ArrayList;

/**
 * The vote list answer of a room.
 */
public class LiveVoteMode extends LiveBaseModel {

    private VoteList data;

    public VoteList getData() {
        return data;
    }

    public void setData(VoteList data) {
        this.data = data;
    }

    public static class VoteList {
        private final ArrayList<LiveVoteData> list = new ArrayList<>();

        public ArrayList<LiveVoteData> getList() {
            return list;
        }
    }
}
