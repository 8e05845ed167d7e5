/*
 * Gives the service framework ShareService objects, each a new ShareServiceImpl built in
 * createService.
 */
package com.baidu.rap.app.clubhouse.fetcher;

import com.baidu.pyramid.runtime.service.BaseServiceFetcher;
import com.baidu.pyramid.runtime.service.ServiceNotFoundException;
import com.baidu.searchbox.live.interfaces.service.ShareService;

public class ShareServiceFetcher extends BaseServiceFetcher<ShareService> {
    @Override
    protected ShareService createService() throws ServiceNotFoundException {
        return new ShareServiceImpl();
    }
}
