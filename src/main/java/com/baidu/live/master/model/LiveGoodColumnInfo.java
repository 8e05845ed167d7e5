/*
 * Serializable holder for the coupon and commission details of a product column, kept as the raw
 * strings given; LiveGoodData keeps one as its column_info.
 */
package com.baidu.live.master.model;

import java.io.Serializable;

public class LiveGoodColumnInfo implements Serializable {
    private String discount_money;  // 优惠券面额
    private String discount_starttime; // 优惠券生效时间
    private String discount_endtime; // 优惠券失效时间
    private String commission_rate;  // 佣金比例

    public String getDiscountMoney() {
        return discount_money;
    }

    public String getDiscountStarttime() {
        return discount_starttime;
    }

    /**
     * The times are stored unparsed, so any check of their format is left to whoever reads them.
     */
    public void setDiscountStartTime(String discount_starttime) {
        this.discount_starttime = discount_starttime;
    }

    public String getDiscountEndTime() {
        return discount_endtime;
    }

    public void setDiscountEndTime(String discount_endtime) {
        this.discount_endtime = discount_endtime;
    }
}
