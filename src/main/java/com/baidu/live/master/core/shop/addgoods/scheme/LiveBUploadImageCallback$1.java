/*
 * Handles the reply to an upload-URL request. On response code 0 it sends the local file as
 * image/jpeg to the reply's "put_url" through an UploadTask, and on success it reports the reply's
 * "get_url". Any other code, or a failed transfer, is reported as a failure carrying that code.
 * Both outcomes go through the owning LiveBUploadImageCallback's onUploadSuccess or
 * onUploadFailed, which answer the page's JS callback.
 */
package com.baidu.live.master.core.shop.addgoods.scheme;

import com.baidu.live.master.core.shop.addgoods.LiveBAddGoodsController;
import com.baidu.live.master.tbadk.upload.UploadCallbacks;
import com.baidu.live.master.tbadk.upload.UploadTask;
import com.baidu.live.master.tbadk.upload.UploadTaskListener;
import com.baidu.searchbox.live.scheme.business.CallJsFunctionCallback;

import java.util.Map;

class LiveBUploadImageCallback$1 implements UploadCallbacks.OnUploadUrlListener {
    final CallJsFunctionCallback callback;
    final String filePath;
    final LiveBUploadImageCallback imageCallback;

    LiveBUploadImageCallback$1(LiveBUploadImageCallback liveBUploadImageCallback, String str, CallJsFunctionCallback callJsFunctionCallback) {
        this.imageCallback = liveBUploadImageCallback;
        this.filePath = str;
        this.callback = callJsFunctionCallback;
    }

    @Override
    public void onFinished(int responseCode, String msg, String authInfo, String extraInfo, Map<String, String> urls) {
        LiveBAddGoodsController.logDebug("LiveBUploadImageCallback.onUpload.onFinished responseCode = "
                + responseCode + ", msg = " + msg);
        // Only code 0 starts the transfer, and urls is read here without a null check, so it must
        // be non-null for that code.
        if (responseCode == 0) {
            // upload the file to put_url, then report get_url back to the page
            new UploadTask(null, urls.get("put_url"), this.filePath, "image/jpeg", authInfo, extraInfo, new UploadTaskListener() {
                @Override
                public void onFailed(int errorCode, String path) {
                    LiveBAddGoodsController.logDebug("LiveBUploadImageCallback.onFailed errorCode = "
                            + errorCode + ", filePath = " + path);
                    imageCallback.onUploadFailed(callback, errorCode);
                }

                @Override
                public void onSuccess(String result) {
                    // If the reply had no "get_url", url is null, and onUploadSuccess turns that
                    // into a failure when it tries to encode it.
                    String url = urls.get("get_url");
                    LiveBAddGoodsController.logDebug("LiveBUploadImageCallback.task.onFinished url = " + url);
                    imageCallback.onUploadSuccess(callback, url);
                }

                // Progress is ignored, so the page hears only the final result.
                @Override
                public void onProgress(String path, int progress) {
                }
            }).execute(new Void[0]);
        } else {
            // The non-zero response code is passed on as the error code, so the page sees it in
            // brackets, e.g. "... (5)".
            this.imageCallback.onUploadFailed(this.callback, responseCode);
        }
    }
}
