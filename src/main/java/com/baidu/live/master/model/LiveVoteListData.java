/*
 * Converts vote records from the select response into LiveVoteData items, one per record, keeping
 * their order.
 */
package com.baidu.live.master.model;

import com.baidu.live.master.message.LiveInteractVoteSelectRspMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveVoteListData implements Serializable {
    private List<LiveVoteData> list;

    /**
     * A null list throws, and a record that fails LiveVoteData parsing stops the whole conversion.
     */
    public LiveVoteListData(List<LiveInteractVoteSelectRspMessage.VoteSelectData.VoteRecord> list) {
        this.list = new ArrayList<>();
        for (final LiveInteractVoteSelectRspMessage.VoteSelectData.VoteRecord rec : list) {
                this.list.add(new LiveVoteData(rec));
        }
    }

    public List<LiveVoteData> getList() {
        return list;
    }

    public void setList(List<LiveVoteData> list) {
        this.list = list;
    }
}
