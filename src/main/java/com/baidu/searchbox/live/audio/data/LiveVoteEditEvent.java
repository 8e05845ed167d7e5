package com.baidu.searchbox.live.audio.data;

/**
 * The result of adding or editing a vote: the vote (null when the list must be fetched again) and
 * whether the list needs that refresh.
 */
public class LiveVoteEditEvent {

    private LiveVoteData data;
    private boolean needRefresh;

    public LiveVoteData getData() {
        return data;
    }

    public void setData(LiveVoteData data) {
        this.data = data;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
