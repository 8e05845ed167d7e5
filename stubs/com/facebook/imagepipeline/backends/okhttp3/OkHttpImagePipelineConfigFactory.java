/* Stand-in for Fresco's imagepipeline-okhttp3 backend (com.facebook.fresco:imagepipeline-okhttp3, not
 * served here): a pipeline config whose network fetcher loads each image through the given OkHttp
 * client. */
package com.facebook.imagepipeline.backends.okhttp3;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.ProducerContext;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpImagePipelineConfigFactory {

    public static ImagePipelineConfig.Builder newBuilder(Context context, OkHttpClient client) {
        return ImagePipelineConfig.newBuilder(context).setNetworkFetcher(new Fetcher(client));
    }

    private static final class Fetcher extends BaseNetworkFetcher<FetchState> {
        private final OkHttpClient client;

        Fetcher(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public FetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
            return new FetchState(consumer, context);
        }

        @Override
        public void fetch(FetchState state, final Callback callback) {
            // In this stub, the request carries no cache-control or Range header, and a cancelled
            // Fresco request does not cancel the OkHttp call. Fresco's OkHttp fetcher asks for
            // no-store, sends a Range when one is wanted and cancels the call on cancellation.
            Request request = new Request.Builder().url(state.getUri().toString()).get().build();
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (call.isCanceled()) {
                        callback.onCancellation();
                    } else {
                        callback.onFailure(e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (ResponseBody body = response.body()) {
                        if (!response.isSuccessful() || body == null) {
                            callback.onFailure(new IOException("image request failed: " + response.code()));
                            return;
                        }
                        long length = body.contentLength();
                        callback.onResponse(body.byteStream(), length < 0 ? 0 : (int) length);
                    } catch (Exception e) {
                        callback.onFailure(e);
                    }
                }
            });
        }
    }
}
