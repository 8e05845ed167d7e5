/*
 * Wraps a loaded bitmap; getRawBitmap returns the same bitmap object the image was built with,
 * which may be null.
 */
package com.baidu.live.master.adp.widget.imageview;

import android.graphics.Bitmap;

/**
 * A loaded image.
 */
public class BdImage {

    private final Bitmap bitmap;

    public BdImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getRawBitmap() {
        return bitmap;
    }
}
