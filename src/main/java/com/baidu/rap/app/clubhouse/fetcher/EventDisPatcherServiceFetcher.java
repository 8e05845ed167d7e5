/*
 * Registers the event dispatcher with the service framework: createService gives
 * BaseServiceFetcher a new EventDispatcherServiceImpl, which then receives the named events passed
 * through EventDispatcherService.
 */
package com.baidu.rap.app.clubhouse.fetcher;

import com.baidu.pyramid.runtime.service.BaseServiceFetcher;
import com.baidu.pyramid.runtime.service.ServiceNotFoundException;
import com.baidu.searchbox.live.interfaces.service.EventDispatcherService;

public class EventDisPatcherServiceFetcher extends BaseServiceFetcher<EventDispatcherService> {
    @Override
    protected EventDispatcherService createService() throws ServiceNotFoundException {
        return new EventDispatcherServiceImpl();
    }
}
