/* Stand-in for the live SDK's image-load listener (an outside SDK that no registry serves). */
package com.baidu.livesdk.bjh.api.imageloader;

import android.graphics.Bitmap;

public interface ImageLoadListener {

    void onLoadingComplete(String url, Bitmap bitmap);

    void onLoadingFail(String url);
}
