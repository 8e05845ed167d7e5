/*
 * Holds one coupon's detail, read from a JSON object, and turns its codes into display text. The
 * constructor fills every field with org.json opt reads, so missing keys become empty strings or 0
 * instead of throwing. The helper methods combine fields: the rule from the full and sale prices,
 * the scope from conponType, the take and use periods from the time fields, and the limit label
 * from isLimit. Each helper returns null when its inputs are missing or unrecognized, except
 * getLimit, which always returns a label.
 */
package com.baidu.live.master.bjhlive.model;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

import com.baidu.live.sdk.res.R;

/**
 * 直播间优惠券详情数据
 */
public class LiveCouponDetailData implements Serializable {
    private String name; // 优惠卷名称
    private int conponType; // 使用范围 1：全部 2：单品 3：部分
    private int couponUseType; // 1 制定时间使用 2： 相对时间使用
    private String couponStartTime; // 指定时间有效时间 开始时间
    private String couponEndTime; // 指定时间有效时间 结束时间
    private int couponTimeUnit; // 相对时间 时间单位 1：小时 2：天 3：月
    private int couponTimeVal; // 相对时间 具体值
    private String couponTakeStartTime; // 领取开始时间
    private String couponTakeEndTime; // 领取结束时间
    private int isLimit; // 是否限量  1 限制 0 不限制
    private int totalNum; // 发出的总数量
    private int sendNum; // 领取总数量
    private String couponId; // 优惠券id
    private int takeLimitType; // 领取限制
    private int takeLimitValue;
    private int takeReceiveValue; //领取数量
    private int offerType;
    /**
     * couponFullPrice and couponSalePrice feed getCouponRule, which needs both to be above 0.
     */
    private int couponFullPrice;
    private int couponSalePrice;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getConponType() {
        return conponType;
    }

    public void setConponType(int conponType) {
        this.conponType = conponType;
    }

    public int getCouponUseType() {
        return couponUseType;
    }

    public void setCouponUseType(int couponUseType) {
        this.couponUseType = couponUseType;
    }

    public String getCouponStartTime() {
        return couponStartTime;
    }

