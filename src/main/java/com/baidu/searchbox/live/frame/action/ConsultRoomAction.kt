/*
 * Declares consult-room UBC display and click actions; the car-service ones carry a nullable
 * dealer id.
 */
package com.baidu.searchbox.live.frame.action

import com.baidu.searchbox.live.frame.LiveAction

open class ConsultRoomAction : LiveAction() {
    
    /**
     * Extends LiveAction directly, so it is not a ConsultRoomAction subtype.
     */
    data class ConsultCommonUbcDisplay(val value: String) : LiveAction()

    /**
     * Likewise a plain LiveAction, holding one string value.
     */
    data class ConsultCommonUbcClick(val value: String) : LiveAction()
    
    /**
     * 咨询直播底部栏车源服务ubc曝光
     */
    data class ConsultBottomCarServiceShow(val dealerId: String?) : ConsultRoomAction()

    /**
     * 咨询直播底部栏车源服务ubc点击
     */
    data class ConsultBottomCarServiceClick(val dealerId: String?) : ConsultRoomAction()

    /**
     * 吊顶资源位车源服务链接ubc曝光和点击
     */
    data class ConsultPendantCarServiceShowClick(val type: String, val dealerId: String?, val url: String?) : ConsultRoomAction()

}
