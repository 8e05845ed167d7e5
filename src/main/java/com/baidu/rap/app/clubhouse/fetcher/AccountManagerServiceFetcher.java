/*
 * Lets the service framework build the account service: createService returns a new
 * AccountManagerServiceImpl whenever BaseServiceFetcher calls it, and whether that result is
 * cached is up to the base class.
 */
package com.baidu.rap.app.clubhouse.fetcher;

import com.baidu.pyramid.runtime.service.BaseServiceFetcher;
import com.baidu.pyramid.runtime.service.ServiceNotFoundException;
import com.baidu.searchbox.live.interfaces.service.AccountManagerService;

public class AccountManagerServiceFetcher extends BaseServiceFetcher<AccountManagerService> {
    @Override
    protected AccountManagerService createService() throws ServiceNotFoundException {
        return new AccountManagerServiceImpl();
    }
}
