/*
 * Groups the constants and request parameter types for the coupon feature. Each nested data class
 * extends BaseParams directly, not the sealed class, so the sealed class only holds these types
 * and constants. Only ReportCouponFinishParams overrides toMap: it pushes its fields into the
 * extension parameters and then delegates to BaseParams.
 */
package com.baidu.searchbox.live.coupon.data

import com.baidu.searchbox.live.data.BaseParams

sealed class LiveCouponParams : BaseParams() {

    companion object {
        const val COUPON_OTHER_TYPE = 0
        const val COUPON_FASHION_TYPE = 2 // 普通优惠券
        const val COUPON_CONSULT_TYPE = 3 // 有料优惠券
        const val COUPON_NO_STOCK = 0 // 无货

        const val COUPON_TASK_TYPE = 1 // 点赞/看直播时长/分享/关注需完成领取优惠券
        const val COUPON_TASK_UN_DO = 0 // 未完成
        const val COUPON_TASK_FINISH = 1 // 已完成
        const val COUPON_TASK_WATCH = 1   // 优惠券条件是维持时长
        const val COUPON_TASK_SHARED = 2  // 优惠券条件是分享
        const val COUPON_TASK_FOLLOW = 3  // 优惠券条件是关注主播
        const val COUPON_TASK_THUMBS_UP = 4 // 优惠券条件是点赞主播
        /**
         * Report codes number the tasks differently from the condition codes above: watching is
         * condition 1 but report 3, and liking is condition 4 but report 1.
         */
        const val REPORT_COUPON_PRAISE = 1 // 上报点赞任务
        const val REPORT_COUPON_SHARE = 2 // 上报分享任务
        const val REPORT_COUPON_WATCH = 3 // 上报维持时长任务
        const val REPORT_COUPON_FOLLOW = 4 // 上报关注任务

        /**
         * Dialog states for the coupon flow, running from start through receive and use to no
         * more.
         */
        const val COUPON_DIALOG_START = 0
        const val COUPON_DIALOG_RECEIVE = 1 // 领取
        const val COUPON_DIALOG_USE = 2 // 使用
        const val COUPON_DIALOG_NO_MORE = 3 // 没有更多
    }

    /**
     * couponType is mutable and defaults to COUPON_OTHER_TYPE (0).
     */
    data class FetchCouponListInfoParams(val source: String, val roomId: String, var couponType: Int = COUPON_OTHER_TYPE) : BaseParams()
    data class ReceiveCouponParams(val source: String, val position: Int, val itemInfo: LiveCouponItemInfo) : BaseParams()
    data class FetchCouponStatusParams(val roomId: String) : BaseParams()
    data class ReceiverSingleCouponParams(val roomId: String?, val couponId: String?) : BaseParams()
    data class GetCouponJumpLinkParams(val couponId: String?, val roomId: String, val optType: Int) : BaseParams()
    data class ReceiveBuyParams(val source: String, val roomId: String, val couponId: String) : BaseParams()
    data class ReportCouponFinishParams(val roomId: String, val anchorId: String,
                                        val uid: String, val couponId: String,
                                        val type: String, val value: String) : BaseParams(){
        override fun toMap(): Map<String, String> {

            // uid is not added, so only room, anchor, coupon, type and value go through
            // addExtParams.
            addExtParams("room_id",roomId)
            addExtParams("anchor_id",anchorId)
            addExtParams("coupon_id",couponId)
            addExtParams("type",type)
            addExtParams("value",value)
            return super.toMap()
        }
    }
    data class FetchCouponPendantParams(val uid: String, val roomId: String): BaseParams()

}
