/*
 * Loads an image from a network URL or a local file path as a decoded Bitmap through Fresco's
 * image pipeline. of creates a fetcher for a context and setSource turns the path into a Uri. load
 * then sends a low-priority request and reports the bitmap or the failure to an ImageCallback on
 * the UI thread. If no source was set, or the source was null, load returns without calling back.
 */
package com.im.impush.push.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.UriUtil;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

public class ImageFetcher {
    private Context context;
    private Uri uri;

    /**
     * Receives the request's Uri together with either the result or the failure cause.
     */
    public interface ImageCallback<T> {
        void onFailure(Uri uri, Throwable th);

        void onSuccess(Uri uri, T t);
    }

    private ImageFetcher(Context context) {
        this.context = context;
    }

    public static ImageFetcher of(Context context) {
        return new ImageFetcher(context);
    }

    public ImageFetcher setSource(String source) {
        this.uri = toUri(source);
        return this;
    }

    // Network URIs are used as they are; anything else is treated as a local file path.
    public static Uri toUri(String path) {
        // A null path gives a null uri, which makes load return without doing anything.
        if (path == null) {
            return null;
        }
        Uri parsed = UriUtil.parseUriOrNull(path);
        if (UriUtil.isNetworkUri(parsed)) {
            return parsed;
        }
        return UriUtil.getUriForFile(new File(path));
    }

    public void load(final ImageCallback<Bitmap> callback) {
        if (this.uri == null) {
            return;
        }
        try {
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(this.uri);
            builder.setRequestPriority(Priority.LOW);
            // No caller context object is passed to the pipeline.
            DataSource<CloseableReference<CloseableImage>> result = ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(builder.build(), null);
            result.subscribe(new BaseBitmapDataSubscriber() {
                @Override // com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
                protected void onNewResultImpl(Bitmap bitmap) {
                    if (callback == null) {
                        return;
                    }
                    callback.onSuccess(ImageFetcher.this.uri, bitmap);
                }

                @Override // com.facebook.datasource.BaseDataSubscriber
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    if (callback == null) {
                        return;
                    }
                    // The cause may be null, so onFailure must accept a null Throwable.
                    Throwable cause = dataSource != null ? dataSource.getFailureCause() : null;
                    callback.onFailure(ImageFetcher.this.uri, cause);
                }
            }, UiThreadImmediateExecutorService.getInstance());
        } catch (Throwable throwable) {
            // Errors while building or submitting the request, such as a pipeline that was never
            // initialized, are only printed, and the callback is never called.
            throwable.printStackTrace();
        }
    }
}
