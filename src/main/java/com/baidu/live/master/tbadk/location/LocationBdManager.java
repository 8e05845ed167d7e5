package com.baidu.live.master.tbadk.location;

import com.baidu.live.master.tbadk.location.interfaces.IBdLocation;
import com.baidu.live.master.tbadk.location.interfaces.IBdLocationBuilder;

/**
 * Keeps the host's own location request (given through the SDK) and makes it for the pages.
 */
public class LocationBdManager {

    private static final LocationBdManager INSTANCE = new LocationBdManager();
    private IBdLocationBuilder builder;

    public static LocationBdManager getInstance() {
        return INSTANCE;
    }

    public void setBuilder(IBdLocationBuilder builder) {
        this.builder = builder;
    }

    /** The host's location request, or null when the host gave none. */
    public IBdLocation buildLocation() {
        return builder == null ? null : builder.build();
    }
}
