package com.baidu.searchbox.live.interfaces.service;

import com.baidu.pyramid.runtime.service.ServiceReference;
import com.baidu.searchbox.live.interfaces.DI;

/**
 * Tells the host a follow state changed in a room.
 */
public interface FollowStatusService {

    ServiceReference SERVICE_REFERENCE = DI.getServiceRef("followStatus");

    void saveFollowStatus(boolean isFollow, String uk, String type);
}
