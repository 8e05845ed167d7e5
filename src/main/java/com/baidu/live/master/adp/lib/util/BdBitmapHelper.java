package com.baidu.live.master.adp.lib.util;

import android.graphics.Bitmap;

/**
 * Scales bitmaps.
 */
public final class BdBitmapHelper {

    private static final BdBitmapHelper INSTANCE = new BdBitmapHelper();

    private BdBitmapHelper() {
    }

    public static BdBitmapHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Shrinks the bitmap to fit within the size, keeping its aspect; a bitmap that fits is returned as it is.
     */
    public Bitmap resizeBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null || maxWidth <= 0 || maxHeight <= 0) {
            return bitmap;
        }
        if (bitmap.getWidth() <= maxWidth && bitmap.getHeight() <= maxHeight) {
            return bitmap;
        }
        return scale(bitmap, maxWidth, maxHeight);
    }

    /**
     * Enlarges the bitmap to fit the size, keeping its aspect; a bitmap that is no smaller is returned as it is.
     */
    public Bitmap enlargeBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        if (bitmap.getWidth() >= width || bitmap.getHeight() >= height) {
            return bitmap;
        }
        return scale(bitmap, width, height);
    }

    private static Bitmap scale(Bitmap bitmap, int width, int height) {
        float ratio = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        int w = Math.max(1, Math.round(bitmap.getWidth() * ratio));
        int h = Math.max(1, Math.round(bitmap.getHeight() * ratio));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
