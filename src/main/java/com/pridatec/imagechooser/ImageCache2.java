/*
 * Loads gallery thumbnails off the main thread and keeps their encoded bytes in a memory LRU cache
 * sized in bytes. On a cache hit, loadBitmap returns a decoded bitmap; otherwise it queues a
 * LoadRequest, with duplicates merged by path, and dispatchRequests starts as many loads as there
 * are free core threads in the pool. Each load reads a prepared thumbnail file or decodes and
 * scales the source, stores the bytes and posts them through a CacheHandler. The handler marks the
 * request done, starts the next loads and calls the request's callback plus any newer callback for
 * the same path. One shared instance is created lazily and dropped by release.
 */
package com.pridatec.imagechooser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.collection.LruCache;

import com.baidu.hao123.framework.handler.Logger2;
import com.pridatec.util.BitmapUtils;
import com.pridatec.image.FileUtils2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class ImageCache2 {

    public static String mTAG = "case";

    private static ImageCache2 instance;
    private Context context;

    /**
     * Keys are source image paths and values are encoded image bytes, so the limit counts bytes,
     * not entries.
     */
    private LruCache<String, byte[]> memoryCache = null;

    public ThreadPoolExecutor mThreadPool = (ThreadPoolExecutor) Executors.newFixedThreadPool(4);
    /**
     * Queued requests in arrival order; this list is also the lock for the queue and the maps
     * below.
     */
    private ArrayList<LoadRequest> pendingRequests = new ArrayList<LoadRequest>();
    /**
     * Set when dispatching starts and cleared only when a finished request leaves the queue empty;
     * while it is set, enqueue does not dispatch.
     */
    private boolean dispatching = false;
    /**
     * Paths currently queued, used only as a set; the stored value is never read.
     */
    private ArrayMap<String, String> pendingKeys = new ArrayMap<String, String>();
    /**
     * Newest callback registered for a path that was already queued; it is called in addition to
     * the original request's callback.
     */
    private ArrayMap<String, LoadCallback> latestCallbacks = new ArrayMap<String, LoadCallback>();

    /**
     * Paths whose load is running on the pool; the core size minus this map's size gives the
     * number of free slots.
     */
    ArrayMap<String, String> loadingPaths = new ArrayMap<String, String>();

    public static interface LoadCallback {
        public void onImageLoaded(byte[] cachedBitmap, String file);
    }

    private ImageCache2(Context context) {
        this.context = context;
        // Free heap in kilobytes. For example, 16000 KB halves to 8000 KB, which lies inside the
        // bounds, giving 8000 * 1024 bytes.
        int memoryLruSize = (int) ((Runtime.getRuntime().freeMemory()) / 1024L);
        // half of the free memory, kept between 5 MB and 10 MB
        if (memoryLruSize / 2 <= 5 * 1024) {
            memoryLruSize = 5 * 1024 * 1024;
        } else if (memoryLruSize / 2 >= 10 * 1024) {
            memoryLruSize = 10 * 1024 * 1024;
        } else {
            memoryLruSize = memoryLruSize / 2 * 1024;
        }
        Logger2.debug(mTAG,
                "alloc memory cache " + memoryLruSize);
        memoryCache = new LruCache<String, byte[]>(memoryLruSize) {
            @Override
            protected int sizeOf(String key, byte[] value) {
                return entrySize(key, value);
            }

            // Each entry weighs its byte length, so the LruCache maximum is a byte budget.
            protected int entrySize(String key, byte[] value) { // bytes
                return value.length;
            }
        };
    }

    /**
     * Double-checked creation; the first context passed is kept for the life of the instance and
     * later ones are ignored.
     */
    public static ImageCache2 getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageCache2.class) {
                if (instance == null) {
                    instance = new ImageCache2(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once: a decoded bitmap on a hit, or null after queueing, in which case the
     * callback receives the bytes later.
     */
    @SuppressLint("HandlerLeak")
    public Bitmap loadBitmap(ImageFolder.ImageItem item, Point fixedSize,
                             LoadCallback callback) {

        Bitmap cachedBitmap = getFromMemory(item.path);

        if (cachedBitmap != null) {
            return cachedBitmap;
        }
        enqueue(new LoadRequest(item, fixedSize, callback));
        return null;
    }

    /**
     * Forgets every queued and in-flight path and callback; loads already running still finish and
     * call their request's own callback.
     */
    public void clearPending() {
        synchronized (pendingRequests) {
            pendingRequests.clear();
            pendingKeys.clear();
            loadingPaths.clear();
            latestCallbacks.clear();
        }
    }

    /**
     * Stops the pool from taking new work and clears the singleton, so the next getInstance builds
     * a fresh cache; it also empties the queue and the memory cache.
     */
    public void release() {
        synchronized (ImageCache2.class) {
            mThreadPool.shutdown();
            ImageCache2.instance = null;
            synchronized (pendingRequests) {
                pendingRequests.clear();
                pendingKeys.clear();
                loadingPaths.clear();
                latestCallbacks.clear();
                if (memoryCache != null) {
                    if (memoryCache.size() > 0) {
                        memoryCache.evictAll();
                    }
                    memoryCache = null;
                }
            }
        }
    }

    /**
     * A path that is already queued is not added twice; its new callback is kept in
     * latestCallbacks instead.
     */
    private void enqueue(LoadRequest request) {
        if (request == null || TextUtils.isEmpty(request.getPath())) {
            return;
        }
        synchronized (pendingRequests) {
            if (!pendingKeys.containsKey(request.getPath())) {
                pendingKeys.put(request.getPath(), "0");
                pendingRequests.add(request);
            } else {
                latestCallbacks.put(request.getPath(), request.getCallback());
                // a request far from the tail is moved to the end of the queue
                int index = pendingRequests.indexOf(request);
                if (pendingRequests.size() - index > 20) {
                    pendingRequests.remove(request);
                    pendingRequests.add(request);
                }
            }
        }
        if (!dispatching) {
            dispatchRequests();
        }
    }

    /**
     * Called by CacheHandler after each load. It drops the finished request and then starts more
     * loads, or clears the dispatching flag when the queue is empty.
     */
    private void onRequestDone(LoadRequest request) {
        if (request == null || TextUtils.isEmpty(request.getPath())) {
            return;
        }
        synchronized (pendingRequests) {
            pendingRequests.remove(request);
            pendingKeys.remove(request.getPath());
            if (pendingRequests.size() > 0) {
                dispatchRequests();
            } else {
                dispatching = false;
            }
        }
    }

    /**
     * Free slots are core size minus loads in flight. For example, 4 core threads with 1 load in
     * flight gives 3 starts.
     */
    private void dispatchRequests() {
        dispatching = true;
        // When every core slot is busy nothing starts; the next finished request calls this again.
        if (loadingPaths.size() >= mThreadPool.getCorePoolSize()) {
            return;
        }
        int loadSize = mThreadPool.getCorePoolSize() - loadingPaths.size();
        synchronized (pendingRequests) {
            // If fewer requests are queued than there are free slots, all of them start; startLoad
            // skips paths that are already running.
            if (pendingRequests.size() < loadSize) {
                for (LoadRequest loadRequest : pendingRequests) {
                    startLoad(loadRequest);
                }
            } else {
                // start among the last 24 queued requests
                int startIndex = pendingRequests.size() - 24;
                if (startIndex < 0) {
                    startIndex = 0;
                }
                // For example, 30 queued with 3 free slots gives startIndex 6, so indexes 6 to 8
                // start; 10 queued with 4 free gives startIndex 0, so indexes 0 to 3 start.
                for (int i = startIndex; i < startIndex + loadSize; i++) {
                    startLoad(pendingRequests.get(i));
                }
            }
        }
    }

    private void startLoad(final LoadRequest request) {
        // A path that is already loading is not started a second time.
        if (loadingPaths.containsKey(request.getPath())) {
            return;
        }
        try {
            loadingPaths.put(request.getPath(), "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The handler is created here, so results are handled on the looper of whichever thread
        // called startLoad: the enqueueing caller or the handler thread.
        final CacheHandler mCacheHandler = new CacheHandler(this, request);
        mThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                byte[] bitmapData = null;
                // A non-empty thumbnail path is read as it is; otherwise the source is decoded,
                // and the screen size replaces a missing or zero target size.
                if (!request.getThumbPath().isEmpty()) {
                    bitmapData = readFile(request.getThumbPath());
                } else {
                    Point size = request.getSize();
                    if (size == null || size.x == 0 || size.y == 0) {
                        size = getScreenSize(context);
                    }
                    bitmapData = decodeThumbnail(request.getPath(), size.x, size.y, false);
                }
                // Null bytes from a failed read or decode are not cached, but they are still
                // posted to the callbacks.
                putToMemory(request.getPath(), bitmapData);
                // The path is freed before the result is posted, so the dispatch that the handler
                // triggers sees the slot as free.
                synchronized (pendingRequests) {
                    if (loadingPaths.containsKey(request.getPath())) {
                        loadingPaths.remove(request.getPath());
                    }
                }
                Message msg = mCacheHandler.obtainMessage();
                msg.obj = bitmapData;
                mCacheHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Holds the cache and the request weakly, so a queued message does not keep them alive; if the
     * request has been collected, the result is dropped.
     */
    private static class CacheHandler extends Handler {
        private final WeakReference<ImageCache2> mCacheRef;
        private final WeakReference<LoadRequest> mRequestRef;

        public CacheHandler(ImageCache2 cache, LoadRequest request) {
            mCacheRef = new WeakReference<ImageCache2>(cache);
            mRequestRef = new WeakReference<LoadRequest>(request);
        }

        @Override
        public void handleMessage(Message msg) {
            LoadRequest b = mRequestRef.get();
            if (b == null) {
                return;
            }
            ImageCache2 cache = mCacheRef.get();
            LoadCallback latest = null;
            if (cache != null) {
                // Finishing the request first starts the next loads before any callback runs.
                cache.onRequestDone(b);
                synchronized (cache.pendingRequests) {
                    latest = cache.latestCallbacks.remove(b.getPath());
                }
            }
            byte[] bm = (byte[]) msg.obj;
            b.getCallback().onImageLoaded(bm, b.getPath());
            // The newer callback from a duplicate enqueue gets the same bytes, unless it is the
            // original callback.
            if (latest != null && latest != b.getCallback()) {
                latest.onImageLoaded(bm, b.getPath());
            }
        }
    }

    /**
     * Keeps the first bytes stored for a key; a later load for the same path does not replace
     * them.
     */
    private void putToMemory(String key, byte[] data) {
        if (memoryCache != null) {
            synchronized (memoryCache) {
                byte[] oldData = memoryCache.get(key);
                if (oldData == null && data != null) {
                    memoryCache.put(key, data);// 如果bitmap为null，会引起空指针
                }
            }

        }
    }

    /**
     * Each hit decodes a new Bitmap and reinserts the entry as most recent; if the decode fails,
     * the method returns null but keeps the bytes.
     */
    private Bitmap getFromMemory(String key) {
        Bitmap bitmap = null;
        synchronized (memoryCache) {
            byte[] data = memoryCache.get(key);
            if (data != null) {
                try {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                } catch (Exception e) {
                    Logger2.error(mTAG, "decodeByteArray fail " + key + " exception:" + e.getMessage());
                }

                memoryCache.remove(key);
                memoryCache.put(key, data);
            }
        }
        return bitmap;
    }

    // ---------------file system cache---------------------------------
    private byte[] readFile(String file) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            Logger2.error(mTAG, "readBitmapFromFile can not read file " + file
                    + " exception:" + e.getMessage());
        }
        if (in == null) {
            return null;
        }
        byte[] bm = readStream(in);
        return bm;
    }

    /**
     * An empty array gives null without decoding; decodeByteArray also returns null for bytes it
     * cannot decode.
     */
    public static Bitmap decodeBitmap(byte[] bm) {
        Bitmap bitmap = null;
        if (bm.length != 0) {
            bitmap = BitmapFactory.decodeByteArray(bm, 0, bm.length);
        }
        return bitmap;
    }

    /**
     * Copies the stream in 100-byte chunks until read returns 0 or -1, then closes both streams.
     */
    public static final byte[] readStream(InputStream in) {
        ByteArrayOutputStream outStream = null;
        try {
            outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[100];
            int len = 0;
            while ((len = in.read(buffer, 0, 100)) > 0) {
                outStream.write(buffer, 0, len);
            }
        } catch (IOException e) {
            Logger2.error(mTAG, e.getMessage());
        } finally {
            try {
                in.close();
                outStream.close();
            } catch (Exception e) {
                Logger2.error(mTAG, "excepation" + e.getMessage());
            }
        }

        return outStream.toByteArray();
    }

    /**
     * The first decode reads only the bounds. The second decodes with the sample size plus a
     * margin: for example, base 3 on a file of 10 MB or less gives 3 + 1 + 2 = 6, and larger files
     * add 4 instead of 2. The result is re-encoded as PNG and written to the cache dir under a
     * name derived from the MD5 hash of the full source path. ThumbPathCache then records that
     * path.
     */
    private byte[] decodeThumbnail(String file, int maxWidth, int maxHeigth, boolean needSave) {
        File f = new File(file);

        if (!f.exists()) {
            return null;
        }

        BitmapFactory.Options options;
        options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);

        options.inSampleSize = this.calculateSampleSize(options, maxWidth, maxHeigth);
        int MAX_SIZE = 2;
        if (f.length() > 10 * 1024 * 1024) {
            MAX_SIZE = 4;
        }
            // needSave true would keep the base size; the only caller passes false, so the margin
            // is always added.
            options.inSampleSize = options.inSampleSize
                    + (needSave ? 0 : (options.inSampleSize / 2 + MAX_SIZE));

        // RGB_565 uses two bytes per pixel, half of ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        try {
            Bitmap src;
            FileInputStream in = new FileInputStream(f);
            try {
                src = BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
            // A non-zero angle from BitmapUtils.readPictureDegree is applied before encoding.
            int angle = BitmapUtils.readPictureDegree(file);
            byte[] bytes = bitmapToBytes(angle != 0 ? BitmapUtils.rotateBitmap(angle, src) : src);
            String imgFiles = FileUtils2.getCommentCacheDir().getAbsolutePath();
            String [] imgFilesList = file.split("/");
            if(imgFilesList == null || imgFilesList.length<=0){
                return null;
            }
            String imgfile = imgFilesList[imgFilesList.length -1];
            String [] imgFileList = imgfile.split("\\.");
            if(imgFileList == null || imgFileList.length<=0){
                return null;
            }
            imgfile = imgFileList[0];
            // The hex form of the full path's hash names the cached file, so the same path always
            // maps to the same file.
            String fullPath = imgFiles + File.separator + new BigInteger(1,
                    MessageDigest.getInstance("MD5").digest(file.getBytes("UTF-8"))).toString(16);

                BitmapUtils.writeToFile(bytes,
                        new File(fullPath));

                ThumbPathCache.getInstance()
                        .put(file, fullPath);

            src.recycle();
            return bytes;
        } catch (Exception ex) {
            Logger2.error(mTAG, "decodeThumbBitmapForFile " + file + " exception:" + ex.getMessage());
        }
        return null;
    }

    /**
     * Takes the smaller of the rounded height and width ratios, then raises it until the sampled
     * pixel count fits within twice the target area. For example, 4000x3000 to 1080x1920 gives
     * ratios 2 and 4, so 2 is picked, and 12,000,000 / 4 = 3,000,000 is under 4,147,200, so the
     * result stays 2.
     */
    private int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 原图的宽高两者都小于目标宽高时返回1，不做缩放处理
        int sampleSize;
        final int height = options.outHeight;
        final int width = options.outWidth;
        if (height <= reqHeight && width <= reqWidth) {
            sampleSize = 1;
        } else {
            sampleSize = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            if (sampleSize >= widthRatio) {
                sampleSize = widthRatio;
            }
            float totalPixels = width * height;
            float maxMemory = reqWidth * reqHeight * 2;

            while (totalPixels / (sampleSize * sampleSize) > maxMemory) {
                sampleSize++;
            }
        }
        return sampleSize;
    }

    /**
     * The callback binds a result to the ViewHolder only while the image view's tag still equals
     * the loaded path, so a recycled row ignores results meant for its previous image.
     */
    public static LoadCallback createCallback(final ImageAdapter.ViewHolder target,
                                                               final Object caller, final int fromThumb,
                                                               final int imageFailId) {
        LoadCallback callback = new LoadCallback() {
            @Override
            public void onImageLoaded(byte[] bm, String path) {
                if (target.mImageIv == null) {
                    return;
                }
                // Concatenation makes a null path compare as the text "null" instead of throwing.
                if (!("" + path).equals(target.mImageIv.getTag())) {
                    return;
                }
                // Null bytes or a view that is not visible show the failure resource; an array
                // that cannot be decoded sets a null bitmap.
                if (bm != null && target.mImageIv.getVisibility() == View.VISIBLE) {
                    Bitmap cache = null;
                    try {
                        cache = decodeBitmap(bm);
                    } catch (Exception e) {
                        Logger2.error(mTAG, e.getMessage());
                    }
                    target.mImageIv.setImageBitmap(cache);
                    target.bm = cache;
                    target.path = path;
                } else {
                    target.mImageIv.setImageResource(imageFailId);
                }
            }
        };
        return callback;
    }

    private static Point getScreenSize(Context context) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Point point = new Point();
        point.x = dm.widthPixels;
        point.y = dm.heightPixels;
        return point;
    }

    /**
     * Encodes as lossless PNG, where the quality value has no effect; returns null if compression
     * throws.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        byte[] bytes = null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            bytes = out.toByteArray();
            out.close();
        } catch (Exception ex) {
            Logger2.error(mTAG, "excepation" + ex.getMessage());
        }
        return bytes;
    }
}
