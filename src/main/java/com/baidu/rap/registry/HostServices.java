/*
 * Registers one implementation with ServiceManager for each service contract the live plug-in
 * uses, keyed by that contract's reference. Most entries are fetchers from the clubhouse package,
 * and the player service is an implementation instance. register has to run before the plug-in
 * asks ServiceManager for any of these services.
 */
package com.baidu.rap.registry;

import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.rap.app.clubhouse.fetcher.AccountManagerServiceFetcher;
import com.baidu.rap.app.clubhouse.fetcher.AppInfoServiceFetcher;
import com.baidu.rap.app.clubhouse.fetcher.BrowserProxyServiceFetcher;
import com.baidu.rap.app.clubhouse.fetcher.EventDisPatcherServiceFetcher;
import com.baidu.rap.app.clubhouse.fetcher.FollowStatusServiceFetcher;
import com.baidu.rap.app.clubhouse.fetcher.NetworkAgentServiceFetcher;
import com.baidu.rap.app.clubhouse.fetcher.PluginManageServiceFetcher;
import com.baidu.rap.app.clubhouse.fetcher.RouterServiceFetcher;
import com.baidu.rap.app.clubhouse.fetcher.ShareServiceFetcher;
import com.baidu.rap.app.clubhouse.fetcher.ToastServiceFetcher;
import com.baidu.rap.live.impl.LivePlayerServiceImpl;
import com.baidu.searchbox.live.interfaces.service.AccountManagerService;
import com.baidu.searchbox.live.interfaces.service.AppInfoService;
import com.baidu.searchbox.live.interfaces.service.BrowserProxyService;
import com.baidu.searchbox.live.interfaces.service.EventDispatcherService;
import com.baidu.searchbox.live.interfaces.service.FollowStatusService;
import com.baidu.searchbox.live.interfaces.service.ILivePlayerService;
import com.baidu.searchbox.live.interfaces.service.NetworkAgentService;
import com.baidu.searchbox.live.interfaces.service.RouterService;
import com.baidu.searchbox.live.interfaces.service.ShareService;
import com.baidu.searchbox.live.interfaces.service.ToastService;
import com.baidu.searchbox.live.interfaces.service.yy.YYPluginManageService;

/**
 * The services the app, as host, hands to the live plug-in: each fetcher is registered under the
 * reference its contract names, so ServiceManager.getService finds it.
 */
public class HostServices {

    public static void register() {
        ServiceManager.registerService(AccountManagerService.SERVICE_REFERENCE, new AccountManagerServiceFetcher());
        ServiceManager.registerService(AppInfoService.SERVICE_REFERENCE, new AppInfoServiceFetcher());
        // Contracts declared in Kotlin expose their reference through a Companion getter, while
        // the others use a static field, so each key is read in its contract's own form.
        ServiceManager.registerService(BrowserProxyService.Companion.getSERVICE_REFERENCE(), new BrowserProxyServiceFetcher());
        ServiceManager.registerService(EventDispatcherService.SERVICE_REFERENCE, new EventDisPatcherServiceFetcher());
        ServiceManager.registerService(FollowStatusService.SERVICE_REFERENCE, new FollowStatusServiceFetcher());
        ServiceManager.registerService(NetworkAgentService.SERVICE_REFERENCE, new NetworkAgentServiceFetcher());
        ServiceManager.registerService(RouterService.Companion.getSERVICE_REFERENCE(), new RouterServiceFetcher());
        ServiceManager.registerService(ShareService.SERVICE_REFERENCE, new ShareServiceFetcher());
        ServiceManager.registerService(ToastService.Companion.getSERVICE_REFERENCE(), new ToastServiceFetcher());
        // Unlike the other entries, this registers the player service implementation itself rather
        // than a fetcher.
        ServiceManager.registerService(ILivePlayerService.Companion.getSERVICE_REFERENCE(), new LivePlayerServiceImpl());
        // The plug-in manager service is registered under a contract from the yy package, not the
        // shared service package.
        ServiceManager.registerService(YYPluginManageService.Companion.getSERVICE_REFERENCE(), new PluginManageServiceFetcher());
    }
}
