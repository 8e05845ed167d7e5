/* Stand-in for the image crop library com.kevin.crop (a uCrop fork that no registry serves): the crop image view; the
 * crop is the largest centred part of the loaded picture with the target aspect ratio (width / height; 0 keeps the
 * picture's own ratio). Gestures are not modelled. */
package com.kevin.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

public class GestureCropImageView extends TransformImageView {
    private float targetAspectRatio;
    private boolean scaleEnabled = true;
    private boolean rotateEnabled = true;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setRotateEnabled(boolean enabled) {
        rotateEnabled = enabled;
    }

    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    /** Fits the picture to the crop frame again (after a ratio change). */
    public void setImageToWrapCropBounds() {
        invalidate();
    }

    /** The cropped picture, or null when none is loaded. */
    public Bitmap cropImage() {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (targetAspectRatio <= 0f) {
            return Bitmap.createBitmap(bitmap);
        }
        int cw = w;
        int ch = Math.round(w / targetAspectRatio);
        if (ch > h) {
            ch = h;
            cw = Math.round(h * targetAspectRatio);
        }
        return Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
    }
}
