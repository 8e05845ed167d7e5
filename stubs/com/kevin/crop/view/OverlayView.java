/* Stand-in for the image crop library com.kevin.crop (a uCrop fork that no registry serves): the overlay over the crop
 * image: dims the area outside a centred frame of the target aspect ratio and draws the frame. */
package com.kevin.crop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class OverlayView extends View {
    private int dimmedColor = 0x80000000;
    private int cropFrameColor = 0xFFFFFFFF;
    private int cropGridStrokeWidth = 1;
    private boolean ovalDimmedLayer;
    private boolean showCropFrame = true;
    private boolean showCropGrid;
    private float targetAspectRatio;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDimmedColor(int color) {
        dimmedColor = color;
    }

    public void setCropFrameColor(int color) {
        cropFrameColor = color;
    }

    public void setCropGridStrokeWidth(int width) {
        cropGridStrokeWidth = width;
    }

    public void setOvalDimmedLayer(boolean oval) {
        ovalDimmedLayer = oval;
    }

    public void setShowCropFrame(boolean show) {
        showCropFrame = show;
    }

    public void setShowCropGrid(boolean show) {
        showCropGrid = show;
    }

    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
    }

    private RectF frame() {
        float w = getWidth();
        float h = getHeight();
        if (targetAspectRatio <= 0f || w == 0f || h == 0f) {
            return new RectF(0, 0, w, h);
        }
        float fw = w;
        float fh = w / targetAspectRatio;
        if (fh > h) {
            fh = h;
            fw = h * targetAspectRatio;
        }
        return new RectF((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
    }

    /**
     * In this stub, no grid is drawn even when setShowCropGrid is on, and the grid stroke width
     * sizes the frame line. Oval mode still dims only outside the rectangle. uCrop draws the grid
     * lines when asked and dims everything outside the oval.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        RectF f = frame();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(dimmedColor);
        canvas.drawRect(0, 0, getWidth(), f.top, paint);
        canvas.drawRect(0, f.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, f.top, f.left, f.bottom, paint);
        canvas.drawRect(f.right, f.top, getWidth(), f.bottom, paint);
        if (showCropFrame) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(cropGridStrokeWidth);
            paint.setColor(cropFrameColor);
            if (ovalDimmedLayer) {
                canvas.drawOval(f, paint);
            } else {
                canvas.drawRect(f, paint);
            }
        }
    }
}
