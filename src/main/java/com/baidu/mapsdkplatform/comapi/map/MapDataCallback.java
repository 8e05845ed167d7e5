/*
 * Bridges an HTTP request for style data back to MapStyleManager, using the context, style id and
 * caller callback captured at construction. Success hands the response body to the manager, and
 * failure falls back to any valid cached style file.
 */
package com.baidu.mapsdkplatform.comapi.map;

import android.content.Context;

import com.baidu.mapapi.http.HttpClient;

/**
 * 地图样式数据下载回调
 */
class MapDataCallback extends HttpClient.ProtoResultCallback {

    final Context context_;
    final String styleId_;
    final MapStyleManager.StyleCallback callback_;
    final MapStyleManager styleManager_;

    MapDataCallback(MapStyleManager styleManager, Context context, String styleId,
                    MapStyleManager.StyleCallback callback) {
        this.styleManager_ = styleManager;
        context_ = context;
        styleId_ = styleId;
        callback_ = callback;
    }

    @Override
    public void onSuccess(String result) {
        // 下载成功，交由样式管理器处理返回的数据
        styleManager_.handleStyleData(context_, result, styleId_, callback_);
    }

    @Override
    public void onFailed(HttpClient.HttpStateError state) {
        // On failure the caller still gets a usable path if a valid cached file exists; otherwise
        // the path passed to onError is null.
        String stylePath = styleManager_.getCachedStylePath(context_, styleId_);
        if (!styleManager_.isStyleFileValid(stylePath)) {
            stylePath = null;
        }
        if (callback_ != null) {
            callback_.onError(state.ordinal(), state.name(), stylePath);
        }
    }
}
