/*
 * Draws a mark's picture inside a line of text as a ReplacementSpan whose height is the paint's
 * font height. The constructor first tells the callback with no bitmap, then, if the mark has a
 * picture url, fetches it through Fresco's image pipeline. The decoded picture is copied into the
 * span's own bitmap and reported through onBitmapLoaded. Until then getSize and draw use the
 * mark's own width-to-height ratio and paint a rounded grey box. Afterwards the bitmap's ratio is
 * used where the mark allows it.
 */
package com.baidu.searchbox.live.adapter.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import com.baidu.searchbox.live.data.ala.AlaLiveMarkData;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.HashMap;

/**
 * A badge image (mark_pic) inside a chat line: a grey placeholder of the mark's size until the
 * picture arrives, then the picture at the text's height (its width follows the picture's ratio
 * when the mark says isWidthAutoFit). The callback hears when the placeholder is ready and when the
 * picture has loaded, so the text can be laid out again.
 */
public class AlaMarkImageSpan extends ReplacementSpan {

    /** Spans kept by picture url, for lines that show the same badge again. */
    public static final HashMap<String, AlaMarkImageSpan> mCachedMarkImgSpanMap = new HashMap<>();

    public interface OnResourceCallback {
        void onBitmapLoaded(Bitmap bitmap);

        default void onBitmapReady(AlaMarkImageSpan span, Bitmap bitmap) {
        }
    }

    private final AlaLiveMarkData markData;
    private final OnResourceCallback callback;
    private final float density;
    private Bitmap bitmap;

    public AlaMarkImageSpan(Context context, AlaLiveMarkData markData, boolean isHost, OnResourceCallback callback) {
        this.markData = markData;
        this.callback = callback;
        this.density = context.getResources().getDisplayMetrics().density;
        if (callback != null) {
            // This is called before loading starts, so it always gets a null bitmap.
            callback.onBitmapReady(this, null);
        }
        if (markData != null && !TextUtils.isEmpty(markData.mark_pic)) {
            load(markData.mark_pic);
        }
    }

    private void load(String url) {
        ImageRequest request = ImageRequest.fromUri(Uri.parse(url));
        // If the url gives no request or Fresco is not initialized, the span quietly stays a
        // placeholder.
        if (request == null || !Fresco.hasBeenInitialized()) {
            return;
        }
        Fresco.getImagePipeline().fetchDecodedImage(request, null).subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap result) {
                if (result == null) {
                    return;
                }
                // Fresco releases the bitmap it hands to this callback afterwards, so the span
                // keeps its own copy.
                bitmap = result.copy(Bitmap.Config.ARGB_8888, false);
                if (callback != null) {
                    callback.onBitmapLoaded(bitmap);
                }
            }

            // A failed load is ignored, and the grey placeholder stays.
            @Override
            protected void onFailureImpl(com.facebook.datasource.DataSource dataSource) {
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    private int height(Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The span is as tall as the font; for example, ascent -30 and descent 8 give 38.
        return fm.descent - fm.ascent;
    }

    private int width(Paint paint) {
        int h = height(paint);
        // The picture's ratio is used once it has loaded, if the mark says auto fit or gives no
        // width; height 38 with a 120x40 picture gives 38*120/40 = 114.
        if (bitmap != null && bitmap.getHeight() > 0 && (markData == null || markData.isWidthAutoFit || markData.width <= 0)) {
            return h * bitmap.getWidth() / bitmap.getHeight();
        }
        // Otherwise the mark's own ratio applies, multiplied before the integer division: height
        // 38 with a 60x20 mark gives 114.
        if (markData != null && markData.width > 0 && markData.height > 0) {
            return h * markData.width / markData.height;
        }
        // With no usable ratio the span is square.
        return h;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            // Filling fm with the paint's own metrics keeps the line's height unchanged by the
            // span.
            paint.getFontMetricsInt(fm);
        }
        return width(paint);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        int h = height(paint);
        int w = width(paint);
        // The ascent is negative, so the box runs from the font's ascent to its descent around the
        // baseline y.
        int t = y + paint.getFontMetricsInt().ascent;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new Rect((int) x, t, (int) x + w, t + h), null);
        } else {
            Paint placeholder = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The placeholder is a dark grey box with 2dp corners.
            placeholder.setColor(Color.parseColor("#FF454545"));
            canvas.drawRoundRect(new RectF(x, t, x + w, t + h), 2 * density, 2 * density, placeholder);
        }
    }
}
