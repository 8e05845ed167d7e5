/*
 * Carries one piece of live-room configuration as a custom response message. Every instance uses
 * the same command id, so the kind of content is told apart only by configType. Each setter
 * records its kind through checkType, which lets an instance hold only one kind: a setter of a
 * second kind throws IllegalStateException, while repeating the same setter just replaces the
 * value. A receiver reads getConfigType first and then calls the matching getter.
 */
package com.baidu.live.master.prepare.model;

import androidx.annotation.NonNull;

import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.bjhlive.model.LiveCouponData;
import com.baidu.live.master.model.OrderLivingData;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播配置消息
 */
public class AlaLiveFuncConfigMsg extends CustomResponsedMessage<Object> {
    /**
     * 标记本次消息对应哪一种配置， 默认为0不对应任何配置
     */
    private int configType = 0;
    /**
     * 配置好的推荐标签没有时为空即可
     */
    private ArrayList<AlaLiveSuitableBean> suitableList;
    /**
     * 配置好的比赛投票标签，没有时为空即可
     */
    private ArrayList<AlaLiveVoteBean> voteList;
    /**
     * 配置好的选品标签，没有为空即可
     */
    private ArrayList<String> goodIds;
    /**
     * 配置好的优惠券配置，没有为空即可
     */
    private List<LiveCouponData> couponData;
    /**
     * 编辑好的分类标签
     */
    private AlaLiveCategory2ndBean categorySelect;
    /**
     * 编辑好的介绍内容
     */
    private String introInfo;
    /**
     * 编辑好的标签
     */
    private String tags;

    /**
     * Values for configType, where 0 means no setter has run yet. Each constant is claimed by
     * exactly one setter, and setAudioChat claims its flag without storing any data.
     */
    public static final int TYPE_SUITABLE = 1;
    public static final int TYPE_GOODS = 2;
    public static final int TYPE_VOTES = 3;
    public static final int TYPE_INTRO = 4;
    public static final int TYPE_CATEGORY = 5;
    public static final int TYPE_TAGS = 6;
    public static final int TYPE_COUPON = 7;

    private OrderLivingData mData;
    public static final int TYPE_BUY_SET = 8;
    public static final int TYPE_AUDIO_CHAT = 9;

    private String assessData;

    public static final int TYPE_ASSESS = 10;

    public AlaLiveFuncConfigMsg() {
        super(2913188);
    }

    public int getConfigType() {
        return configType;
    }

    public void setSuitableList(@NonNull ArrayList<AlaLiveSuitableBean> suitableList) {
        configType = checkType(TYPE_SUITABLE);
        this.suitableList = suitableList;
    }

    public void setIntroInfo(@NonNull String introInfo) {
        configType = checkType(TYPE_INTRO);
        this.introInfo = introInfo;
    }

    public void setVoteList(@NonNull ArrayList<AlaLiveVoteBean> voteList) {
        configType = checkType(TYPE_VOTES);
        this.voteList = voteList;
    }

    public void setGoodIds(@NonNull ArrayList<String> goodIds) {
        configType = checkType(TYPE_GOODS);
        this.goodIds = goodIds;
    }

    public void setCategorySelect(@NonNull AlaLiveCategory2ndBean categorySelect) {
        configType = checkType(TYPE_CATEGORY);
        this.categorySelect = categorySelect;
    }

    public ArrayList<AlaLiveSuitableBean> getSuitableList() {
        if (suitableList == null) {
            suitableList = new ArrayList<>();
        }
        return suitableList;
    }

    public ArrayList<AlaLiveVoteBean> getVoteList() {
        if (voteList == null) {
            voteList = new ArrayList<>();
        }
        return voteList;
    }

    public ArrayList<String> getGoodIds() {
        if (goodIds == null) {
            goodIds = new ArrayList<>();
        }
        return goodIds;
    }

    public List<LiveCouponData> getCouponData() {
        // Unlike the other list getters, a null couponData yields a new list on each call that is
        // not stored, so adding to it does not change the message.
        return couponData == null ? new ArrayList<LiveCouponData>() : couponData;
    }

    /**
     * Returns null when setCategorySelect was never called, unlike the string getters, which fall
     * back to "".
     */
    public AlaLiveCategory2ndBean getCategorySelect() {
        return categorySelect;
    }

    public String getIntroInfo() {
        return introInfo == null ? "" : introInfo;
    }

    public String getTags() {
        return tags == null ? "" : tags;
    }

    /**
     * Accepts null, which getTags later reports as "".
     */
    public void setTags(String tags) {
        configType = checkType(TYPE_TAGS);
        this.tags = tags;
    }

    public OrderLivingData getPayData() {
        return mData;
    }

    public void setPayData(OrderLivingData data) {
        this.configType = checkType(TYPE_BUY_SET);
        this.mData = data;
    }

    public void setAudioChat() {
        //...什么数据都不需要带，只需要这个标记
        this.configType = checkType(TYPE_AUDIO_CHAT);
    }

    /**
     * configType is assigned from this call before the data field, so a throw leaves both the type
     * and the earlier data untouched. Example: after setGoodIds, configType is 2. A later setTags
     * calls checkType(6), which sees 2 != 0 and 2 != 6 and throws. Calling setGoodIds again
     * passes, because configType already equals 2.
     */
    private int checkType(int type) {
        if (configType != 0 && configType != type) {
            throw new IllegalStateException("one instance of FuncConfig can only be set to one type!!!");
        }
        return type;
    }

    public void setCouponData(List<LiveCouponData> couponData) {
        this.configType = checkType(TYPE_COUPON);
        this.couponData = couponData;
    }

    public void setAssessData(String assessData) {
        configType = checkType(TYPE_ASSESS);
        this.assessData = assessData;
    }

    public String getAssessData() {
        return assessData;
    }

}
