/*
 * Declares one factory call that hands the plug-in an INetWork built on the host's network layer
 * for its requests.
 */
package com.baidu.searchbox.live.interfaces.service;

import com.baidu.pyramid.runtime.service.ServiceReference;
import com.baidu.searchbox.live.interfaces.DI;
import com.baidu.searchbox.live.interfaces.net.INetWork;

/**
 * Builds requests on the host's network layer.
 */
public interface NetworkAgentService {

    ServiceReference SERVICE_REFERENCE = DI.getServiceRef("networkAgent");

    INetWork buildNetworkInstance();
}
