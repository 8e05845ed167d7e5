package com.baidu.searchbox.live.interfaces.service;

import android.content.Context;

import com.baidu.pyramid.runtime.service.ServiceReference;
import com.baidu.searchbox.live.interfaces.DI;

/**
 * What the YY pay kit needs to know about the host.
 */
public interface YYPayHostInfoService {

    ServiceReference SERVICE_REFERENCE = DI.getServiceRef("yyPayHostInfo");

    Context getHostContext();

    int getHostAppId();

    int getHostLiveUserChannel();

    int getHostCurrencyType();

    String getHost();

    String getHostGslbAppId();
}
