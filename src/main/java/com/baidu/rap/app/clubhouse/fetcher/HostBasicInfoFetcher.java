/*
 * Supplies, through a ServiceFetcher, an IHostBasicInfoService whose package name and version are
 * fixed constant strings. Each createService call builds a new anonymous instance.
 */
package com.baidu.rap.app.clubhouse.fetcher;

import com.baidu.pyramid.runtime.service.ServiceFetcher;
import com.baidu.pyramid.runtime.service.ServiceNotFoundException;
import com.baidu.searchbox.live.interfaces.clubhouse.IHostBasicInfoService;

public class HostBasicInfoFetcher extends ServiceFetcher<IHostBasicInfoService> {

    @Override
    protected IHostBasicInfoService createService() throws ServiceNotFoundException {
        return new IHostBasicInfoService() {
            @Override
            public String getPackageName() {
                return "随音_com.baidu.rap";
            }

            @Override
            public String getVersion() {
                return "随音_1.6.1.10";
            }
        };
    }

}
