package com.baidu.live.master.tbadk.location.interfaces;

import com.baidu.live.master.tbadk.location.LocationInfo;

/**
 * The host's location source.
 */
public interface ILocation {
    /** The location known now (may be empty). */
    LocationInfo getLocationInfo();

    void getLocation(LocationCallback callback);

    /** Asks the host to locate the device again. */
    void requestLocate();
}
