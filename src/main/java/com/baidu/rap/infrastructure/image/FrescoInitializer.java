/*
 * Sets up Fresco once for the whole app. Downloads go through an OkHttp client on the image
 * dispatcher, the bitmap cache is sized by MemoryCacheParamsSupplier, and DraweeImageLoader's
 * trimmable registry is wired in so that trimMemory can reach the pipeline's caches. initialize()
 * has to run before DraweeImageLoader loads images, because the loader uses Fresco's static
 * controller builder.
 */
package com.baidu.rap.infrastructure.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.rap.Application;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;

import java.util.HashSet;
import java.util.Set;

import common.network.core.NetworkCore;
import common.network.dispatcher.Dispatcher2;
import okhttp3.OkHttpClient;

public class FrescoInitializer {

    public static FrescoInitializer instance;

    public static FrescoInitializer getInstance() {
        if (instance == null) {
            instance = new FrescoInitializer();
        }
        return instance;
    }

    /**
     * Set only after Fresco.initialize returns, so an initialization that throws can be tried
     * again.
     */
    private boolean initialized = false;

    public void initialize() {
        if (initialized) {
            return;
        }

        //初始化Fresco
        Fresco.initialize(Application.getApplicationInstance(), createImagePipelineConfig());
        DraweeImageLoader.resumeImagePipeline();
        initialized = true;
    }

    private ImagePipelineConfig createImagePipelineConfig() {
        Set<RequestListener> requestListeners = new HashSet<>();
        ActivityManager activityManager = (ActivityManager) Application.getApplicationInstance().getSystemService(Context.ACTIVITY_SERVICE);

        // RGB_565 stores two bytes per pixel with no alpha. Downsampling lets decoding shrink
        // images toward the request's resize options, which DraweeImageLoader always sets. The
        // request listener set is left empty.
        return OkHttpImagePipelineConfigFactory.newBuilder(Application.getApplicationInstance(),  createOkHttpClient())
                .setDownsampleEnabled(true)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setBitmapMemoryCacheParamsSupplier(new MemoryCacheParamsSupplier(activityManager))
                .setRequestListeners(requestListeners)
                .setMemoryTrimmableRegistry(DraweeImageLoader.memoryTrimmableRegistry)
                .build();
    }

    private OkHttpClient createOkHttpClient() {
        return NetworkCore.newOkHttpBuilder()
                .dispatcher(Dispatcher2.IMAGE.addDispatcher())
                .build();
    }


}
