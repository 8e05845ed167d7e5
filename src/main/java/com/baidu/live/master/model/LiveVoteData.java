/*
 * Holds one vote for display and editing, converted from a VoteRecord in the vote select response
 * message. The constructor copies the record's fields. It builds one LiveVoteOptionData per
 * option, passing the record's total_members, so each option carries its percentage. It parses the
 * two status strings into the int codes defined below. isExpand is local display state, true by
 * default, and is not taken from the record.
 */
package com.baidu.live.master.model;

import com.baidu.live.master.message.LiveInteractVoteSelectRspMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveVoteData implements Serializable {

    // 审核状态 - 未审核
    public static final int CHECK_STATUS_PRE_CHECK = 0;
    // 审核状态 - 审核中
    public static final int CHECK_STATUS_AUDIT = 1;
    // 审核状态 - 投票中
    public static final int CHECK_STATUS_VOTING  = 2;
    // 审核状态 - 审核不通过
    public static final int CHECK_STATUS_REJECT = 3;


    // 投票状态 - 未发布
    public static final int VOTE_STATUS_PRE_PUBLISH = 0;
    // 投票状态 - 已发布
    public static final int VOTE_STATUS_PUBLISH = 1;
    // 投票状态 - 已结束
    public static final int VOTE_STATUS_END = 2;


    private String title;
    private List<LiveVoteOptionData> options;
    private long total_members;
    private int check_status;
    private int vote_status;
    private String vote_id;
    private int live_vote_id;
    private String check_msg;
    private boolean isExpand = true;

    public LiveVoteData() {

    }

    /**
     * record.options is iterated directly, so it must not be null. check_status and vote_status
     * must be decimal integer strings, or Integer.parseInt throws NumberFormatException and the
     * object is not created.
     */
    public LiveVoteData(LiveInteractVoteSelectRspMessage.VoteSelectData.VoteRecord record) {
        this.title = record.title;
        this.options = new ArrayList<LiveVoteOptionData>();
        for (final LiveInteractVoteSelectRspMessage.VoteSelectData.VoteRecord.VoteOption option : record.options) {
            // Every option receives the same total, so each rate is relative to the record's
            // total_members; with a total of 0 every rate is 0.
            this.options.add(new LiveVoteOptionData(option, record.total_members));
        }
        this.total_members = record.total_members;
        this.check_status = Integer.parseInt(record.check_status);
        this.vote_status = Integer.parseInt(record.vote_status);
        this.vote_id = record.vote_id;
        this.live_vote_id = record.live_vote_id;
        this.check_msg = record.check_msg;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public int getLiveVoteId() {
        return live_vote_id;
    }

    public long getTotalMembers() {
        return total_members;
    }

    public void setTotalMembers(int total_members) {
        this.total_members = total_members;
    }

    public int getCheckStatus() {
        return check_status;
    }

    public void setCheckStatus(int check_status) {
        this.check_status = check_status;
    }

    public int getVoteStatus() {
        return vote_status;
    }

    public void setVoteStatus(int vote_status) {
        this.vote_status = vote_status;
    }

    public String getVoteId() {
        return vote_id;
    }

    public void setVoteId(String vote_id) {
        this.vote_id = vote_id;
    }

    public String getCheckMsg() {
        return check_msg;
    }

    public void setCheckMsg(String check_msg) {
        this.check_msg = check_msg;
    }

    public List<LiveVoteOptionData> getOptions() {
        return options;
    }

    public void setOptions(List<LiveVoteOptionData> options) {
        this.options = options;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns a new list of option texts in option order, so changing it does not touch options.
     * When options is null or empty the list is empty, not null.
     */
    public ArrayList<String> getOptionList() {
        ArrayList<String> ops = new ArrayList<>();
        if(options != null && options.size() > 0){
            for (LiveVoteOptionData data : options){
                ops.add(data.getOption());
            }
            return ops;
        }else{
            return ops;
        }
    }
}
