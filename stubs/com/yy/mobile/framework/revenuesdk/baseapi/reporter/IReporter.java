/* Stand-in for the YY revenue (pay) SDK, an outside billing SDK that no registry serves: called members only; it answers unpaid (no purchase is ever made). */
package com.yy.mobile.framework.revenuesdk.baseapi.reporter;

import android.content.Context;

import java.util.Map;

public interface IReporter {
    String getHidoDeviceId(Context context);

    void reportCount(int scode, String uri, String countName, long count);

    void reportCount(int scode, String uri, String countName, long count, int times);

    void reportReturnCode(int scode, String uri, long timeConsumption, String code);

    void reportStatisticContent(String act, Map<String, String> map);
}
