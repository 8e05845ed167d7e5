package com.baidu.live.master.tbadk.location;

import com.baidu.live.master.tbadk.location.interfaces.ILocation;
import com.baidu.live.master.tbadk.location.interfaces.ILocationBuilder;

/**
 * Keeps the host's location source (given through the SDK) and makes it for the pages.
 */
public class LocationManager {

    private static final LocationManager INSTANCE = new LocationManager();
    private ILocationBuilder builder;

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    public void setBuilder(ILocationBuilder builder) {
        this.builder = builder;
    }

    /** The host's location source, or null when the host gave none. */
    public ILocation buildLocation() {
        return builder == null ? null : builder.build();
    }
}
