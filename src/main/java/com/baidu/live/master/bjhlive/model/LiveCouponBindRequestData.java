/*
 * Splits a list of coupons into the two batch lists of a bind request and turns the request into
 * JSON with Gson. A caller fills the object with convert and then reads getJsonStr. Each nested
 * LiveCouponBindData becomes one JSON item, and its public field names become the JSON keys
 * unchanged.
 */
package com.baidu.live.master.bjhlive.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券绑定request数据
 */

public class LiveCouponBindRequestData implements Serializable {
    public List<LiveCouponBindData> taskBatchIds;
    public List<LiveCouponBindData> listBatchIds;

    /**
     * Both lists are rebuilt on each call, so earlier contents are dropped, while a null list
     * returns early and leaves the lists as they were. Example: A with canBindTask 0, B with
     * canBindTask 1 and one task, and C with canBindTask 1 and no tasks give listBatchIds [A, C]
     * and taskBatchIds [B].
     */
    public void convert(List<LiveCouponData> list) {
        if (list == null) {
            return;
        }
        taskBatchIds = new ArrayList<LiveCouponBindData>();
        listBatchIds = new ArrayList<LiveCouponBindData>();
        for (int i = 0; i < list.size(); i++) {
            LiveCouponData coupon = list.get(i);
            if (coupon.getCanBindTask() == 0) {
                LiveCouponBindData liveCouponBindData = new LiveCouponBindData(coupon.getCouponId(),coupon.getCouponStatus());
                listBatchIds.add(liveCouponBindData);
            } else if(coupon.getTask() != null && coupon.getTask().size() != 0){
                // Only the first task is bound, and any further tasks are ignored.
                LiveCouponTaskData task = coupon.getTask().get(0);
                LiveCouponBindData liveCouponBindData = new LiveCouponBindData(coupon.getCouponId(), task.getTaskId(), task.getTaskValues(),coupon.getCouponStatus());
                taskBatchIds.add(liveCouponBindData);
            }else {
                LiveCouponBindData liveCouponBindData = new LiveCouponBindData(coupon.getCouponId(),coupon.getCouponStatus());
                listBatchIds.add(liveCouponBindData);
            }
        }
    }

    /**
     * Gson leaves out null fields by default, so lists that convert never filled, and the
     * taskValue of entries built with two arguments, do not appear in the string.
     */
    public String getJsonStr() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static class LiveCouponBindData implements Serializable {
        public String couponId;
        public int taskNo;
        public String taskValue;
        public int status;

        public LiveCouponBindData(String couponId, int taskNo, String taskValue,int status) {
            this.couponId = couponId;
            this.taskNo = taskNo;
            this.taskValue = taskValue;
            this.status = status;
        }

        public LiveCouponBindData(String couponId,int status) {
            this.couponId = couponId;
            this.status = status;
        }

    }


}
