/*
 * Answers the live storage module's app-id query by looking up AppInfoService and returning its
 * live app id.
 */
package com.baidu.rap.live.impl.live.cleaner;

import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.searchbox.live.interfaces.service.AppInfoService;
import com.baidu.searchbox.live.storage.di.LiveStorageAppInfoInterface;

@Service
@Singleton
public class AppIdProvider implements LiveStorageAppInfoInterface {
    @Override
    public String getAppId() {
        AppInfoService appInfoService = ServiceManager.getService(AppInfoService.Companion.getSERVICE_REFERENCE());
        if (appInfoService != null) {
            return appInfoService.getLiveAppId();
        }
        // When the service lookup yields null, callers receive a null app id rather than an
        // exception.
        return null;
    }
}
