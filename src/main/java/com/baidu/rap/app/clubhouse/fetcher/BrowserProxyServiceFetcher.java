package com.baidu.rap.app.clubhouse.fetcher;

import com.baidu.pyramid.runtime.service.ServiceFetcher;
import com.baidu.pyramid.runtime.service.ServiceNotFoundException;
import com.baidu.rap.app.webview.LiveBrowserView;
import com.baidu.searchbox.live.interfaces.browser.IBrowserView;
import com.baidu.searchbox.live.interfaces.service.BrowserProxyService;

/**
 * Supplies the BrowserProxyService for the service runtime: each browser view it builds is a LiveBrowserView on the
 * app's own web view.
 */
public class BrowserProxyServiceFetcher extends ServiceFetcher<BrowserProxyService> {

    @Override
    protected BrowserProxyService createService() throws ServiceNotFoundException {
        return new BrowserProxyService() {
            @Override
            public IBrowserView buildLightBrowserViewInstance() {
                return new LiveBrowserView();
            }
        };
    }
}
