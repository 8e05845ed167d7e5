/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the host's location. */
package com.yy.mobile.internal.yy2union;


public interface YY2UnionLiveLocationAction {
    LocationInfo getLocationInfo();

    void requestLocate(LocationCallback callback);
}
