package com.baidu.searchbox.live.interfaces.service;

import com.baidu.pyramid.runtime.service.ServiceReference;
import com.baidu.searchbox.live.interfaces.DI;

import java.util.Map;

/**
 * Hands the host named events of the plug-in, with their values.
 */
public interface EventDispatcherService {

    ServiceReference SERVICE_REFERENCE = DI.getServiceRef("eventDispatcher");

    void onEvent(String event, Map<String, ?> params);
}
