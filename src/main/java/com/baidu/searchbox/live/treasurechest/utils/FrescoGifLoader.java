/*
 * Loads images, including animated ones, through the Fresco pipeline, and inspects Fresco's main
 * disk cache. Drawee views are given a controller that autoplays animation. Plain ImageViews get
 * placeholder and error images while a decoded-image fetch runs, with its callbacks on a private
 * pool of five threads. hasCache and getBitmapFromCache rebuild a cache key with the same request
 * settings as the fetch path and look the file up in the main file cache; release shuts the pool
 * down.
 */
package com.baidu.searchbox.live.treasurechest.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.live.ui.imageview.imageloader.ImageCallback;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FrescoGifLoader {

    private static final boolean DEBUG = false;
    /**
     * Runs the fetch subscriber callbacks off the main thread, which is why view updates inside
     * them are posted.
     */
    private ExecutorService mExecutors = Executors.newFixedThreadPool(5);


    //加载过才会有缓存
    public boolean hasCache(String imageUri) {
        // True only when the main disk cache holds a resource with a file for this key.
        CacheKey key = getCacheKey(imageUri);
        BinaryResource resource = Fresco.getImagePipelineFactory().getMainFileCache().getResource(key);
        if (resource != null && ((FileBinaryResource) resource).getFile() != null) {
            return true;
        }
        return false;
    }

    public Bitmap getBitmapFromCache(String imageUri) {
        CacheKey key = getCacheKey(imageUri);
        BinaryResource resource = Fresco.getImagePipelineFactory().getMainFileCache().getResource(key);
        if (resource != null && ((FileBinaryResource) resource).getFile() != null) {
            String path = ((FileBinaryResource) resource).getFile().getAbsolutePath();
            // Decodes the cached file at full size on the calling thread; returns null when
            // decoding fails or nothing is cached.
            return path != null ? BitmapFactory.decodeFile(path) : null;
        }
        return null;
    }

    public void loadImage(String imageUri, ImageView imageView) {
        // Zero placeholder and error ids mean none, since both are used only when greater than 0.
        loadImage(imageUri, imageView, 0, 0 ,null);
    }

    public void loadImage(final String imageUri, final ImageView imageView, final ImageCallback listener) {
        loadImage(imageUri, imageView, 0, 0 ,listener);
    }

    public void loadImage(final String imageUri, final ImageView imageView, final int defImg, final int errImg, final ImageCallback listener) {

        // An empty or null URI fails at once: the listener gets onLoadingFail and the error image
        // is set synchronously.
        if (TextUtils.isEmpty(imageUri)) {
            if (listener != null) {
                listener.onLoadingFail(imageUri);
            }
            if (imageView != null && errImg > 0) {
                imageView.setImageResource(errImg);
            }
            return;
        }

        // Drawee views load and autoplay by themselves. The listener is not used on
        // this path.
        if (imageView instanceof SimpleDraweeView) {//考虑Drawee直接展示
            SimpleDraweeView draweeView = (SimpleDraweeView) imageView;
            GenericDraweeHierarchy dlayout = draweeView.getHierarchy();
            if (errImg > 0) {
                dlayout.setFailureImage(errImg);
            }
            if (defImg > 0) {
                dlayout.setPlaceholderImage(defImg);
            }

            Uri uri = Uri.parse(imageUri);
            DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
            draweeView.setController(controller);
            return;
        }
        //普通的ImageView加载逻辑


        if (imageView != null && defImg > 0) {
            // The placeholder appears right away, on the calling thread.
            imageView.setImageResource(defImg);
        }

        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUri));
        // FULL_FETCH lets the request go to the network, not only to the caches.
        builder.setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH);

        ImageRequest request = builder.build();

        // The loader itself is passed as the caller context of the fetch.
        Fresco.getImagePipeline().fetchDecodedImage(request, this)
                .subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                    @Override
                    protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        CloseableReference<CloseableImage> ref = dataSource.getResult();
                        if (ref != null) {
                            try {
                                CloseableImage snapshot = ref.get();
                                // Only an animated result reaches onLoadingComplete, with a null
                                // bitmap; a static image closes the reference without calling
                                // either listener method.
                                if (snapshot instanceof CloseableAnimatedImage && listener != null) {
                                    listener.onLoadingComplete(imageUri, null);
                                }
                            } finally {
                                // Closing the reference releases this subscriber's hold on the
                                // decoded image.
                                CloseableReference.closeSafely(ref);
                            }
                            return;
                        }
                        // A null result without an exception counts as a failure.
                        if (listener != null) {
                            listener.onLoadingFail(imageUri);
                        }
                        if (imageView != null && errImg > 0) {
                            // Posted because this runs on a pool thread and views must change on
                            // the UI thread.
                            imageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    imageView.setImageResource(errImg);
                                }
                            });
                        }
                    }

                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        if (listener != null) {
                            listener.onLoadingFail(imageUri);
                        }
                        if (imageView != null && errImg > 0) {
                            imageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    imageView.setImageResource(errImg);
                                }
                            });
                        }
                    }
                },mExecutors);
    }

    public void release() {
        // A second call finds the field null and does nothing.
        if (mExecutors != null) {
            mExecutors.shutdown();
            mExecutors = null;
        }
    }

    private CacheKey getCacheKey(String imgUri) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imgUri));
        builder.setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH);
        ImageRequest request = builder.build();
        DefaultCacheKeyFactory keyFactory = DefaultCacheKeyFactory.getInstance();
        // Uses the bitmap cache key with no caller context; hasCache and getBitmapFromCache look
        // this key up in the disk cache.
        CacheKey key = keyFactory.getBitmapCacheKey(request, null);
        return key;
    }
}
