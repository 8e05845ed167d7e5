/*
 * Builds one Fresco image request per loader and shows it in a view. create() wraps a Context, the
 * chained setters fill a private ImageRequestOptions, and into() turns that state into a pipeline
 * ImageRequest. It then applies the display options to the view's drawee hierarchy and installs a
 * new controller on the view. load() has to run before into(), or the view is only cleared, and a
 * resize has to be set, or loadInto throws. The static members serve the whole app: a registry
 * handed to Fresco at setup collects the pipeline's trimmable caches, and trimMemory later passes
 * system trim levels on to them.
 */
package com.baidu.rap.infrastructure.image;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.GenericDraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DraweeImageLoader {
    public static final int ITERATIONS_6 = 6;
    public static final int BLUR_RADIUS_10 = 10;
    public static final int ITERATIONS_100 = 100;
    public static final int BLUR_RADIUS_50 = 50;

    /**
     * Shared by every instance and filled only through memoryTrimmableRegistry; trimMemory reads
     * it through getMemoryTrimmables.
     */
    private static List<MemoryTrimmable> memoryTrimmables = new ArrayList<>();

    /**
     * FrescoInitializer passes this registry into the pipeline config, so the pipeline registers
     * its trimmable caches here and not in a default registry; unregistering removes by
     * List.remove, which matches with equals.
     */
    static MemoryTrimmableRegistry memoryTrimmableRegistry = new MemoryTrimmableRegistry() {
        @Override
        public void registerMemoryTrimmable(MemoryTrimmable memoryTrimmable) {
            memoryTrimmables.add(memoryTrimmable);
        }

        @Override
        public void unregisterMemoryTrimmable(MemoryTrimmable memoryTrimmable) {
            memoryTrimmables.remove(memoryTrimmable);
        }
    };

    private Context context;

    private ImageRequestOptions options;
    private Uri uri;

    /**
     * Defaults to true; it is applied last in the applyRequest chain, so it replaces the fixed
     * true set earlier in that same chain.
     */
    private boolean autoPlayAnimations = true;
    private Resources resources;

    private DraweeImageLoader(Context context) {
        this.context = context;
        options = new ImageRequestOptions();
        resources = this.context.getResources();
    }

    public static DraweeImageLoader create(Context context){
        return new DraweeImageLoader(context);
    }

    public DraweeImageLoader load(String imageUrl) {
        // A null URL leaves uri null, which makes into() clear the view instead of loading.
        uri = parseUri(imageUrl);
        return this;
    }

    public DraweeImageLoader circle() {
        options.roundingParams = RoundingParams.asCircle();
        return this;
    }

    public DraweeImageLoader setRoundingParams(RoundingParams roundingParams) {
        options.roundingParams = roundingParams;
        return this;
    }

    public DraweeImageLoader setFadeDuration(int duration) {
        options.fadeDuration = duration;
        return this;
    }

    /**
     * Sets the resize options in pixels.
     */
    public DraweeImageLoader setResizeOptions(int width, int height) {
        options.resizeOptions = new ResizeOptions(width, height);
        return this;
    }

    /**
     * Converts dp to pixels, converting only once when both sides match: 48x48 dp reuses the
     * converted width as the height, while 48x64 dp converts each side separately.
     */
    public DraweeImageLoader setResizeOptionsDp(int widthDp, int heightDp) {
        int width = ScreenUtils2.dpToPx(context, widthDp);
        int height = width;

        if (widthDp != heightDp) {
            height = ScreenUtils2.dpToPx(context, heightDp);
        }
        options.resizeOptions = new ResizeOptions(width, height);
        return this;
    }

    public DraweeImageLoader setPlaceholderResId(int placeholderResId) {
        // The drawable is resolved right away from the Context's Resources, so an unknown id fails
        // here with a Resources.NotFoundException, not at load time.
        return setPlaceholderImage(resources.getDrawable(placeholderResId));
    }

    public DraweeImageLoader setPlaceholderImage(Drawable placeholderDrawable) {
        options.placeHolderImage = placeholderDrawable;
        return this;
    }

    public DraweeImageLoader setFailureResId(int failureResId) {
        options.failureImage = resources.getDrawable(failureResId);
        return this;
    }

    public DraweeImageLoader setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        options.actualImageScaleType = scaleType;
        return this;
    }

    public DraweeImageLoader setPostprocessor(Postprocessor postprocessor) {
        options.postprocessor = postprocessor;
        return this;
    }

    public DraweeImageLoader setLoadCallback(ImageLoadCallback<ImageInfo> loadCallback) {
        options.loadCallback = loadCallback;
        return this;
    }

    public DraweeImageLoader setAutoPlayAnimations2(boolean autoPlayAnimations) {
        this.autoPlayAnimations = autoPlayAnimations;
        return this;
    }

    /**
     * A null view is rejected outright; with no URI the view is reset with setImageURI(null) and
     * no request is built, so the view does not keep showing an earlier image.
     */
    public void into(SimpleDraweeView drawerView) {
        if (drawerView == null) {
            throw new NullPointerException("DraweeView should not be null");
        }
        if (uri == null) {
            drawerView.setImageURI((String) null);
            return;
        }
        loadInto(drawerView);
    }

    /**
     * Builds the request first, then configures the hierarchy, then swaps the controller. When
     * resize options are missing, the IllegalArgumentException is thrown before anything touches
     * the view, so the view is left as it was. Local thumbnail previews let local files show an
     * embedded thumbnail first. Rotation defaults to auto-rotate through ImageRequestOptions.
     */
    private void loadInto(GenericDraweeView drawerView) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        builder.setLocalThumbnailPreviewsEnabled(true);
        if (options.resizeOptions != null) {
            builder.setResizeOptions(options.resizeOptions);
        } else {
            throw new IllegalArgumentException("Must set resize options in order to optimize memory");
        }

        if (options.postprocessor != null) {
            builder.setPostprocessor(options.postprocessor);
        }

        if (options.rotationOptions != null) {
            builder.setRotationOptions(options.rotationOptions);
        }
        builder.setCacheChoice(ImageRequest.CacheChoice.DEFAULT);

        GenericDraweeHierarchy hierarchy = drawerView.getHierarchy();
        
        applyHierarchyOptions(hierarchy);

        applyRequest(drawerView, builder.build());
    }

    /**
     * Copies only the options that are set onto the hierarchy; the placeholder and failure images
     * are each paired with their own scale type from the options.
     */
    private void applyHierarchyOptions(GenericDraweeHierarchy hierarchy) {

        hierarchy.setActualImageFocusPoint(new PointF(0.5f, 0f));

        if (options.roundingParams != null) {
            hierarchy.setRoundingParams(options.roundingParams);
        }
        if (options.placeHolderImage != null) {
            hierarchy.setPlaceholderImage(options.placeHolderImage, options.placeHolderImageScaleType);
        }
        if (options.failureImage != null) {
            hierarchy.setFailureImage(options.failureImage, options.failureImageScaleType);
        }
        if (options.actualImageScaleType != null) {
            hierarchy.setActualImageScaleType(options.actualImageScaleType);
        }
        if (options.actualImageFocusPoint != null) {
            hierarchy.setActualImageFocusPoint(options.actualImageFocusPoint);
        }
        if (options.backgroundImage != null) {
            hierarchy.setBackgroundImage(options.backgroundImage);
        }
        if (options.overlayImage != null) {
            hierarchy.setOverlayImage(options.overlayImage);
        }
        // -1 is the unset marker from ImageRequestOptions, so the hierarchy keeps its own fade
        // unless a duration, including 0, was set.
        if (options.fadeDuration != -1) {
            hierarchy.setFadeDuration(options.fadeDuration);
        }
    }


    /**
     * Passing the old controller lets Fresco reuse it for the new request. Any failure while
     * building or installing the controller is printed and swallowed, so into() does not throw
     * from here and the view keeps its previous controller.
     */
    private void applyRequest(GenericDraweeView drawerView, ImageRequest request) {
        try {
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            builder.setOldController(drawerView.getController())
                    .setImageRequest(request)
                    .setAutoPlayAnimations(true)
                    .setRetainImageOnFailure(true)
                    .setControllerListener(createControllerListener())
                    .setAutoPlayAnimations(autoPlayAnimations);
            PipelineDraweeController controller = (PipelineDraweeController) builder.build();
            drawerView.setController(controller);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Nullable
    private ControllerListener<? super ImageInfo> createControllerListener() {
        // Returns null when neither callback is set, so the controller is built with no listener
        // at all.
        if (options.loadCallback == null && options.animationListener == null) {
            return null;
        }

        ImageLoadListener2 listener = new ImageLoadListener2();
        listener.setLoadCallback(options.loadCallback);
        listener.setAnimationListener2(options.animationListener);
        return listener;
    }

    /**
     * Network URIs pass through unchanged; every other string is treated as a file path and turned
     * into a file URI, so "/sdcard/a.jpg" becomes a file URI for that path. A null path gives
     * null.
     */
    public static Uri parseUri(String path) {
        if (path == null) {
            return null;
        }
        Uri uri = UriUtil.parseUriOrNull(path);
        if (UriUtil.isNetworkUri(uri)) {
            return uri;
        } else {
            return UriUtil.getUriForFile(new File(path));
        }
    }


    /**
     * FrescoInitializer calls this right after setup; the pipeline is resumed only when it is
     * currently paused.
     */
    public static void resumeImagePipeline() {
        if (Fresco.getImagePipeline().isPaused()) {
            Fresco.getImagePipeline().resume();
        }
    }

    /**
     * Trims memory
     */
    public static void trimMemory(int level) {
        // Levels of 60 or more drop all in-memory caches directly. Lower levels are mapped by
        // getTrimType and passed to each registered trimmable, and a level with no mapping does
        // nothing. Exceptions are printed and not rethrown.
        try {
            if (level >= 60) {
                Fresco.getImagePipeline().clearMemoryCaches();
            } else {
                MemoryTrimType trimType = getTrimType(level);
                if (trimType == null) {
                    return;
                }
                List<MemoryTrimmable> trimmables = getMemoryTrimmables();
                if (trimmables != null && trimmables.size() > 0) {
                    for (MemoryTrimmable trimmable : trimmables) {
                        trimmable.trim(trimType);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Levels from TRIM_MEMORY_BACKGROUND upward count as background pressure; of the remaining
     * levels only TRIM_MEMORY_RUNNING_CRITICAL counts as foreground pressure, and any other level,
     * such as TRIM_MEMORY_RUNNING_LOW, gives null.
     */
    private static MemoryTrimType getTrimType(int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            return MemoryTrimType.OnSystemLowMemoryWhileAppInBackground;
        } else if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            return MemoryTrimType.OnSystemLowMemoryWhileAppInForeground;
        } else {
            return null;
        }
    }

    private static List<MemoryTrimmable> getMemoryTrimmables() {
        return memoryTrimmables;
    }
}
