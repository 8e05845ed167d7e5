/* Stand-in for the live SDK's processed picture (an outside SDK that no registry serves): the
 * picture and the key it is cached under. */
package com.baidu.livesdk.bjh.api.imageloader;

import android.graphics.Bitmap;

public class ImageCache {
    public String key;
    public Bitmap bitmap;
}
