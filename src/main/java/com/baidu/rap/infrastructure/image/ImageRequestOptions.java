/*
 * A mutable set of per-request settings that DraweeImageLoader fills through its setters and reads
 * in loadInto and applyHierarchyOptions; a null field means the Fresco default is kept. The
 * constructor sets a centered focus point, FOCUS_CROP for the actual, placeholder and failure
 * images, and auto-rotation from the image's metadata.
 */
package com.baidu.rap.infrastructure.image;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.Postprocessor;

public class ImageRequestOptions {

    public PointF actualImageFocusPoint;
    public ScalingUtils.ScaleType actualImageScaleType;
    public ScalingUtils.ScaleType placeHolderImageScaleType;
    public ScalingUtils.ScaleType failureImageScaleType;
    public RoundingParams roundingParams;
    public Drawable backgroundImage;
    public Drawable overlayImage;
    public Drawable failureImage;
    public Drawable placeHolderImage;
    /**
     * -1 marks the value as unset and applyHierarchyOptions skips it, so setting 0 explicitly
     * turns fading off.
     */
    public int fadeDuration = -1;
    public ResizeOptions resizeOptions;
    public Postprocessor postprocessor;
    public ImageLoadCallback<ImageInfo> loadCallback;
    public AnimationListener animationListener;
    public RotationOptions rotationOptions;

    public ImageRequestOptions() {
        actualImageFocusPoint = new PointF(0.5f, 0.5f);
        actualImageScaleType = ScalingUtils.ScaleType.FOCUS_CROP;
        placeHolderImageScaleType = ScalingUtils.ScaleType.FOCUS_CROP;
        failureImageScaleType = ScalingUtils.ScaleType.FOCUS_CROP;

        rotationOptions = RotationOptions.autoRotate();
    }
}
