/*
 * EventBus payload naming a coupon and the task picked for it, posted when the task screen closes
 * on submit.
 */
package com.baidu.live.master.bjhlive.event;

import com.baidu.live.master.bjhlive.model.LiveCouponTaskData;

public class CouponTaskEvent extends BaseEvent {
    public String couponId;

    public LiveCouponTaskData taskData;

    public CouponTaskEvent(String couponId, LiveCouponTaskData data) {
        this.couponId = couponId;
        this.taskData = data;
    }
}
