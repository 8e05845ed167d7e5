/* Stand-in for Fresco's animated-gif factory (com.facebook.fresco:animated-gif and animated-base, not served here):
 * the class Fresco's pipeline loads by name (AnimatedFactoryProvider) to decode animated images. Its GIF decoder reads
 * the GIF with glide's gifdecoder (its size and its first frame) into an animated image; its drawable
 * factory shows that first frame. Animated WebP is not decoded here (no decoder: the pipeline decodes it as static). */
package com.facebook.fresco.animation.factory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.SerialExecutorService;
import com.facebook.imagepipeline.animated.factory.AnimatedFactory;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.cache.CountingMemoryCache;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.facebook.imagepipeline.decoder.DecodeException;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.drawable.DrawableFactory;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.QualityInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads a GIF's bytes with glide's gifdecoder into a GifImage holding the header's size and the
 * first frame, and draws that frame as a still BitmapDrawable; the constructor keeps none of the
 * pipeline parts it is given.
 */
public class AnimatedFactoryV2Impl implements AnimatedFactory {

    /** The pipeline's parts it is made with; the GIF is decoded on the pipeline's decode thread, so none is used. */
    public AnimatedFactoryV2Impl(PlatformBitmapFactory bitmapFactory, ExecutorSupplier executorSupplier,
            CountingMemoryCache<CacheKey, CloseableImage> backingCache, boolean downscaleFrameToDrawableDimensions,
            SerialExecutorService serialExecutorService) {
    }

    /** A decoded GIF: its size and its first frame. */
    public static final class GifImage extends CloseableAnimatedImage {
        private final int width;
        private final int height;
        private Bitmap firstFrame;

        GifImage(int width, int height, Bitmap firstFrame) {
            this.width = width;
            this.height = height;
            this.firstFrame = firstFrame;
        }

        public synchronized Bitmap getFirstFrame() {
            return firstFrame;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public synchronized int getSizeInBytes() {
            return firstFrame == null ? 0 : firstFrame.getByteCount();
        }

        @Override
        public synchronized void close() {
            firstFrame = null;
        }

        @Override
        public synchronized boolean isClosed() {
            return firstFrame == null;
        }
    }

    @Override
    public DrawableFactory getAnimatedDrawableFactory(final Context context) {
        return new DrawableFactory() {
            @Override
            public boolean supportsImageType(CloseableImage image) {
                return image instanceof GifImage;
            }

            @Override
            public Drawable createDrawable(CloseableImage image) {
                Bitmap frame = ((GifImage) image).getFirstFrame();
                // Fresco's own factory returns an animated drawable that plays every frame; this
                // stub shows only the first frame, still, and gives null once the image is closed.
                return frame == null ? null : new BitmapDrawable(context.getResources(), frame);
            }
        };
    }

    @Override
    public ImageDecoder getGifDecoder() {
        return new ImageDecoder() {
            @Override
            public CloseableImage decode(EncodedImage encodedImage, int length, QualityInfo qualityInfo,
                    ImageDecodeOptions options) {
                byte[] bytes;
                try (InputStream in = encodedImage.getInputStreamOrThrow()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    bytes = out.toByteArray();
                } catch (IOException e) {
                    throw new DecodeException("GIF not read: " + e, encodedImage);
                }
                GifHeader header = new GifHeaderParser().setData(bytes).parseHeader();
                if (header.getStatus() != GifDecoder.STATUS_OK || header.getNumFrames() <= 0) {
                    throw new DecodeException("not a GIF (status " + header.getStatus() + ")", encodedImage);
                }
                StandardGifDecoder decoder = new StandardGifDecoder(new Frames(), header, ByteBuffer.wrap(bytes));
                decoder.advance();
                Bitmap first = decoder.getNextFrame();
                if (first == null) {
                    throw new DecodeException("GIF frame not decoded (status " + decoder.getStatus() + ")", encodedImage);
                }
                return new GifImage(header.getWidth(), header.getHeight(), first);
            }
        };
    }

    @Override
    public ImageDecoder getWebPDecoder() {
        // Fresco returns an animated WebP decoder here; this stub returns null.
        return null;
    }

    /** The frames' bitmaps and work arrays, made new for each. */
    private static final class Frames implements GifDecoder.BitmapProvider {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    }
}
