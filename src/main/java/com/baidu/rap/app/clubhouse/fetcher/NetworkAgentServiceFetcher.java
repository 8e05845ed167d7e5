/*
 * Lets the service framework obtain NetworkAgentService by returning a new NetworkAgentServiceImpl
 * from createService.
 */
package com.baidu.rap.app.clubhouse.fetcher;

import com.baidu.pyramid.runtime.service.BaseServiceFetcher;
import com.baidu.pyramid.runtime.service.ServiceNotFoundException;
import com.baidu.searchbox.live.interfaces.service.NetworkAgentService;

public class NetworkAgentServiceFetcher extends BaseServiceFetcher<NetworkAgentService> {
    @Override
    protected NetworkAgentService createService() throws ServiceNotFoundException {
        return new NetworkAgentServiceImpl();
    }
}
