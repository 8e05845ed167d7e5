package com.baidu.rap.app.clubhouse.fetcher;

import com.baidu.pyramid.runtime.service.ServiceFetcher;
import com.baidu.pyramid.runtime.service.ServiceNotFoundException;
import com.baidu.searchbox.live.interfaces.service.yy.YYPluginManageService;

/**
 * Supplies PluginManageServiceImpl as the host's plug-in manager for the live plug-in.
 */
public class PluginManageServiceFetcher extends ServiceFetcher<YYPluginManageService> {

    @Override
    protected YYPluginManageService createService() throws ServiceNotFoundException {
        return new PluginManageServiceImpl();
    }
}
