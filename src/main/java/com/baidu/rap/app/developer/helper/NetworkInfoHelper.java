/*
 * Passes cuid reads and writes and the app version-code lookup to RequestParams, supplying the
 * application instance where a context is required.
 */
package com.baidu.rap.app.developer.helper;

import com.baidu.rap.Application;
import common.network.RequestParams;

public class NetworkInfoHelper {

    public static String devSetCuid(String cuid) {
       return RequestParams.setCuid(cuid);
    }

    public static String getCuid() {
        return RequestParams.getCuid();
    }

    public static int getVersionCode() {
        return RequestParams.getAppVersionCode(Application.getApplicationInstance());
    }
}
