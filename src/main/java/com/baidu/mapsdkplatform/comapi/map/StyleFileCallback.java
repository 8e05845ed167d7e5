/*
 * Completes a style file download: the fetched archive is unpacked through MapStyleManager, the
 * style id is mapped to its directory, and the caller's callback is told the result. Download and
 * unpack failures are both reported as INNER_ERROR with no path.
 */
package com.baidu.mapsdkplatform.comapi.map;

import android.content.Context;

import com.baidu.mapapi.http.HttpClient;
import com.baidu.mapsdkplatform.comapi.common.net.download.FileLoadCallback;

import java.io.File;

class StyleFileCallback implements FileLoadCallback {

    final Context context_;
    final String styleId_;
    final MapStyleManager.StyleCallback callback_;
    final MapStyleManager styleManager_;
    final String styleDir_;
    final String styleFilePath_;

    StyleFileCallback(MapStyleManager styleManager, Context context, String styleId,
                      MapStyleManager.StyleCallback callback, String styleDir, String styleFilePath) {
        this.styleManager_ = styleManager;
        context_ = context;
        styleId_ = styleId;
        callback_ = callback;
        styleDir_ = styleDir;
        styleFilePath_ = styleFilePath;
    }

    @Override
    public void onLoadSuccess(File response) {
        boolean isUnZipSuccess = styleManager_.unzipStyleFile(context_, response, styleId_);
        // If unpacking fails this call returns before saving the directory, so the style id is not
        // linked to the folder.
        if (!isUnZipSuccess) {
            if (callback_ != null) {
                callback_.onError(HttpClient.HttpStateError.INNER_ERROR.ordinal(),
                        "UnZipStyleFile onFailed", null);
            }
            return;
        }
        // 保存样式ID对应的解压目录
        styleManager_.saveStyleDir(context_, styleId_, styleDir_);
        if (callback_ != null) {
            String stylePath = null;
            // Unpacking can succeed without yielding a valid style file; the caller then receives
            // onComplete(true, null).
            if (styleManager_.isStyleFileValid(styleFilePath_)) {
                stylePath = styleFilePath_;
            }
            // 样式解压完成，回调结果
            callback_.onComplete(true, stylePath);
        }
    }

    @Override
    public void onLoadFailed() {
        if (callback_ != null) {
            callback_.onError(HttpClient.HttpStateError.INNER_ERROR.ordinal(),
                    "loadStyleFile onFailed", null);
        }
    }
}
