/*
 * Adapts the live SDK's image-loading interface to the Fresco pipeline. Cache lookups turn a URL
 * into a key through getCacheKey and read Fresco's main disk cache, either checking that an entry
 * exists or decoding the cached file into a Bitmap. loadImage cuts an optional "@resize{...}" tag
 * off the URL and hands drawee views straight to Fresco. For any other view it fetches a decoded
 * bitmap whose subscriber callbacks run on the shared five-thread executor, then posts the view
 * updates back to the view. An optional processor can turn a loaded bitmap into a new disk-cache
 * entry under its own key, and release shuts the executor down.
 */
package com.baidu.searchbox.live.master;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.livesdk.bjh.api.imageloader.ImageCache;
import com.baidu.livesdk.bjh.api.imageloader.ImageLoadListener;
import com.baidu.livesdk.bjh.api.imageloader.ImageLoader;
import com.baidu.livesdk.bjh.api.imageloader.ImageProcessor;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.WriterCallback;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fresco图片加载封装类.
 */
public class LiveMasterImageLoader implements ImageLoader {

    /**
     * Runs the subscriber callbacks of the non-drawee path in loadImage, so bitmap copying and
     * processor work happen here rather than on the UI thread; release sets it to null.
     */
    private ExecutorService mExecutors = Executors.newFixedThreadPool(5);

    public LiveMasterImageLoader() {
    }

    @Override
    public boolean hasCache(String url) {
        // Only checks presence: the disk entry must exist and be backed by a file, and nothing is
        // decoded.
        CacheKey cacheKey = getCacheKey(url);
        boolean hasCache = false;
        FileBinaryResource fileBinaryResource = (FileBinaryResource) Fresco.getImagePipelineFactory()
                .getMainFileCache()
                .getResource(cacheKey);
        if (fileBinaryResource != null && fileBinaryResource.getFile() != null) {
            hasCache = true;
        }
        return hasCache;
    }

    @Override
    public Bitmap getBitmapFromCache(String url) {
        Bitmap bitmap = null;
        CacheKey cacheKey = getCacheKey(url);
        FileBinaryResource fileBinaryResource = (FileBinaryResource) Fresco.getImagePipelineFactory()
                .getMainFileCache()
                .getResource(cacheKey);
        if (fileBinaryResource != null && fileBinaryResource.getFile() != null) {
            // Decodes the whole cached file at full size; returns null when there is no
            // file-backed entry or when BitmapFactory cannot decode it.
            bitmap = BitmapFactory.decodeFile(fileBinaryResource.getFile().getAbsolutePath());
        }
        return bitmap;
    }

    @Override
    public void loadImage(final String originalUrl, final ImageView imageView) {
        loadImage(originalUrl, imageView, 0, 0, null, null);
    }

    @Override
    public void loadImage(String originalUrl, ImageView imageView, ImageLoadListener imageLoadListener) {
        loadImage(originalUrl, imageView, 0, 0, imageLoadListener, null);
    }