    public void setCouponStartTime(String couponStartTime) {
        this.couponStartTime = couponStartTime;
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public void setCouponEndTime(String couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public int getCouponTimeUnit() {
        return couponTimeUnit;
    }

    public void setCouponTimeUnit(int couponTimeUnit) {
        this.couponTimeUnit = couponTimeUnit;
    }

    public int getCouponTimeVal() {
        return couponTimeVal;
    }

    public void setCouponTimeVal(int couponTimeVal) {
        this.couponTimeVal = couponTimeVal;
    }

    public String getCouponTakeStartTime() {
        return couponTakeStartTime;
    }

    public void setCouponTakeStartTime(String couponTakeStartTime) {
        this.couponTakeStartTime = couponTakeStartTime;
    }

    public String getCouponTakeEndTime() {
        return couponTakeEndTime;
    }

    public void setCouponTakeEndTime(String couponTakeEndTime) {
        this.couponTakeEndTime = couponTakeEndTime;
    }

    public int getIsLimit() {
        return isLimit;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getSendNum() {
        return sendNum;
    }

    public void setSendNum(int sendNum) {
        this.sendNum = sendNum;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public int getTakeLimitType() {
        return takeLimitType;
    }

    public void setTakeLimitType(int takeLimitType) {
        this.takeLimitType = takeLimitType;
    }

    public int getTakeLimitValue() {
        return takeLimitValue;
    }

    public int getTakeReceiveValue() {
        return takeReceiveValue;
    }

    public void setTakeLimitValue(int takeLimitValue) {
        this.takeLimitValue = takeLimitValue;
    }

    public int getOfferType() {
        return offerType;
    }

    public void setOfferType(int offerType) {
        this.offerType = offerType;
    }

    public int getCouponFullPrice() {
        return couponFullPrice;
    }

    public void setCouponFullPrice(int couponFullPrice) {
        this.couponFullPrice = couponFullPrice;
    }

    public int getCouponSalePrice() {
        return couponSalePrice;
    }

    public void setCouponSalePrice(int couponSalePrice) {
        this.couponSalePrice = couponSalePrice;
    }

    /**
     * Missing string keys give an empty string and missing numeric keys give 0. So an absent
     * couponUseType later makes getCouponUseTime return null, and absent prices make getCouponRule
     * return null.
     */
    public LiveCouponDetailData(JSONObject jsonObject) {
        name = jsonObject.optString("name");
        conponType = jsonObject.optInt("conponType");
        couponUseType = jsonObject.optInt("couponUseType");
        couponStartTime = jsonObject.optString("couponStartTime");
        couponEndTime = jsonObject.optString("couponEndTime");
        couponTimeUnit = jsonObject.optInt("couponTimeUnit");
        couponTimeVal = jsonObject.optInt("couponTimeVal");
        couponTakeStartTime = jsonObject.optString("couponTakeStartTime");
        couponTakeEndTime = jsonObject.optString("couponTakeEndTime");
        isLimit = jsonObject.optInt("isLimit");
        totalNum = jsonObject.optInt("totalNum");
        sendNum = jsonObject.optInt("sendNum");
        couponId = jsonObject.optString("couponId");
        takeLimitType = jsonObject.optInt("takeLimitType");
        takeLimitValue = jsonObject.optInt("takeLimitValue");
        takeReceiveValue = jsonObject.optInt("sendNum");
        offerType = jsonObject.optInt("offerType");
        couponFullPrice = jsonObject.optInt("couponFullPrice");
        couponSalePrice = jsonObject.optInt("couponSalePrice");
    }

    /**
     * 获取优惠劵规则
     */
    public String getCouponRule(Context context) {
        // Both prices must be positive. For example, full 100 and sale 10 are passed as "100" and
        // "10" into the format string, while a sale price of 0 returns null.
        if (context == null || getCouponFullPrice() <= 0 || getCouponSalePrice() <= 0) {
            return null;
        }
        return context.getString(R.string.live_bjh_coupon_user_rule_detail, String.valueOf(getCouponFullPrice()), String.valueOf(getCouponSalePrice()));
    }

    /**
     * 获取使用范围
     */
    public String getUseScope(Context context) {
        if (context == null) {
            return null;
        }
        // Codes 1, 2 and 3 select the all, single-item and partial scope strings. A 0 from a
        // missing key, or any other code, gives null.
        switch (getConponType()) {
            case 1:
                return context.getString(R.string.live_bjh_coupon_use_scope_all);
            case 2:
                return context.getString(R.string.live_bjh_coupon_use_scope_spu);
            case 3:
                return context.getString(R.string.live_bjh_coupon_use_scope_part);
            default:
                return null;
        }
    }

    /**
     * 优惠劵领取时间
     */
    public String getCouponTakeTime() {
        // Joins the raw start and end strings with a hyphen without parsing them, so "A" and "B"
        // give "A-B". If either string is empty, the result is null.
        if (TextUtils.isEmpty(getCouponTakeStartTime()) || TextUtils.isEmpty(getCouponTakeEndTime())) {
            return null;
        }
        return getCouponTakeStartTime() + "-" + getCouponTakeEndTime();
    }

    /**
     * 优惠卷使用时间
     */
    public String getCouponUseTime(Context context) {
        if (context == null) {
            return null;
        }
        // Use type 1 is a fixed period, shown as start-end. Either time being empty gives null.
        if (getCouponUseType() == 1) {
            if (TextUtils.isEmpty(getCouponStartTime()) || TextUtils.isEmpty(getCouponEndTime())) {
                return null;
            }
            return getCouponStartTime() + "-" + getCouponEndTime();
        } else if (getCouponUseType() == 2) {
            // Use type 2 is relative: the unit picks the hour, day or month text, and
            // couponTimeVal fills it. For example, unit 2 with value 7 formats "7" into the day
            // string. An unknown unit falls through to null.
            switch (getCouponTimeUnit()) {
                case 1: //小时
                    return context.getString(R.string.live_coupon_use_time_scope_hour, "" + getCouponTimeVal());
                case 2: //天
                    return context.getString(R.string.live_coupon_use_time_scope_day, "" + getCouponTimeVal());
                case 3: // 月
                    return context.getString(R.string.live_coupon_use_time_scope_month, "" + getCouponTimeVal());
                default:
                    break;
            }
        }
        // Reached for use types other than 1 and 2, and for unknown time units.
        return null;
    }

    /**
     * 限量
     */
    public String getLimit() {
        // Only isLimit 1 counts as limited. 0, and any other value, give the unlimited label.
        return getIsLimit() == 1 ? "限量" : "不限量";
    }
}
