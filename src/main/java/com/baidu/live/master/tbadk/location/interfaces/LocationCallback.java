package com.baidu.live.master.tbadk.location.interfaces;

import com.baidu.live.master.tbadk.location.LocationInfo;

/**
 * Told the location asked for.
 */
public interface LocationCallback {
    void onGetLocationInfo(LocationInfo locationInfo);
}
