/*
 * Declares getServiceName and three name constants; LiveServiceTjProvider returns the same string
 * as LIVE_SERVICE_TJ.
 */
package com.baidu.live.master.interf;

public interface ServiceNameProvider {
    public static final String LIVE_SERVICE_API = "live_service_api";
    public static final String LIVE_SERVICE_BUSS = "live_service_business";
    public static final String LIVE_SERVICE_TJ = "live_service_tj";

    String getServiceName();
}
