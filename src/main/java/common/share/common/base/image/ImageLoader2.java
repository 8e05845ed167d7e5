/*
 * Builds a Fresco image request for a view, optionally resized, and installs it as the view's
 * controller. The resource-id overload turns the id into a local-resource URI and delegates to the
 * URI overload.
 */
package common.share.common.base.image;

import android.net.Uri;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Shows images in Fresco views, decoded at the size they are shown.
 */
public class ImageLoader2 {

    /**
     * Shows a drawable resource of the app, decoded at width x height.
     */
    public static void loadImage(int resId, SimpleDraweeView view, int width, int height) {
        if (view == null) {
            return;
        }
        // Fresco resolves URIs with the local-resource scheme whose path is the numeric resource
        // id.
        Uri uri = new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(String.valueOf(resId)).build();
        loadImage(uri, view, width, height);
    }

    public static void loadImage(Uri uri, SimpleDraweeView view, int width, int height) {
        if (view == null || uri == null) {
            return;
        }
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        // Resizing applies only when both sizes are positive; 0 or a negative value decodes the
        // image at full size.
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        ImageRequest request = builder.build();
        // Passing the old controller lets Fresco reuse it instead of allocating a new one for each
        // load.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build());
    }
}
