/*
 * Holds one vote option's id, text, count and percentage; the percentage is computed once at
 * construction from the option's count and the vote total.
 */
package com.baidu.live.master.model;

import com.baidu.live.master.message.LiveInteractVoteSelectRspMessage;

import java.io.Serializable;

public class LiveVoteOptionData implements Serializable {
    private int option_id;
    private int num;
    private String value;
    private float percent_num;

    public LiveVoteOptionData() {

    }

    public LiveVoteOptionData(LiveInteractVoteSelectRspMessage.VoteSelectData.VoteRecord.VoteOption option, int total) {
        this.num = option.num;
        this.value = option.value;
        // A zero total gives 0 instead of dividing. Otherwise the share is num times 100 divided
        // by total as a float, so 3 of 8 gives 37.5. setRate later overwrites the value directly.
        if (total == 0) {
            percent_num = 0;
        } else {
            percent_num = option.num * 100.0F / total;
        }
        this.option_id = option.option_id;
    }


    public int getOptionId() {
        return option_id;
    }

    public void setOptionId(int optionId) {
        this.option_id = optionId;
    }

    public float getRate() {
        return percent_num;
    }

    public void setRate(float num) {
        this.percent_num = num;
    }

    public String getOption() {
        return value;
    }

    public void setOption(String option) {
        this.value = option;
    }
}
