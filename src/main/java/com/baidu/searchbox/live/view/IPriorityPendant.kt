/*
 * Contract for a pendant that competes for a slot. It reports a numeric priority, one of four
 * fixed positions, its views, and whether it should be shown or rotated in a carousel for a given
 * LiveState. The companion constants give each pendant kind's priority value. Several kinds share
 * a value, such as 110, 100 and 500, so priority alone cannot order those kinds against each
 * other.
 */
package com.baidu.searchbox.live.view

import android.view.View

import com.baidu.searchbox.live.frame.LiveState

/**
 * @Description 优先挂件优先显示Interface
 */
interface IPriorityPendant {

    fun getPriority(): Int

    fun getPosition(): PendantPosition

    /**
     * Returns a list, so one pendant can contribute several views.
     */
    fun getView(): List<View>

    fun needShow(state: LiveState): Boolean

    fun needCarousel(state: LiveState): Boolean

    /**
     * Sealed with four singleton objects, so a when over positions can be exhaustive without an
     * else branch.
     */
    sealed class PendantPosition {
        object FIRST : PendantPosition()
        object SECOND : PendantPosition()
        object THREE : PendantPosition()
        object FOUR : PendantPosition()
    }

    companion object {
        ///福利
        const val PRIORITY_WELFARE: Int = 110
        ///观看任务-高考
        const val PRIORITY_WATCH_TASK_GAOKAO: Int = 110
        ///观看任务-分享助力
        const val PRIORITY_WATCH_TASK_SHARE_HELP: Int = 100
        ///宝箱
        const val PRIORITY_TREASURE_CHEST: Int = 60
        ///投票
        const val PRIORITY_VOTE: Int = 70
        ///优惠券
        const val PRIORITY_COUPON: Int = 95
        ///首充
        const val PRIORITY_FIRST_CHARGE: Int = 90
        ///活动
        const val PRIORITY_ACTIVE: Int = 100
        ///语音
        const val PRIORITY_VOICE: Int = 100
        ///抢红包
        const val PRIORITY_RED: Int = 90
        ///红包
        const val PRIORITY_RED_ENVELOPE: Int = 99
        ///国潮挂件
        const val PRIORITY_GUOCHAO_PENDANT: Int = 50
        ///国潮DXM挂件
        const val PRIORITY_GUOCHAO_DXM_PENDANT: Int = 500
        ///webView挂件
        const val PRIORITY_WEBVIEW_PENDANT: Int = 500
        ///高考装饰
        const val PRIORITY_COLLEGE_ENTRANCE_EXAMINATION_DECORATION: Int = 111
        ///咨询优惠券挂件
        const val PRIORITY_CONSULT_COUPON_PENDANT: Int = 80
        ///咨询汽车服务券挂件
        const val PRIORITY_CONSULT_CAR_SERVICECOUPON_PENDANT: Int = 999
    }
}
