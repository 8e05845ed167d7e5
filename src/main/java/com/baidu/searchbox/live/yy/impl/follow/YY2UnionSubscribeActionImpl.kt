/*
 * Passes the YY SDK's subscribe-state updates to the host follow-status service, which is looked
 * up once when the object is built.
 */
package com.baidu.searchbox.live.yy.impl.follow

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.FollowStatusService
import com.yy.mobile.internal.yy2union.YY2UnionSubscribeAction

/**
 * Description: 关注状态服务
 */

public class YY2UnionSubscribeActionImpl: YY2UnionSubscribeAction {

    private val service = ServiceManager.getService(FollowStatusService.SERVICE_REFERENCE) as FollowStatusService?

    override fun updateSubscribeState(fromUid: String, toUid: String, isSubscribe: Boolean) {
        // fromUid is ignored. Only the target uid and the new state are saved, with the literal
        // type "uid". If there is no service, nothing happens.
        service?.saveFollowStatus(isSubscribe, toUid, "uid")
    }
}
