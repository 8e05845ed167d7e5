package com.baidu.searchbox.live.audio.data;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One choice of a vote: its text and, once voted on, its share of the votes in whole percent.
 */
public class LiveVoteOptionData implements Serializable {

    private int optionId;
    private int num;
    private String value;
    private int rate;

    public LiveVoteOptionData() {
    }

    /** @param total the vote's total voters; a total of 0 gives every option a rate of 0 */
    public LiveVoteOptionData(JSONObject option, int total) {
        optionId = option.optInt("option_id");
        num = option.optInt("num");
        value = option.optString("value");
        rate = total == 0 ? 0 : Math.round(num * 100f / total);
    }

    public int getOptionId() {
        return optionId;
    }

    public int getRate() {
        return rate;
    }

    public String getOption() {
        return value;
    }

    public void setOption(String option) {
        this.value = option;
    }
}
