/*
 * Holds the pricing of one live broadcast: base price, discount amount with its start and end
 * times, and a free duration, plus a live status and a numeric room id. The discount flag is
 * stored as an int but read and written as a boolean.
 */
package com.baidu.live.master.model;

import java.io.Serializable;

public class OrderLivingPriceData implements Serializable {

    private double pay_money;

    private int live_status;
    private long free_long;
    /**
     * Stored as 1 or 0 by setIsDiscount; getIsDiscount treats only 1 as true.
     */
    private int is_discount;
    private double discount_money;
    private long discount_starttime;
    private long discount_endtime;
    private long room_id;

    public double getPayMoney() {
        return pay_money;
    }

    public void setPayMoney(double payMoney) {
        this.pay_money = payMoney;
    }

    public int getLiveStatus() {
        return live_status;
    }

    public void setLiveStatus(int live_status) {
        this.live_status = live_status;
    }

    public long getFreeLong() {
        return free_long;
    }

    public void setFreeLong(long freeLong) {
        this.free_long = freeLong;
    }

    /**
     * Any stored value other than 1, for example 2, reads as not discounted.
     */
    public boolean getIsDiscount() {
        return is_discount == 1;
    }

    public void setIsDiscount(boolean isDiscount) {
        this.is_discount = isDiscount ? 1 : 0;
    }

    public double getDiscountMoney() {
        return discount_money;
    }

    public void setDiscountMoney(double discountMoney) {
        this.discount_money = discountMoney;
    }

    public long getDiscountStartTime() {
        return discount_starttime;
    }

    public void setDiscountStartTime(long discountStartTime) {
        this.discount_starttime = discountStartTime;
    }

    public long getDiscountEndTime() {
        return discount_endtime;
    }

    public void setDiscountEndTime(long discountEndTime) {
        this.discount_endtime = discountEndTime;
    }

    public long getRoomId() {
        return room_id;
    }

    public void setRoomId(long room_id) {
        this.room_id = room_id;
    }

}
