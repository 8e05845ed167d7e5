/*
 * Supplies the service framework with AppInfoService objects, each a new AppInfoServiceImpl
 * created when BaseServiceFetcher calls createService.
 */
package com.baidu.rap.app.clubhouse.fetcher;

import com.baidu.pyramid.runtime.service.BaseServiceFetcher;
import com.baidu.pyramid.runtime.service.ServiceNotFoundException;
import com.baidu.searchbox.live.interfaces.service.AppInfoService;

public class AppInfoServiceFetcher extends BaseServiceFetcher<AppInfoService> {
    @Override
    protected AppInfoService createService() throws ServiceNotFoundException {
        return new AppInfoServiceImpl();
    }
}
