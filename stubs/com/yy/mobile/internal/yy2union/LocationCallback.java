/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): a location answer. */
package com.yy.mobile.internal.yy2union;


public interface LocationCallback {
    void onReceiveLocation(LocationInfo locationInfo);

    void onError(String msg);
}
