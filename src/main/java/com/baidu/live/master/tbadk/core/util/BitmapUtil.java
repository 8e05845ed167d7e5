package com.baidu.live.master.tbadk.core.util;

import android.graphics.Bitmap;

/**
 * Bitmap sizes.
 */
public class BitmapUtil {

    /** The bytes the bitmap takes in memory (0 for none). */
    public static int getBitmapByteSize(Bitmap bitmap) {
        return bitmap == null ? 0 : bitmap.getAllocationByteCount();
    }
}
