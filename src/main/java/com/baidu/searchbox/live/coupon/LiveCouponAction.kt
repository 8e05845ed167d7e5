/*
 * Defines the actions exchanged around live-stream coupons: entrance clicks, coupon list and
 * single-coupon results, jump URLs, task reporting, pendant updates and the half-screen use
 * parameters. Each class is a plain data carrier with no logic. Most success and error outcomes
 * come in pairs keyed by source, position or coupon id. Result classes also implement State, while
 * the event-reporting and pendant classes do not.
 */
package com.baidu.searchbox.live.coupon

import com.baidu.live.arch.frame.State
import com.baidu.searchbox.live.coupon.data.LiveBuyModel
import com.baidu.searchbox.live.coupon.data.LiveCouponItemInfo
import com.baidu.searchbox.live.coupon.data.LiveCouponListModel
import com.baidu.searchbox.live.coupon.data.LiveCouponParams
import com.baidu.searchbox.live.coupon.data.LiveCouponPendantInfo
import com.baidu.searchbox.live.coupon.data.LiveCouponPendantListModel
import com.baidu.searchbox.live.frame.LiveAction

/**
 * The nested classes extend LiveAction directly rather than LiveCouponAction, so matching on them
 * goes through LiveAction.
 */
sealed class LiveCouponAction : LiveAction() {

    /**
     * 菜单入口点击
     */
    data class CouponEntranceClicked(val couponType :Int) : LiveAction(), State

    /**
     * 获取优惠券列表成功
     */
    data class CouponListResultSuccess(val source: String, val liveCouponListModel: LiveCouponListModel) : LiveAction(), State
    /**
     * Carries only the source, so the failure reason is not passed on.
     */
    data class CouponListResultError(val source: String) : LiveAction(), State

    /**
     * 领取优惠券成功
     */
    data class ReceiveCouponResultSuccess(val source: String, val position: Int, val coupon_id: String) : LiveAction(), State
    /**
     * 领取优惠券失败
     */
    data class ReceiveCouponResultError(val errorType: Int, val source: String, val position: Int, val coupon_id: String) : LiveAction(), State

    /**
     * 拉取券信息成功
     */
    data class FetchCouponInfoResultSuccess(val liveCouponInfo: LiveCouponItemInfo):LiveAction(),State
    /**
     * 拉取券信息失败
     */
    data class FetchCouponInfoResultError(val reason: String?):LiveAction(),State

    /**
     * 拉取券跳转路由 成功 失败
     */
    data class FetchCouponJumpUrlSuccess(val jumpUrl: String?) : LiveAction(), State
    /**
     * The reason is nullable, as it is for FetchCouponInfoResultError.
     */
    data class FetchCouponJumpUrlError(val reason: String?) : LiveAction(), State

    /**
     * 单券领取券成功
     */
    data class ReceiveSingleCouponResultSuccess(val coupon_id: String?) : LiveAction(), State

    /**
     * Unlike ReceiveCouponResultError, this carries no source or position, and its coupon_id may
     * be null.
     */
    data class ReceiveSingleCouponResultError(val errorType: Int, val coupon_id: String?) : LiveAction(), State


    /**
     * Failure of task info loading, carrying only the source.
     */
    data class TaskInfoResultError(val source: String) : LiveAction(), State

    /**
     * Success of a task reward claim, identified by source and a non-null coupon id.
     */
    data class TaskReceiveSuccess(val source: String, val coupon_id: String) : LiveAction(), State

    /**
     * Adds the integer errorType to the source and coupon id of TaskReceiveSuccess.
     */
    data class TaskReceiveError(val errorType: Int, val source: String, val coupon_id: String) : LiveAction(), State

    /* 上报事件 */
    data class ClickFollow(val type: Int) : LiveAction()

    /**
     * Like ClickFollow, this carries an integer type and does not implement State.
     */
    data class ClickShare(val type: Int) : LiveAction()

    /**
     * Same shape as ClickShare.
     */
    data class ClickPraise(val type: Int) : LiveAction()

    /**
     * Same shape as ClickShare.
     */
    data class ClickWatch(val type: Int) : LiveAction()

    /**
     * The watch duration is held as a String, alongside a success flag.
     */
    data class WatchTime(val isOk: Boolean, val time: String) : LiveAction()

    //查看更多优惠券
    object LookMoreAward : LiveAction()

    // 更新优惠券挂件信息
    data class RefreshCouponStyle(val couponParams: LiveCouponPendantInfo) : LiveAction()

    // 优惠券列表任务状态
    data class CouponListTaskStatus(val position: Int, val taskType: Int, val couponId: String) : LiveAction()

    // 任务上报成功
    data class ReportResultSuccess(val taskType: String, val couponId: String) : LiveAction()

    // 任务上报失败
    data class ReportResultError(val taskType: String, val couponId: String) : LiveAction()

    // 优惠券挂件状态变化
    data class CouponPendantStatus(val currPendant: LiveCouponPendantInfo?, val ext: String) : LiveAction()

    // 优惠券挂件点击
    data class CouponPendantClick(val currPendant: LiveCouponPendantInfo?, val ext: String) : LiveAction()

    // 优惠券挂件拉取成功
    data class ReceiveCouponPendantSuccess(val data: LiveCouponPendantListModel) : LiveAction()

    // 优惠券挂件拉取失败
    data class ReceiveCouponPendantFailure(val param: LiveCouponParams.FetchCouponPendantParams, val exception: Exception) : LiveAction()

    /**
     * A null tasks list is distinct from an empty one, so receivers must check both.
     */
    data class CouponTaskList(val tasks: ArrayList<LiveCouponPendantInfo>?) : LiveAction()

    // 拉起半屏优惠券领取页面参数成功
    data class FetchUseParamsSuccess(val model: LiveBuyModel) : LiveAction()

    // 拉起半屏优惠券领取页面参数失败
    data class FetchUseParamsFail(val exception: Exception) : LiveAction()
}
