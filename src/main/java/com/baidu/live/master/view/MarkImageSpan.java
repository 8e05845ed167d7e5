/*
 * Shows a remotely loaded mark picture inline in text, sized from the mark data and vertically
 * centered on the line. The constructor computes the target size, then, if there is a picture URL,
 * creates a solid dark gray placeholder bitmap, reports it through LoadListener and starts an
 * asynchronous load. When the image arrives it is copied, scaled to the target size and replaces
 * the placeholder, and the listener is told again. Measuring and drawing go through
 * obtainDrawable, which retries the load while no bitmap exists and caches the drawable once
 * loading has succeeded.
 */
package com.baidu.live.master.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.baidu.live.master.adp.lib.resourceloader.BdResourceCallback;
import com.baidu.live.master.adp.lib.resourceloader.BdResourceLoader;
import com.baidu.live.master.adp.lib.util.BdBitmapHelper;
import com.baidu.live.master.adp.widget.imageview.BdImage;
import com.baidu.live.master.data.AlaLiveMarkData;
import com.baidu.live.sdk.resource.LiveResourceIds;

import java.lang.ref.WeakReference;

public class MarkImageSpan extends ImageSpan {
    private static final int backgroundColor = Color.parseColor("#FF454545");
    private Bitmap bitmap;
    /**
     * Weak cache of the drawable, filled only after loading succeeds, so it can be collected and
     * rebuilt.
     */
    private WeakReference<Drawable> cachedDrawable;
    private int height;
    private LoadListener listener;
    /**
     * Set when the loader returns an image; from then on obtainDrawable caches its drawable.
     */
    private boolean loaded;
    /**
     * True only after applyBitmap has installed the scaled picture; subclasses check it before
     * drawing over the image.
     */
    protected boolean ready;
    /**
     * Counts extra load attempts made from obtainDrawable, capped by maxRetries.
     */
    private int retryCount;
    private int width;
    private int maxRetries = 3;
    protected WeakReference<Context> contextRef = null;
    private AlaLiveMarkData markData = null;
    private String picUrl;

    public interface LoadListener {
        void onBitmapLoaded(Bitmap bitmap);

        void onPlaceholderReady(MarkImageSpan markImageSpan, Bitmap bitmap);
    }

    public MarkImageSpan(Context context, int drawable) {
        super(context, drawable);
    }

    public MarkImageSpan(Context context, AlaLiveMarkData markData, boolean isHost, float scale, LoadListener listener) {
        super(context, 1);
        this.contextRef = new WeakReference<>(context);
        this.markData = markData;
        this.picUrl = this.markData.mark_pic;
        this.listener = listener;
        // Marks are normalized to this default height; a differing positive data height scales the
        // data width by the same factor, e.g. data 128x64 with a default of 32 gives 64x32, and a
        // scale of 1.5 then gives 96x48.
        int defaultHeight = context.getResources().getDimensionPixelSize(LiveResourceIds.dimen.sdk_ds32);
        float heightScale = 0.0f;
        this.height = this.markData.height;
        if (this.height <= 0) {
            this.height = defaultHeight;
        } else if (this.height != defaultHeight) {
            heightScale = (1.0f * defaultHeight) / this.height;
            this.height = defaultHeight;
        }
        this.width = this.markData.width;
        // A non-positive data width falls back to the default height, before any scale is applied.
        if (this.width <= 0) {
            this.width = defaultHeight;
        } else if (heightScale > 0.0f) {
            this.width = (int) (this.width * heightScale);
        }
        if (scale > 0.0f) {
            this.width = (int) (this.width * scale);
            this.height = (int) (this.height * scale);
        }
        loadIfNeeded();
    }

    public MarkImageSpan(Context context, AlaLiveMarkData markData, boolean isHost, LoadListener listener) {
        this(context, markData, isHost, 1.0f, listener);
    }

    private void loadIfNeeded() {
        // Without a URL no placeholder is made and nothing is loaded, so bitmap stays null and
        // getDrawable falls back to the superclass drawable.
        if (TextUtils.isEmpty(this.picUrl)) {
            return;
        }
        showPlaceholder();
    }

