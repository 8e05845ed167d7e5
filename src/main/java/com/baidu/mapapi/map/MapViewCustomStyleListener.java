/*
 * Handles custom-style loading events for a MapView. Each event first goes to the
 * CustomMapStyleCallBack, and a true return skips the default handling. A failure falls back to
 * bakPath unless a(String) has already applied the last style and set view.B. A success with a
 * non-empty path is applied through access$7900 and enables custom style.
 */
package com.baidu.mapapi.map;

import android.text.TextUtils;

import com.baidu.mapsdkplatform.comapi.map.byte_;

class MapViewCustomStyleListener implements byte_.do_ {

    final MapView view;
    final CustomMapStyleCallBack callback;
    final MapCustomStyleOptions options;

    MapViewCustomStyleListener(MapView view, CustomMapStyleCallBack callback, MapCustomStyleOptions styleOptions) {
        this.view = view;
        this.callback = callback;
        this.options = styleOptions;
    }

    @Override
    public void a(int error, String path, String bakPath) {
        if (callback != null && callback.onCustomMapStyleLoadFailed(error, path, bakPath)) {
            return;
        }

        if (view.B) {
            return;
        }

        MapView.access$8000(view, bakPath, options);
    }

    @Override
    public void a(String lastPath) {
        if (callback != null && callback.onPreLoadLastCustomMapStyle(lastPath)) {
            return;
        }

        MapView.access$8000(view, lastPath, options);
        view.B = true;// the last style is in place; a later load failure keeps it
    }

    @Override
    public void a(boolean success, String path) {
        if (callback != null && callback.onCustomMapStyleLoadSuccess(success, path)) {
            return;
        }

        // A false success or an empty path leaves the style as it is.
        if (success && !TextUtils.isEmpty(path)) {
            MapView.access$7900(view, path, 1);
            view.setMapCustomStyleEnable(true);
        }
    }

}
