/*
 * Gives the service runtime a new ToastServiceImpl each time it calls createService for
 * ToastService.
 */
package com.baidu.rap.app.clubhouse.fetcher;

import com.baidu.pyramid.runtime.service.ServiceFetcher;
import com.baidu.pyramid.runtime.service.ServiceNotFoundException;
import com.baidu.searchbox.live.interfaces.service.ToastService;

public class ToastServiceFetcher extends ServiceFetcher<ToastService> {

    @Override
    protected ToastService createService() throws ServiceNotFoundException {
        return new ToastServiceImpl();
    }
}
