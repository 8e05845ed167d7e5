/*
 * One vote option: a display value, a vote count, an option id, and a percentage that parsing does
 * not set, so callers fill it through setPercentNum. getValue maps null to "".
 */
package com.baidu.live.master.prepare.model;

import java.io.Serializable;

public class AlaLiveVoteItemBean implements Serializable {
    private String value;
    private int num;
    private int optionId;
    private float percentNum;

    public void setNum(int num) {
        this.num = num;
    }

    public void setPercentNum(float percentNum) {
        this.percentNum = percentNum;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public int getNum() {
        return num;
    }

    public float getPercentNum() {
        return percentNum;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public int getOptionId() {
        return optionId;
    }
}
