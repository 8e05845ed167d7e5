/*
 * Provides FollowStatusService to the service framework by returning a new FollowStatusServiceImpl
 * each time BaseServiceFetcher calls createService.
 */
package com.baidu.rap.app.clubhouse.fetcher;

import com.baidu.pyramid.runtime.service.BaseServiceFetcher;
import com.baidu.pyramid.runtime.service.ServiceNotFoundException;
import com.baidu.searchbox.live.interfaces.service.FollowStatusService;

public class FollowStatusServiceFetcher extends BaseServiceFetcher<FollowStatusService> {
    @Override
    protected FollowStatusService createService() throws ServiceNotFoundException {
        return new FollowStatusServiceImpl();
    }
}
