/*
 * Zoom-in click: raises the level to the next whole number, so 12.3 and 12.0 both become 13,
 * capped at mMaxZoomLevel. It adds 0x10 to BaiduMap.mapStatusReason before setting the level.
 */
package com.baidu.mapapi.map;

import android.view.View;

class MapViewZoomInListener implements View.OnClickListener {

    final MapView view;

    MapViewZoomInListener(MapView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        float curLevel;
        float zoomLevel = view.e.getZoomLevel();
        int level = (int) Math.ceil(zoomLevel);
        if (level != (int) zoomLevel) {
            curLevel = (float) Math.ceil(zoomLevel);
        } else {
            curLevel = 1.0f + zoomLevel;
        }
        curLevel = Math.min(view.e.getController().mMaxZoomLevel, curLevel);
        BaiduMap.mapStatusReason |= 0x10;
        view.e.setZoomLevel(curLevel);
    }

}
