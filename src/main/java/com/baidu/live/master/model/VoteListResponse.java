/*
 * Wraps the data of a vote select message: its errno and msg fill the base error fields, and its
 * inner data becomes a LiveVoteListData.
 */
package com.baidu.live.master.model;

import com.baidu.live.master.message.LiveInteractVoteSelectRspMessage;

public class VoteListResponse extends BaseResponse {

    private LiveVoteListData voteListData;

    public VoteListResponse(LiveInteractVoteSelectRspMessage.VoteSelectData data) {
        // error_code stays at -1, so isSuccess() follows errno alone.
        this.errno = data.errno;
        this.errmsg = data.msg;
        this.voteListData = new LiveVoteListData(data.data);
    }

    public LiveVoteListData getVoteListData() {
        return voteListData;
    }
}
