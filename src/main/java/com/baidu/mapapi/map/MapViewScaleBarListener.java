/*
 * Keeps a MapView's scale bar in step with the zoom level. a() is the only ai callback with a
 * body; the others are empty, and b(String) returns false.
 */
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import com.baidu.mapsdkplatform.comapi.map.short_;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.ai;

import javax.microedition.khronos.opengles.GL10;

class MapViewScaleBarListener implements ai {

    final MapView view;

    MapViewScaleBarListener(MapView view) {
        this.view = view;
    }

    /**
     * Clamps the zoom level to the range mMinZoomLevel to mMaxZoomLevel. The labels are rebuilt
     * only when the level differs from view.u, which this method sets to the last level shown.
     * view.b() and requestLayout run on every call.
     */
    @Override
    public void a() {
        if (view.e == null || view.e.getController() == null) {
            return;
        }
        float curLevel = view.e.getZoomLevel();
        if (curLevel < view.e.getController().mMinZoomLevel) {
            curLevel = view.e.getController().mMinZoomLevel;
        } else if (curLevel > view.e.getController().mMaxZoomLevel) {
            curLevel = view.e.getController().mMaxZoomLevel;
        }
        if (Math.abs(view.u - curLevel) > 0) {
            // Rounds the clamped level to pick the entry from view.q. Example: 12.6 uses entry 13.
            // If that entry is 2500 and getZoomUnitsInMeter returns 5, each side gets (2500/5)/2 =
            // 250 of padding, and both labels read " 2公里 " because 2500/1000 truncates.
            int level = Math.round(curLevel);
            int uphalf = (int) (view.q.get(level) / view.e.getController()
                    .getZoomUnitsInMeter());
            uphalf = uphalf / 2;
            view.o.setPadding(uphalf, 0, uphalf, 0);
            int length = view.q.get(level);
            String num = "";
            if (length >= 1000) {
                num = String.format(" %d公里 ", length / 1000);
            } else {
                num = String.format(" %d米 ", length);
            }

            view.m.setText(num);
            view.n.setText(num);
            view.u = curLevel;
        }
        view.b();
        view.requestLayout();

    }

    @Override
    public void a(short_ mapStatus) {
    }

    @Override
    public void b(short_ mapStatus) {
    }

    @Override
    public void c(short_ mapStatus) {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public void a(GeoPoint geoPoint) {
    }

    @Override
    public void b(GeoPoint geoPoint) {
    }

    @Override
    public void c(GeoPoint geoPoint) {
    }

    @Override
    public void d(GeoPoint geoPoint) {
    }

    @Override
    public void e(GeoPoint geoPoint) {
    }

    @Override
    public void a(MotionEvent motionEvent) {
    }

    @Override
    public void a(String objs) {
    }

    @Override
    public boolean b(String objs) {
        return false;
    }

    @Override
    public void a(GL10 gl, short_ mapStatus) {
    }

    @Override
    public void a(boolean on) {
    }
}
