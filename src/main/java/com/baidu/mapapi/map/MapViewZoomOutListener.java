/*
 * Zoom-out click: lowers the level to the whole number below, so 12.7 becomes 12 and 12.0 becomes
 * 11, kept at or above mMinZoomLevel. It adds 0x10 to BaiduMap.mapStatusReason before setting the
 * level.
 */
package com.baidu.mapapi.map;

import android.view.View;

class MapViewZoomOutListener implements View.OnClickListener {

    final MapView view;

    MapViewZoomOutListener(MapView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        float curLevel = view.e.getZoomLevel();
        if (Math.floor(curLevel) != curLevel)
        {
            curLevel=(float) Math.floor(curLevel);
        }
        else 
        {
            curLevel = curLevel - 1.0f;
        }
        curLevel = Math.max(view.e.getController().mMinZoomLevel, curLevel);
        BaiduMap.mapStatusReason |= 0x10;
        view.e.setZoomLevel(curLevel);
    }

}
