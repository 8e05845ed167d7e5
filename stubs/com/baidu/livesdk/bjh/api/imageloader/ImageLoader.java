/* Stand-in for the live SDK's image-loader contract (an outside SDK that no registry serves): the
 * loader the host plugs in (LiveMasterImageLoader). */
package com.baidu.livesdk.bjh.api.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoader {

    boolean hasCache(String url);

    Bitmap getBitmapFromCache(String url);

    void loadImage(String url, ImageView imageView);

    void loadImage(String url, ImageView imageView, ImageLoadListener listener);

    void loadImage(String url, ImageView imageView, int placeholderImage, int failureImage,
                   ImageLoadListener listener, ImageProcessor processor);

    void release();
}
