/*
 * Declares common live-room actions: singletons requesting the gift, YY payment or comment panel,
 * and a data class carrying the LiveBean after a successful request.
 */
package com.baidu.searchbox.live.frame.action

import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction

open class CommonRoomAction : LiveAction() {
    /**
     * 打开打赏面板
     */
    object OpenGiftPanel : CommonRoomAction()

    /**
     * 打开YY支付
     */
    object OpenYYPayPanel : CommonRoomAction()

    /**
     * 打开评论面板
     */
    object OpenCommentInputPanel : CommonRoomAction()

    /**
     * 数据请求成功后
     */
    data class AfterResSuccess(val data: LiveBean) : CommonRoomAction()
}
