package com.baidu.searchbox.live.interfaces.location;

/**
 * Answers a location request.
 */
public interface LocationCallback {
    void onReceiveLocation(LocationInfo locationInfo);

    void onError(String msg);
}
