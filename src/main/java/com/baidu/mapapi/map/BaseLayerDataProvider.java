/*
 * Serves base-layer data for tile x, y and zoom. Under map.I's lock it asks map.H.a for a Tile and
 * returns that tile's Bundle, or null when map.H is unset or returns no tile.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;
import android.util.Log;

import com.baidu.mapsdkplatform.comapi.map.long_;

class BaseLayerDataProvider implements long_ {

    final BaiduMap map;

    BaseLayerDataProvider(BaiduMap map) {
        this.map = map;
    }

    @Override
    public Bundle a(int x, int y, int zoom) {
        // MapEventDispatcher.d takes this same lock before it passes map.H on.
        map.I.lock();

        try {
            if (map.H == null) {
                return null;
            }

            Tile t = map.H.a(x, y, zoom);
            Log.e("SPTest", "mapLayerDataReq t == null = " + (t == null));

            if (t == null) {
                return null;
            }

            return t.toBundle();
        } finally {
            map.I.unlock();
        }
    }

}
