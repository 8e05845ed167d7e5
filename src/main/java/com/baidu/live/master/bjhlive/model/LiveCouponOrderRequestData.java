/*
 * Splits a coupon list into two ordered groups for a request body and serializes them with Gson.
 * convert records each coupon's id together with its position in the input list, so positions stay
 * tied to the input order across both groups. getJsonStr emits listOrder and taskOrder.
 */
package com.baidu.live.master.bjhlive.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveCouponOrderRequestData implements Serializable {
    public List<LiveCouponOrderData> listOrder;
    public List<LiveCouponOrderData> taskOrder;

    /**
     * A null list returns early and leaves earlier lists untouched. Coupons with canBindTask 0, or
     * with no tasks, go to listOrder; the rest go to taskOrder. Example: A (0), B (1, two tasks)
     * and C (1, no tasks) give listOrder [A "0", C "2"] and taskOrder [B "1"].
     */
    public void convert(List<LiveCouponData> list) {
        if (list == null) return;
        taskOrder = new ArrayList<>();
        listOrder = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LiveCouponData couponData = list.get(i);
            String index = Integer.toString(i);
            if (couponData.getCanBindTask() == 0) {
                LiveCouponOrderRequestData.LiveCouponOrderData orderData =
                        new LiveCouponOrderRequestData.LiveCouponOrderData(couponData.getCouponId(), index);
                listOrder.add(orderData);
            } else {
                if (couponData.getTask() == null || couponData.getTask().size() == 0) {
                    LiveCouponOrderRequestData.LiveCouponOrderData orderData =
                            new LiveCouponOrderRequestData.LiveCouponOrderData(couponData.getCouponId(), index);
                    listOrder.add(orderData);
                } else {
                    LiveCouponOrderRequestData.LiveCouponOrderData orderData =
                            new LiveCouponOrderRequestData.LiveCouponOrderData(couponData.getCouponId(), index);
                    taskOrder.add(orderData);
                }
            }
        }
    }

    public static class LiveCouponOrderData implements Serializable {
        public String couponId;
        public String index;

        public LiveCouponOrderData(String couponId, String index) {
            this.couponId = couponId;
            this.index = index;
        }
    }

    /**
     * Fields left null because convert never ran are omitted, as Gson skips nulls by default.
     */
    public String getJsonStr() {
        Gson g = new Gson();
        return g.toJson(this);
    }
}
