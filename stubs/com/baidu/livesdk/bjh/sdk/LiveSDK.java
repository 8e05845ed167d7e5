/* Stand-in for the media platform's live SDK entry (an outside SDK that no registry serves): one
 * instance per process that keeps what the host plugs in (its request class, download manager,
 * image loader and toast). */
package com.baidu.livesdk.bjh.sdk;

import android.content.Context;

import com.baidu.livesdk.bjh.api.imageloader.ImageLoader;
import com.baidu.livesdk.bjh.api.toast.Toast;
import com.baidu.livesdk.bjh.sdk.http.download.OkHttpDownloadManager;

public final class LiveSDK {

    private static LiveSDK instance;

    private final Context context;
    private Class<?> requestClass;
    private OkHttpDownloadManager downloadManager;
    private ImageLoader imageLoader;
    private Toast toast;

    private LiveSDK(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized LiveSDK getInstance(Context context) {
        if (instance == null) {
            instance = new LiveSDK(context);
        }
        return instance;
    }

    public void setRequest(Class<?> requestClass) {
        this.requestClass = requestClass;
    }

    public void setDownloadManager(OkHttpDownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setToast(Toast toast) {
        this.toast = toast;
    }
}
