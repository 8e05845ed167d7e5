/*
 * Gives the service framework a RouterService by constructing a new RouterServiceImpl in
 * createService.
 */
package com.baidu.rap.app.clubhouse.fetcher;

import com.baidu.pyramid.runtime.service.BaseServiceFetcher;
import com.baidu.pyramid.runtime.service.ServiceNotFoundException;
import com.baidu.searchbox.live.interfaces.service.RouterService;

public class RouterServiceFetcher extends BaseServiceFetcher<RouterService> {
    @Override
    protected RouterService createService() throws ServiceNotFoundException {
        return new RouterServiceImpl();
    }
}
