package com.baidu.ugc.utils;

import android.graphics.Bitmap;

/**
 * Crops and scales captured frames; with recycle set the source bitmap is recycled once a new one
 * was made from it.
 */
public class BitmapUtils {

    public static Bitmap cropBitmap(Bitmap source, int x, int y, int width, int height, boolean recycle) {
        if (source == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(source, x, y, width, height);
        if (recycle && result != source) {
            source.recycle();
        }
        return result;
    }

    public static Bitmap scaleBitmap(Bitmap source, int width, int height, boolean recycle) {
        if (source == null) {
            return null;
        }
        Bitmap result = Bitmap.createScaledBitmap(source, width, height, true);
        if (recycle && result != source) {
            source.recycle();
        }
        return result;
    }
}
