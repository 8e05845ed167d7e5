/*
 * Adapts Fresco controller events to the app's own callback. Final-image and failure events are
 * passed to an optional ImageLoadCallback, and an optional AnimationListener is attached to the
 * animated drawable. DraweeImageLoader creates one of these per request, but only when a load
 * callback or an animation listener is set.
 */
package com.baidu.rap.infrastructure.image;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.facebook.imagepipeline.image.ImageInfo;

public class ImageLoadListener2 extends BaseControllerListener {

    private ImageLoadCallback<ImageInfo> loadCallback;
    private AnimationListener animationListener;

    @Override
    public void onFinalImageSet(String id, Object imageInfo, final Animatable anim) {
        ImageInfo info = (ImageInfo) imageInfo;
        handleFinalImageSet(id, info, anim);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        if (loadCallback != null) {
            loadCallback.onFailure(throwable);
        }
    }

    public void setAnimationListener2(AnimationListener animationListener){
        this.animationListener = animationListener;
    }

    public void setLoadCallback(ImageLoadCallback<ImageInfo> loadCallback) {
        this.loadCallback = loadCallback;
    }

    /**
     * The superclass runs first; the animatable is cast to AnimatedDrawable2 only when a listener
     * is set and the image is animated, because static images arrive with a null anim.
     */
    public void handleFinalImageSet(String id, final ImageInfo info, final Animatable anim){
        super.onFinalImageSet(id, info, anim);
        if(anim != null && animationListener != null){
            ((AnimatedDrawable2)anim).setAnimationListener(animationListener);
        }
        if (loadCallback != null) {
            loadCallback.onImageSet(info, anim);
        }
    }
}
