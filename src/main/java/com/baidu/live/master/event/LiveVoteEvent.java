package com.baidu.live.master.event;

import com.baidu.live.master.model.LiveVoteData;

/**
 * What the vote editor tells the room's vote list: a vote to show as it is (not yet submitted), or that the
 * server's votes changed (submitted), so the list is loaded again.
 */
public class LiveVoteEvent {
    private LiveVoteData voteData;
    private boolean submitted;

    public LiveVoteData getVoteData() {
        return voteData;
    }

    public void setVoteData(LiveVoteData voteData) {
        this.voteData = voteData;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    /** A submitted vote changed the server's list: the list is loaded again. */
    public boolean needsRefresh() {
        return submitted;
    }
}