    @Override
    public void loadImage(final String originalUrl, final ImageView imageView, final int placeholderImage, final int failureImage,
            final ImageLoadListener imageLoadListener, final ImageProcessor intercept) {
        // For an empty or null URL, the listener gets the failure and failureImage is set at once
        // on the calling thread, without touching Fresco. A resource id of zero or below means
        // "none" for both placeholderImage and failureImage.
        if (TextUtils.isEmpty(originalUrl)) {
            if (imageLoadListener != null) {
                imageLoadListener.onLoadingFail(originalUrl);
            }
            if (imageView != null && failureImage > 0) {
                imageView.setImageResource(failureImage);
            }
            return;
        }

        String url = originalUrl;
        int[] resize = null;
        try {
            if(url.contains("resize")){
                // The URL is decoded only if it mentions resize, so a percent-encoded tag becomes
                // literal text before the "@resize" search below.
                url = Uri.decode(url);
            }

            if (url.contains("@resize")) {
                // Everything from "@resize" on is cut off the request URL; for example
                // a.jpg@resize{"w":200,"h":100} requests a.jpg with resize {200, 100}.
                resize = parseResizeFromUrlTag(url.substring(url.indexOf("@resize")));
                url = url.substring(0, url
                        .indexOf("@resize"));
            }
        } catch (Exception e) {
            // A malformed tag is only logged, and the load goes on with the URL as far as it had
            // been changed, possibly still carrying the tag.
            e.printStackTrace();
        }

        // Drawee views load themselves: only the placeholder and failure images are set, and the
        // parsed resize, listener and processor are not used on this path.
        if (imageView instanceof SimpleDraweeView) {
            SimpleDraweeView simpleDraweeView = ((SimpleDraweeView) imageView);
            GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
            if (failureImage > 0) {
                hierarchy.setFailureImage(failureImage);
            }
            if (placeholderImage > 0) {
                hierarchy.setPlaceholderImage(placeholderImage);
            }
            simpleDraweeView.setImageURI(Uri.parse(url));
            return;
        }

        // The placeholder is set synchronously before the fetch starts, so for plain ImageViews
        // this method has to run on the UI thread.
        if (imageView != null && placeholderImage > 0) {
            imageView.setImageResource(placeholderImage);
        }

        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        // Resize is applied only when both width and height are positive; the {0, 0} returned for
        // a missing or unparsable tag leaves the request without resize options.
        if (resize != null && resize.length == 2) {
            if (resize[0] > 0 && resize[1] > 0) {
                imageRequestBuilder.setResizeOptions(new ResizeOptions(resize[0], resize[1]));
            }
        }
        // FULL_FETCH lets the pipeline go all the way to the network instead of answering only
        // from its caches.
        imageRequestBuilder.setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH);
        ImageRequest request = imageRequestBuilder.build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(request, this);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(final Bitmap bitmap) {
                // A null or recycled bitmap is handled the same way as onFailureImpl.
                if (bitmap == null || bitmap.isRecycled()) {
                    if (imageLoadListener != null) {
                        imageLoadListener.onLoadingFail(originalUrl);
                    }
                    if (imageView != null && failureImage > 0) {
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageResource(failureImage);
                            }
                        });
                    }
                    return;
                }

                // The processor runs before the listener sees the bitmap; an IOException from it
                // is dropped so that delivery and display still happen.
                if (intercept != null) {
                    try {
                        process(bitmap, intercept);
                    } catch (IOException e) {
                        //ignore
                    }
                }

                if (imageLoadListener != null) {
                    imageLoadListener.onLoadingComplete(originalUrl, bitmap);
                }
                if (imageView != null) {
                    // The subscriber's bitmap is only guaranteed during this callback, so the view
                    // gets an immutable copy that outlives it; a bitmap with no config is copied
                    // as ARGB_8888.
                    final Bitmap displayBitmap = bitmap.copy(
                            bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(displayBitmap);
                        }
                    });
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (imageLoadListener != null) {
                    imageLoadListener.onLoadingFail(originalUrl);
                }
                if (imageView != null && failureImage > 0) {
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageResource(failureImage);
                        }
                    });
                }
            }
        }, mExecutors);
    }

    @Override
    public void release() {
        if (mExecutors != null) {
            // shutdown stops new callback tasks while already queued ones still finish; clearing
            // the field makes a second call a no-op.
            mExecutors.shutdown();
            mExecutors = null;
        }
    }

    /**
     * Turns the bitmap into an ImageCache through the processor and stores that cache's bitmap in
     * Fresco's main disk cache as JPEG at quality 100. The key is the processor's key passed
     * through getCacheKey, so hasCache and getBitmapFromCache find the entry by that same string.
     */
    private void process(Bitmap bitmap, ImageProcessor intercept) throws IOException {
        final ImageCache imageCache = intercept.process(bitmap);
        CacheKey key = getCacheKey(imageCache.key);
        Fresco.getImagePipelineFactory().getMainFileCache().insert(key, new WriterCallback() {
            @Override
            public void write(OutputStream os) throws IOException {
                imageCache.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.flush();
            }
        });
    }

    private CacheKey getCacheKey(String originalUrl) {
        // Builds a throwaway FULL_FETCH request only to get the bitmap cache key that the default
        // factory gives for this URL, with a null caller context.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(originalUrl))
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .build();
        return DefaultCacheKeyFactory.getInstance().getBitmapCacheKey(request, null);
    }

    public static int[] parseResizeFromUrlTag(String originalUrl) {
        int[] ret = new int[2];
        if (TextUtils.isEmpty(originalUrl) || !originalUrl.startsWith("@resize")) {
            return ret;
        }

        try {
            // Takes the text from the first "{" through the first "}" inclusive; without a "{",
            // indexOf gives -1 and substring throws, which is not a JSONException and reaches the
            // caller.
            String content = originalUrl.substring(originalUrl.indexOf("{"), originalUrl.indexOf("}") + 1);
            JSONObject json = new JSONObject(content);
            ret[0] = json.optInt("w");
            ret[1] = json.optInt("h");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
