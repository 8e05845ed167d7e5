/*
 * Handles custom-style loading events for a TextureMapView. Each event first goes to the
 * CustomMapStyleCallBack, and a true return skips the default handling. A failure falls back to
 * bakPath unless a(String) has already applied the last style and set view.B. A load result with a
 * non-empty path is applied through access$7900 and enables custom style.
 */
package com.baidu.mapapi.map;

import android.text.TextUtils;

import com.baidu.mapsdkplatform.comapi.map.byte_;

class TextureMapViewCustomStyleListener implements byte_.do_ {

    final TextureMapView view;
    final CustomMapStyleCallBack callback;
    final MapCustomStyleOptions options;

    TextureMapViewCustomStyleListener(TextureMapView view, CustomMapStyleCallBack callback, MapCustomStyleOptions styleOptions) {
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
        TextureMapView.access$8000(view, bakPath, options);
    }

    @Override
    public void a(String lastPath) {
        if (callback != null && callback.onPreLoadLastCustomMapStyle(lastPath)) {
            return;
        }

        TextureMapView.access$8000(view, lastPath, options);
        view.B = true;// the last style is in place; a later load failure keeps it
    }

    @Override
    public void a(boolean success, String path) {
        if (callback != null && callback.onCustomMapStyleLoadSuccess(success, path)) {
            return;
        }

        // Only the path is checked here; the success flag does not decide whether it is applied.
        if (!TextUtils.isEmpty(path)) {
            TextureMapView.access$7900(view, path, 1);
            view.setMapCustomStyleEnable(true);
        }
    }

}
