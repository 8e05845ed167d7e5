/*
 * A contest vote: a title, an option list, a review status and a publish status, plus a position
 * and an expand flag. AlaLiveRoomData fills it through its setters from the server's vote_list.
 * getJSONObject writes back only the title, the option values and the vote status. Getters map
 * null strings to "".
 */
package com.baidu.live.master.prepare.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间竞赛，投票数据结构
 */
public class AlaLiveVoteBean implements Serializable {
    private String title;//题目名称
    private long totalMembers;//投票总人数
    private int checkStatus;//审核状态 0=未审核 1=审核中 2=审核通过 3=审核拒绝
    /**
     * Stays -1 until setIndex is called; nothing in this class assigns it otherwise.
     */
    private int index = -1;//当前投票所在的排列位置

    /**
     * Codes held in checkStatus, as copied from the server's check_status.
     */
    public static final int CHECK_STATUS_PRE_CHECK = 0;
    public static final int CHECK_STATUS_AUDIT = 1;
    public static final int CHECK_STATUS_VOTING = 2;
    public static final int CHECK_STATUS_REJECT = 3;
    private int voteStatus;//投票状态 0：未发起 1：已发起 2：已结束
    public static final int VOTE_STATUS_PRE_PUBLISH = 0;
    public static final int VOTE_STATUS_PUBLISH = 1;

    public static final int VOTE_STATUS_END = 2;
    private String checkMsg;//审核信息
    /**
     * setOptionList stores the given list itself, which may be null. getOptions replaces a null
     * with an empty list, and getOptionList skips a null list.
     */
    private List<AlaLiveVoteItemBean> options = new ArrayList<>();//投票标签列表

    private String voteId;
    /**
     * Starts true and changes only through setExpand; it is not part of getJSONObject's output.
     */
    private boolean isExpand = true;

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTotalMembers(long totalMembers) {
        this.totalMembers = totalMembers;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public void setCheckMsg(String checkMsg) {
        this.checkMsg = checkMsg;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public long getTotalMembers() {
        return totalMembers;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public int getVoteStatus() {
        return voteStatus;
    }

    public String getVoteId() {
        return voteId == null ? "" : voteId;
    }

    public String getCheckMsg() {
        return checkMsg == null ? "" : checkMsg;
    }

    public List<AlaLiveVoteItemBean> getOptions() {
        if (options == null) {
            options = new ArrayList<>();
        }
        return options;
    }

    /**
     * Builds a new list of option values on each call, in option order. An option with a null
     * value contributes "" because getValue maps null.
     */
    public ArrayList<String> getOptionList() {
        ArrayList<String> list = new ArrayList<>();
        if (options != null && options.size() > 0) {
            for (AlaLiveVoteItemBean alaLiveVoteItemBean : options) {
                list.add(alaLiveVoteItemBean.getValue());
            }

        }
        return list;
    }

    public void setOptionList(List<AlaLiveVoteItemBean> optionList) {
        options = optionList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVoteStatus(int voteStatus) {
        this.voteStatus = voteStatus;
    }

    /**
     * Produces {"vote_info":{"title":…,"options":[values…]},"vote_status":n}. The option counts
     * and ids, checkStatus, voteId and totalMembers are left out. org.json drops a key whose value
     * is null, so a null title is omitted. A JSONException returns the object as filled so far.
     */
    public JSONObject getJSONObject() {
        JSONObject jsonObj = new JSONObject();
        try {
            JSONObject infoObject = new JSONObject();
            infoObject.put("title", title);
            JSONArray optionsArray = new JSONArray();
            for (int i = 0; i < options.size(); i++) {
                optionsArray.put(options.get(i).getValue());
            }

            infoObject.put("options", optionsArray);
            jsonObj.put("vote_info", infoObject);
            jsonObj.put("vote_status", voteStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }
}
