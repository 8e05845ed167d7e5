/*
 * Adapts the host's location service to the SDK's location interface. Each built ILocation owns
 * one LocationInfo that every request fills in place and that getLocationInfo returns. A caller
 * reading it therefore sees the last location received. getLocation and requestLocate both go
 * through locate, requestLocate without a callback.
 */
package com.baidu.searchbox.live.master.upload;

import com.baidu.live.master.tbadk.location.LocationInfo;
import com.baidu.live.master.tbadk.location.interfaces.ILocation;
import com.baidu.live.master.tbadk.location.interfaces.ILocationBuilder;
import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.searchbox.live.interfaces.service.LiveLocationService;

/**
 * A location for the SDK from the host's location service: each request asks the service again.
 */
public class LiveLocationBuilderImpl implements ILocationBuilder {

    @Override
    public ILocation build() {
        return new ILocation() {
            // Starts empty, and its fields change only when the service returns a non-null
            // location.
            private final LocationInfo info = new LocationInfo();

            @Override
            public LocationInfo getLocationInfo() {
                return info;
            }

            @Override
            public void getLocation(final com.baidu.live.master.tbadk.location.interfaces.LocationCallback callback) {
                locate(callback);
            }

            @Override
            public void requestLocate() {
                locate(null);
            }

            private void locate(final com.baidu.live.master.tbadk.location.interfaces.LocationCallback callback) {
                LiveLocationService service = (LiveLocationService) ServiceManager.getService(LiveLocationService.Companion.getSERVICE_REFERENCE());
                // Without the service the current info is reported at once, unchanged, so a
                // waiting caller still gets an answer.
                if (service == null) {
                    if (callback != null) {
                        callback.onGetLocationInfo(info);
                    }
                    return;
                }
                service.requestLocate(new com.baidu.searchbox.live.interfaces.location.LocationCallback() {
                    @Override
                    public void onReceiveLocation(com.baidu.searchbox.live.interfaces.location.LocationInfo locationInfo) {
                        // A null result keeps the previous values but still answers the callback.
                        if (locationInfo != null) {
                            info.city = locationInfo.getCity();
                            info.longitude = locationInfo.getLongitude();
                            info.latitude = locationInfo.getLatitude();
                        }
                        if (callback != null) {
                            callback.onGetLocationInfo(info);
                        }
                    }

                    @Override
                    public void onError(String s) {
                        // An error reports the unchanged info; the error message itself is
                        // dropped.
                        if (callback != null) {
                            callback.onGetLocationInfo(info);
                        }
                    }
                });
            }
        };
    }
}
