/*
 * Serves the "/common/uploadImg" scheme action. action reads the image path and size from a JSON
 * "params" entry, onUpload sends the file through ImageUploader, and the page is answered through
 * CallJsFunctionCallback with status 1 and a URL-encoded "img_url", or with status 0 and a
 * message. register builds a new instance, sets its size and registers it with
 * SchemeActionMannager under that path. unRegister removes the handler for the path, whichever
 * instance it is. The Context is held weakly, and action answers nothing at all when the map is
 * empty or the context has been collected.
 */
package com.baidu.live.master.core.shop.addgoods.scheme;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.ala.adp.lib.util.BdLog;
import com.baidu.live.master.core.shop.addgoods.LiveBAddGoodsController;
import com.baidu.live.master.tbadk.img.ImageUploadResult;
import com.baidu.live.master.tbadk.img.ImageUploader;
import com.baidu.searchbox.live.scheme.business.BaseAbstractCallback;
import com.baidu.searchbox.live.scheme.business.CallJsFunctionCallback;
import com.baidu.searchbox.live.scheme.business.SchemeActionMannager;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

public class LiveBUploadImageCallback extends BaseAbstractCallback {
    private static final String SCHEME_PATH = "/common/uploadImg";
    /**
     * Width and height start at 600 and are overwritten by setImgWH or by img_width/img_height in
     * a request. Because they are fields, a size sent in one request stays for later requests that
     * omit it.
     */
    private int mImgWidth = 600;
    private int mImgHeight = 600;
    private WeakReference<Context> mContext;

    public LiveBUploadImageCallback(Context context) {
        mContext = new WeakReference<>(context);
    }

    @Override
    public void action(HashMap<String, String> hashMap, final CallJsFunctionCallback callback) {
        // When this guard fails, the JS callback is never called, so the page gets no reply.
        if (hashMap != null && !hashMap.isEmpty() && mContext != null && mContext.get() != null) {
            LiveBAddGoodsController.logDebug("LiveBUploadImageCallback.action hashMap = "
                    + hashMap.toString());
            String params = hashMap.get("params");
            String filePath = "";
            if (!TextUtils.isEmpty(params)) {
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    filePath = jsonObject.optString("img_path");
                    if (!TextUtils.isEmpty(filePath)) {
                        // img_path arrives percent-encoded and is decoded as UTF-8, e.g.
                        // "%2Fsdcard%2Fa.jpg" becomes "/sdcard/a.jpg". If decoding throws,
                        // filePath keeps the raw value and the upload still goes ahead.
                        filePath = URLDecoder.decode(filePath, "utf-8");
                    }
                    // optInt keeps the current value when the key is missing or is not a number.
                    mImgWidth = jsonObject.optInt("img_width", mImgWidth);
                    mImgHeight = jsonObject.optInt("img_height", mImgHeight);
                } catch (Exception e) {
                    if (BdLog.isDebugMode()) {
                        BdLog.e(e);
                    }
                }
            }
            // An empty path is reported with status 0 and no upload is started.
            if (TextUtils.isEmpty(filePath)) {
                callback.call(0, "上传失败，图片地址为空", new JSONObject());
                return;
            }
            onUpload(callback, filePath);
        }
    }

    private void onUpload(final CallJsFunctionCallback callback, final String filePath) {
        ImageUploader task = new ImageUploader(filePath, "scheme");
        task.prepare();
        task.setUploadListener(new ImageUploader.UploadListener() {
            @Override
            public void onFinished(String param, ImageUploadResult result) {
                // A null result carries no error code, so the page gets only the network-failure
                // text.
                if (result != null) {
                    if (result.error_code == 0 && result.picInfo != null) {
                        String url = null;
                        // The big picture's URL is preferred and the small one is the fallback. If
                        // both are missing, url stays null and onUploadSuccess reports a failure.
                        if (result.picInfo.bigPic != null) {
                            url = result.picInfo.bigPic.picUrl;
                        }
                        if (url == null && result.picInfo.smallPic != null) {
                            url = result.picInfo.smallPic.picUrl;
                        }
                        LiveBAddGoodsController.logDebug("LiveBUploadImageCallback.task.onFinished url = " + url);
                        onUploadSuccess(callback, url);
                    } else {
                        LiveBAddGoodsController.logDebug("LiveBUploadImageCallback.onFailed errorCode = "
                                + result.error_code + ", filePath = " + filePath);
                        onUploadFailed(callback, result.error_code);
                    }
                } else {
                    callback.call(0, "由于网络问题，图片上传失败", new JSONObject());
                }
            }
        });
        task.startUpload(false);
    }

    /**
     * Package-private so that LiveBUploadImageCallback$1 can report through it too. The URL is
     * encoded as UTF-8 form data, e.g. "a b/c" becomes "a+b%2Fc". A null url makes encode throw,
     * and that is answered with the empty-address failure instead of success.
     */
    final void onUploadSuccess(final CallJsFunctionCallback callback, String url) {
        JSONObject result = new JSONObject();
        try {
            result.put("img_url", URLEncoder.encode(url, "utf-8"));
        } catch (Exception e) {
            if (BdLog.isDebugMode()) {
                BdLog.e(e);
            }
            callback.call(0, "上传失败，图片地址为空", new JSONObject());
            return;
        }
        callback.call(1, "上传成功", result);
    }

    /**
     * The message is the base text, plus an extra suffix for code 1010 only, plus the code in
     * brackets, e.g. "...，请重试登录 (1010)".
     */
    final void onUploadFailed(final CallJsFunctionCallback callback, int errorCode) {
        String error = "由于网络问题，图片上传失败";
        if (errorCode == 1010) {
            error += "，请重试登录";
        }
        callback.call(0, error + " (" + errorCode + ")", new JSONObject());
    }

    public void setImgWH(int width, int height) {
        mImgWidth = width;
        mImgHeight = height;
    }

    /**
     * Each call creates a new instance and registers it under the same path. The returned object
     * is what the caller keeps.
     */
    public static LiveBUploadImageCallback register(Context context, int width, int height) {
        LiveBUploadImageCallback callback = new LiveBUploadImageCallback(context);
        callback.setImgWH(width, height);
        SchemeActionMannager.INSTANCE.register(SCHEME_PATH, callback);
        return callback;
    }

    public static void unRegister() {
        SchemeActionMannager.INSTANCE.unRegister(SCHEME_PATH);
    }
}
