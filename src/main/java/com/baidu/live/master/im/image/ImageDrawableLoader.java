package com.baidu.live.master.im.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.live.master.adp.lib.resourceloader.BdResourceLoader;

/**
 * A picture from the network drawn in a chat line (e.g. the gift's icon behind "[img]"): it draws
 * nothing until the picture has loaded, then draws it into its bounds and invalidates itself, so
 * the Drawable.Callback set by the line learns that the picture is there.
 */
public class ImageDrawableLoader extends Drawable {

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final String url;
    private Bitmap bitmap;
    private boolean loading;

    /**
     * The load starts at once; it ends after the line has set its callback, so the invalidation
     * reaches the line.
     */
    public ImageDrawableLoader(String url) {
        this.url = url;
        load();
    }

    private void load() {
        if (loading || bitmap != null || url == null || url.isEmpty()) {
            return;
        }
        loading = true;
        BdResourceLoader.getInstance().loadBitmap(url, new BdResourceLoader.BitmapCallback() {
            @Override
            public void onBitmap(Bitmap loaded) {
                loading = false;
                if (loaded != null) {
                    bitmap = loaded;
                    invalidateSelf();
                }
            }
        });
    }

    public boolean isLoaded() {
        return bitmap != null;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        Rect bounds = getBounds();
        return bounds.isEmpty() && bitmap != null ? bitmap.getWidth() : bounds.width();
    }

    @Override
    public int getIntrinsicHeight() {
        Rect bounds = getBounds();
        return bounds.isEmpty() && bitmap != null ? bitmap.getHeight() : bounds.height();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
