/*
 * Serves tile-layer data for tile x, y and zoom. Under map.J's lock it asks map.G.a for a Tile and
 * returns that tile's Bundle, or null when map.G is unset or returns no tile.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.baidu.mapsdkplatform.comapi.map.while_;

class TileLayerDataProvider implements while_ {

    final BaiduMap map;

    TileLayerDataProvider(BaiduMap map) {
        this.map = map;
    }

    @Override
    public Bundle a(int x, int y, int zoom, Context context) {
        map.J.lock();

        try {
            if (map.G == null) {
                return null;
            }

            Tile t = map.G.a(x, y, zoom);

            Log.e("SDKTileLayer", "mapLayerDataReq tile t == null = " + (t == null));

            if (t == null) {
                return null;
            }

            return t.toBundle();
        } finally {
            // Releasing in finally means a throwing map.G.a or toBundle still frees map.J.
            map.J.unlock();
        }
    }

}
