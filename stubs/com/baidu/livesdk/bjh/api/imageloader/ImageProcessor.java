/* Stand-in for the live SDK's image processor (an outside SDK that no registry serves): turns a
 * loaded picture into one to keep under its own cache key. */
package com.baidu.livesdk.bjh.api.imageloader;

import android.graphics.Bitmap;

public interface ImageProcessor {

    ImageCache process(Bitmap bitmap);
}