    private void createPlaceholder() {
        try {
            // The placeholder matches the target size; on OutOfMemoryError it retries in the
            // smaller RGB_565 format, and if that also fails bitmap stays null, the listener is
            // skipped and obtainDrawable later retries the load.
            this.bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
            this.bitmap.eraseColor(backgroundColor);
        } catch (OutOfMemoryError e) {
            try {
                this.bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.RGB_565);
                this.bitmap.eraseColor(backgroundColor);
            } catch (OutOfMemoryError e2) {
                // no placeholder without memory
            }
        }
    }

    private void showPlaceholder() {
        createPlaceholder();
        if (this.listener != null && this.bitmap != null) {
            this.listener.onPlaceholderReady(this, this.bitmap);
        }
        // The load starts even when no placeholder could be made.
        loadPic();
    }

    private void loadPic() {
        BdResourceLoader.getInstance().loadResource(this.picUrl, 10, new BdResourceCallback() {
            @Override
            protected void onLoaded(Object resource, String resourceName, int errorNo) {
                onImageLoaded((BdImage) resource, resourceName, errorNo);
            }

            protected void onImageLoaded(BdImage bdImage, String resourceName, int errorNo) {
                super.onLoaded(bdImage, resourceName, errorNo);
                if (bdImage != null && bdImage.getRawBitmap() != null) {
                    // loaded is set before the copy and scaling in applyBitmap, independent of
                    // whether they succeed.
                    MarkImageSpan.this.loaded = true;
                    MarkImageSpan.this.applyBitmap(bdImage.getRawBitmap());
                    if (MarkImageSpan.this.listener != null && MarkImageSpan.this.bitmap != null) {
                        MarkImageSpan.this.listener.onBitmapLoaded(MarkImageSpan.this.bitmap);
                    }
                }
            }
        }, null);
    }

    private void applyBitmap(Bitmap source) {
        Bitmap dstBitmap;
        if (source == null) {
            return;
        }
        try {
            // A source without a known config is copied as ARGB_8888; on OutOfMemoryError only
            // that case retries as RGB_565, otherwise the image is dropped and the placeholder
            // stays.
            if (source.getConfig() == null) {
                dstBitmap = source.copy(Bitmap.Config.ARGB_8888, false);
            } else {
                dstBitmap = source.copy(source.getConfig(), false);
            }
        } catch (OutOfMemoryError e) {
            if (source.getConfig() != null) {
                return;
            }
            try {
                dstBitmap = source.copy(Bitmap.Config.RGB_565, false);
            } catch (OutOfMemoryError e2) {
                return;
            }
        }
        if (dstBitmap == null) {
            return;
        }
        try {
            // Auto-fit keeps the image's aspect ratio at the fixed height, e.g. a 120x40 image at
            // height 32 gives width 96.
            if (this.markData.isWidthAutoFit && dstBitmap.getWidth() > 0 && dstBitmap.getHeight() > 0) {
                this.width = (int) ((((dstBitmap.getWidth() * 1.0f) * this.height) / dstBitmap.getHeight()) + 0.0f);
            }
            // Enlarging is used when either side is smaller than the target, resizing otherwise.
            if (dstBitmap.getWidth() < this.width || dstBitmap.getHeight() < this.height) {
                this.bitmap = BdBitmapHelper.getInstance().enlargeBitmap(dstBitmap, this.width, this.height);
            } else {
                this.bitmap = BdBitmapHelper.getInstance().resizeBitmap(dstBitmap, this.width, this.height);
            }
        } catch (OutOfMemoryError e3) {
            // On failure the copy is recycled and ready stays false.
            if (dstBitmap != null) {
                dstBitmap.recycle();
                return;
            }
            return;
        }
        // onPlaceholderReady is reused to hand the final scaled bitmap to the listener.
        if (this.listener != null && this.bitmap != null) {
            this.listener.onPlaceholderReady(this, this.bitmap);
        }
        this.ready = true;
    }

    // Centers the image vertically around the middle of the text line.
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // Metrics are set around half the drawable height, widened and narrowed by a quarter of
        // the font height: a 32 px drawable with a 40 px font gives ascent -26 and descent 6. The
        // returned width is the drawable's right edge because bounds start at 0; a missing
        // drawable takes no space.
        Drawable drawable = obtainDrawable();
        if (drawable == null) {
            return 0;
        }
        Rect rect = drawable.getBounds();
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            int centerY = drHeight / 2;
            int fontCenterY = fontHeight / 4;
            int top = centerY - fontCenterY;
            int bottom = centerY + fontCenterY;
            fontMetricsInt.ascent = -bottom;
            fontMetricsInt.top = -bottom;
            fontMetricsInt.bottom = top;
            fontMetricsInt.descent = top;
        }
        return rect.right;
    }

    @Override
    public Drawable getDrawable() {
        Drawable result;
        // A fresh BitmapDrawable wraps whichever bitmap is current, placeholder or loaded, at its
        // intrinsic size; with no bitmap or a lost context the superclass resource drawable is
        // used.
        if (this.bitmap != null && this.contextRef.get() != null) {
            result = new BitmapDrawable(this.contextRef.get().getResources(), this.bitmap);
            result.setBounds(0, 0, result.getIntrinsicWidth(), result.getIntrinsicHeight());
        } else {
            result = super.getDrawable();
        }
        return result;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = obtainDrawable();
        if (d == null) {
            return;
        }
        canvas.save();
        // Offsets the drawable to sit centered between the line's top and bottom, e.g. top 0,
        // bottom 50 and height 32 give y 9.
        canvas.translate(x, ((bottom - top) - d.getBounds().bottom) / 2 + top);
        d.draw(canvas);
        canvas.restore();
    }

    protected Drawable obtainDrawable() {
        Drawable result = null;
        // A null bitmap here means placeholder creation failed; each measure or draw then starts
        // another load, at most maxRetries times.
        if (this.bitmap == null && !TextUtils.isEmpty(this.picUrl) && this.retryCount < this.maxRetries) {
            loadPic();
            this.retryCount++;
        }
        // Before loading succeeds nothing is cached, so each call wraps the current placeholder;
        // afterwards the weakly held drawable is reused until it is collected.
        if (this.cachedDrawable != null && this.loaded) {
            result = this.cachedDrawable.get();
        }
        if (result == null) {
            result = getDrawable();
            if (this.loaded) {
                this.cachedDrawable = new WeakReference<>(result);
            }
        }
        return result;
    }
}
