/*
 * Loads thumbnails off the main thread and returns them as encoded bytes. loadBitmap first looks
 * in an LRU cache of bytes keyed by image path; on a miss it queues a request, and dispatch starts
 * pool tasks up to the four core threads while loadingPaths tracks the paths in flight. Each task
 * either reads a prepared file or decodes a downsampled, EXIF-rotated bitmap, caches its PNG bytes
 * and posts them to a LoadHandler. That handler removes the request, calls the callbacks and
 * starts the next dispatch. The queue maps are guarded by the pendingRequests lock, and release
 * tears down the lazily built singleton.
 */
package com.im.impush.im.imagechooser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.collection.LruCache;

import com.baidu.android.imsdk.utils.LogUtils;
import com.im.impush.im.imagechooser.ImageGroup2.ImageItem;
import com.im.impush.im.util.image.ImageUtil;
import com.im.impush.im.util.image.MediaFileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThumbnailLoader {
    // 线程池
    public ThreadPoolExecutor mThreadPool;
    private static ThumbnailLoader instance = null;
    private Context context;
    public static String mTAG = "byte";
    private LruCache<String, byte[]> memoryCache = null;
    private ThumbnailLoader(Context context) {
        this.context = context;
        // Four fixed threads feed from an unbounded queue, so queued work is never rejected while
        // the pool is running.
        mThreadPool = new ThreadPoolExecutor(4, 4, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue());
        // Takes half of the free heap in KB and clamps it: 5120 KB or less gives 5 MB, 10240 KB or
        // more gives 10 MB, and anything in between is converted back to bytes. For example, 16 MB
        // free gives 8192 KB, which becomes an 8 MB budget.
        int mCacheSize = (int) (Runtime.getRuntime().freeMemory() / 1024 / 2);
        if (mCacheSize <= 5 * 1024) {
            mCacheSize = 5 * 1024 * 1024;
        } else if (mCacheSize >= 10 * 1024) {
            mCacheSize = 10 * 1024 * 1024;
        } else {
            mCacheSize = mCacheSize * 1024;
        }
        LogUtils.d(mTAG, "alloc memory cache " + mCacheSize);
        // sizeOf returns the byte length of each entry, so the cache limit counts bytes of encoded
        // data rather than entries.
        memoryCache = new LruCache<String, byte[]>(mCacheSize) {
            @Override
            protected int sizeOf(String key, byte[] value) {
                return entrySize(key, value);
            }

            protected int entrySize(String key, byte[] value) {
                return value.length;
            }
        };
    }
    /**
     * The first caller's Context is kept for the singleton's whole life; later contexts are
     * ignored until release clears instance.
     */
    public static ThumbnailLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (ThumbnailLoader.class) {
                if (instance == null) {
                    instance = new ThumbnailLoader(context);
                }
            }
        }
        return instance;
    }
    // 请求队列
    private ArrayList<ImageLoadTask2> pendingRequests = new ArrayList<ImageLoadTask2>();
    // 请求
    private HashMap<String, String> requestedPaths = new HashMap<String, String>();
    // 正在解码的路径
    HashMap<String, String> loadingPaths = new HashMap<String, String>();
    // 同一路径在排队时最新请求的回调
    private HashMap<String, ImageLoadCallback> latestCallbacks = new HashMap<String, ImageLoadCallback>();
    /**
     * Set by dispatch() and cleared when a finished load finds the queue empty.
     */
    private boolean dispatching = false;

    /**
     * Returns a Bitmap decoded from cached bytes at once, and a cache hit never calls the
     * callback. On a miss it returns null and queues a request whose callback gets the bytes
     * later. The thread calling this needs a Looper, because startRequest builds its Handler
     * there.
     */
    @SuppressLint("HandlerLeak")
    public Bitmap loadBitmap(final ImageItem image, Point point,
                             ImageLoadCallback callback) {
        Bitmap bitmap = getCachedBitmap(image.path);
        if (bitmap == null) {
            enqueue(new ImageLoadTask2(image, point, callback));
        }
        return bitmap;
    }

    /**
     * Drops the queue and in-flight bookkeeping without stopping tasks already running on the
     * pool; their handlers still deliver to the original callbacks.
     */
    public void clearPending() {
        synchronized (pendingRequests) {
            pendingRequests.clear();
            requestedPaths.clear();
            loadingPaths.clear();
            latestCallbacks.clear();
        }
    }

    /**
     * Shuts the pool down, so tasks already running finish but no new ones are accepted. It also
     * empties the cache and nulls instance, so the next getInstance builds a new loader.
     */
    public void release() {
        synchronized (ThumbnailLoader.class) {
            mThreadPool.shutdown();
            instance = null;
            synchronized (pendingRequests) {
                pendingRequests.clear();
                requestedPaths.clear();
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
     * 加入到请求队列
     */
    private void enqueue(ImageLoadTask2 request) {
        // A path that was already requested keeps a single queue entry, and the newer callback is
        // stored in latestCallbacks so it also gets the result. indexOf and remove rely on
        // ImageLoadTask2.equals to find that entry. An entry more than 20 places from the end is
        // moved to the end, into the window dispatch starts from: index 5 in a queue of 40 gives
        // 35 and is moved.
        if (request == null || TextUtils.isEmpty(request.getPath())) {
            return;
        }
        synchronized (pendingRequests) {
            if (requestedPaths.containsKey(request.getPath())) {
                latestCallbacks.put(request.getPath(), request.getCallback());
                int index = pendingRequests.indexOf(request);
                if (pendingRequests.size() - index > 20) {
                    pendingRequests.remove(request);
                    pendingRequests.add(request);
                }
            } else {
                requestedPaths.put(request.getPath(), "0");
                pendingRequests.add(request);
            }
        }
        // A new cycle starts only when none is running; otherwise the next finished load picks up
        // this request through removeRequest.
        if (!dispatching) {
            dispatch();
        }
    }

    /**
     * 从队列中移除
     */
    private void removeRequest(ImageLoadTask2 request) {
        // Called by LoadHandler after a load finishes. If requests remain it dispatches again;
        // otherwise it clears dispatching so the next enqueue starts a new cycle.
        if (request == null || TextUtils.isEmpty(request.getPath())) {
            return;
        }
        synchronized (pendingRequests) {
            pendingRequests.remove(request);
            requestedPaths.remove(request.getPath());
            if (pendingRequests.size() > 0) {
                dispatch();
            } else {
                dispatching = false;
            }
        }
    }
    /**
     * Starts at most as many tasks as there are core threads without a load in flight.
     */
    private void dispatch() {
        dispatching = true;
        // When every core thread is busy the flag stays set, and a finishing load calls dispatch
        // again.
        if (loadingPaths.size() >= mThreadPool.getCorePoolSize()) {
            return;
        }
        // Free slots are core threads minus paths in flight; for example, one load running leaves
        // 3.
        int nextSize = mThreadPool.getCorePoolSize() - loadingPaths.size();
        synchronized (pendingRequests) {
            // With fewer requests than free slots it starts them all, and startRequest skips any
            // path already loading.
            if (pendingRequests.size() < nextSize) {
                for (ImageLoadTask2 task : pendingRequests) {
                    startRequest(task);
                }
            } else { // base in pendingRequests position
                // Favours the newest requests: the window starts 24 from the end, clamped at 0,
                // and covers nextSize entries. With 30 pending and 3 free slots it starts indexes
                // 6, 7 and 8. Started entries stay in the queue until removeRequest takes them
                // out.
                int startIndex = pendingRequests.size() - 24;
                if (startIndex < 0) {
                    startIndex = 0;
                }
                int endIndex = startIndex + nextSize;
                for (int i = startIndex; i < endIndex; i++) {
                    startRequest(pendingRequests.get(i));
                }
            }
        }
    }

    /**
     * 开始执行线程任务
     */
    private void startRequest(ImageLoadTask2 task) {
        // Allows at most one running load per path; the queued entry stays until the handler
        // removes it.
        if (loadingPaths.containsKey(task.getPath())) {
            return;
        }
        try {
            loadingPaths.put(task.getPath(), "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 创建 Handler
        final LoadHandler handler = new LoadHandler(this, task);
        // The handler was built on the calling thread, so handleMessage runs on that thread's
        // Looper while the pool thread only posts to it.
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                byte[] bytes = null;
                // A non-empty file path is read as-is without decoding. Otherwise the image is
                // decoded at the requested size, or at screen size when the point is missing or
                // has a zero side.
                if (!task.getFilePath().isEmpty()) {
                    bytes = readFileBytes(task.getFilePath());
                } else {
                    Point point = task.getPoint();
                    if (point == null || point.x == 0 || point.y == 0) {
                        point = getScreenSize(context);
                    }
                    bytes = decodeThumbnail(task.getPath(), point.x, point.y, false);
                }
                // Bytes are cached before the path leaves loadingPaths, so a later request finds
                // them in the cache. Null bytes are not cached, so a failed path is retried on its
                // next request.
                putMemoryCache(task.getPath(), bytes);
                // loadingPaths is removed under the same lock dispatch holds while calling
                // startRequest, which keeps the free-slot count consistent.
                synchronized (pendingRequests) {
                    if (loadingPaths.containsKey(task.getPath())) {
                        loadingPaths.remove(task.getPath());
                    }
                }
                // The bytes, which may be null, travel to the handler in message.obj.
                Message message = handler.obtainMessage();
                message.obj = bytes;
                handler.sendMessage(message);
            }
        });
    }
    /**
     * Keeps the first bytes stored for a key and ignores null; after release memoryCache is null
     * and nothing is stored.
     */
    private void putMemoryCache(String key, byte[] bitmap) {
        if (memoryCache != null) {
            synchronized (memoryCache) {
                if (memoryCache.get(key) == null && bitmap != null) {
                    memoryCache.put(key, bitmap);
                }
            }
        }
    }

    /**
     * 从缓存中取出
     */
    private Bitmap getCachedBitmap(String path) {
        // The entry is put back so it counts as most recently used. A failed decode still returns
        // null but keeps the bytes cached.
        synchronized (memoryCache) {
            byte[] bytes = memoryCache.get(path);
            Bitmap bitmap = null;
            if (bytes != null) {
                try {
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } catch (Exception e) {
                    LogUtils.e(ThumbnailLoader.mTAG, "decodeByteArray fail " + path + " exception:" + e.getMessage());
                }
                memoryCache.remove(path);
                memoryCache.put(path, bytes);
                return bitmap;
            }
        }
        return null;
    }
    /**
     * Called on the handler's thread with the encoded bytes, or null on failure.
     */
    public interface ImageLoadCallback {
        /**
         * 图片加载后
         */
        void onImageLoaded(byte[] bytes, String path);
    }

    /**
     * 创建回调：ImageView 的 tag 与加载路径一致时显示解码结果，失败或不可见时显示 errorResId。
     */
    public static ImageLoadCallback createImageCallback(final ImageGridAdapter.ViewHolder holder,
                                                        final Object path, final int position, final int errorResId) {
        // The tag check makes a recycled view that now shows another path ignore results meant for
        // the old one; path2 + "" turns a null path into the string "null".
        return new ImageLoadCallback() {
            @Override
            public void onImageLoaded(byte[] bytes, String path2) {
                if (holder.mImageIv == null
                        || !(path2 + "").equals(holder.mImageIv.getTag())) {
                    return;
                }
                // Null bytes or a view that is not visible get the error drawable instead of a
                // decode.
                if (bytes == null || holder.mImageIv.getVisibility() != View.VISIBLE) {
                    // load error
                    holder.mImageIv.setImageResource(errorResId);
                    return;
                }
                Bitmap bitmap = null;
                try {
                    // Empty bytes give a null bitmap, which clears the image view.
                    bitmap = decodeBytes(bytes);
                } catch (Exception e) {
                    LogUtils.e(ThumbnailLoader.mTAG, e.getMessage());
                    bitmap = null;
                }
                holder.mImageIv.setImageBitmap(bitmap);
                holder.bm = bitmap;
                holder.path = path2;
            }
        };
    }
    /**
     * A missing file gives null; otherwise the whole file goes through readStream.
     */
    private byte[] readFileBytes(String pathFile) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(pathFile);
        } catch (FileNotFoundException fileNotFoundException) {
            LogUtils.e(ThumbnailLoader.mTAG, "readBitmapFromFile can not read file " + pathFile + " exception:" + fileNotFoundException.getMessage());
            fis = null;
        }
        if (fis == null) {
            return null;
        }
        return readStream(fis);
    }

    /**
     * 解析缩略图，并保存到消息缓存目录。
     * @param path 图片地址。
     */
    private byte[] decodeThumbnail(String path, int rqsW, int rqsH, boolean isNeedFixPower) {
        byte[] endBytes = null;
        File file = new File(path);
        // A missing file returns null, so nothing is cached and the callback gets null.
        if (!file.exists()) return endBytes;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight; decodeFile returns no pixels here.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateSampleSize(options, rqsW, rqsH);
        // Files over 10 MB get a larger extra step in the sample size.
        int fixFactor = 2;
        long fileSize = file.length();
        if (fileSize > 10 * 1024 * 1024) {
            fixFactor = 4;
        }
        // The only caller passes false, so the sample grows to s + s/2 + fixFactor: s = 2 in a
        // small file gives 2 + 1 + 2 = 5, and the decoder rounds that down to a power of two,
        // which is 4.
        if (!isNeedFixPower) {
            options.inSampleSize = options.inSampleSize
                    + (options.inSampleSize / 2) + fixFactor;
        }
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        try {
            FileInputStream fis = new FileInputStream(file);
            try {
                bitmap = BitmapFactory.decodeStream(fis, null, options);
            } finally {
                fis.close();
            }
            // The EXIF rotation is applied before encoding so the stored bytes are upright. The
            // PNG bytes are then written to the message cache directory under cacheName(path) and
            // recorded in ThumbnailPathManager. Any exception along the way returns null.
            int exifOrientation = ImageUtil.getExifRotation(path);
            endBytes = bitmapToBytes(exifOrientation != 0
                    ? ImageUtil.rotateBitmap(exifOrientation, bitmap) : bitmap);
            String cacheDir = MediaFileUtil.getMessageCacheDir().getAbsolutePath();
            // ThumbnailPathManager.getThumbnailPath finds the file under the same name.
            String thumbnailPath = cacheDir + File.separator + ThumbnailPathManager.cacheName(path);
            ImageUtil.writeBytesToFile(endBytes, new File(thumbnailPath));
            ThumbnailPathManager.getInstance().putPath(path, thumbnailPath);
            // The decoded bitmap is recycled once its bytes have been written.
            bitmap.recycle();
        } catch (Exception e) {
            LogUtils.e(ThumbnailLoader.mTAG, "decodeThumbBitmapForFile " + path + " exception:" + e.getMessage());
            return null;
        }
        return endBytes;
    }

    /**
     * Starts from the smaller of the rounded height and width ratios, then raises it until the
     * pixel count is at most twice the requested area. For a 4000x3000 image and a 1080x1920
     * request, the ratios are 2 and 4, so it starts at 2; 12,000,000 / 4 = 3,000,000 fits within
     * 4,147,200, so it returns 2. An image inside the request returns 1.
     */
    private int calculateSampleSize(BitmapFactory.Options options, int rqsW,
                                    int rqsH) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > rqsH || width > rqsW) {
            inSampleSize = Math.round((float) height / (float) rqsH);
            int widthRatio = Math.round((float) width / (float) rqsW);
            if (inSampleSize >= widthRatio) {
                inSampleSize = widthRatio;
            }
            float sampleSize = inSampleSize;
            float totalPixels = width * height;
            float targetPixels = (rqsW * rqsH) * 2;
            while ((totalPixels / (sampleSize * sampleSize)) > targetPixels) {
                inSampleSize++;
                sampleSize = inSampleSize;
            }
        }
        return inSampleSize;
    }

    /**
     * Gives the screen size used as the decode target when a request has no usable point.
     */
    private static Point getScreenSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        Point point = new Point();
        point.x = displayMetrics.widthPixels;
        point.y = displayMetrics.heightPixels;
        return point;
    }
    /**
     * An empty array returns null instead of calling the decoder.
     */
    public static Bitmap decodeBytes(byte[] bytes) {
        if (bytes.length != 0) {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return null;
    }
    /**
     * Reads 100 bytes at a time until read returns 0 or less. An IOException stops the loop and
     * returns the bytes read so far, and the input stream is closed in both cases.
     */
    public static final byte[] readStream(InputStream inStream) {
        ByteArrayOutputStream bops = new ByteArrayOutputStream();
        try {
            int bufferSize = 100;
            byte[] buffer = new byte[bufferSize];
            int len = -1;
            while ((len = inStream.read(buffer, 0, bufferSize)) > 0) {
                bops.write(buffer, 0, len);
            }
        } catch (IOException e) {
            LogUtils.e(ThumbnailLoader.mTAG, e.getMessage());
        } finally {
            try {
                inStream.close();
                bops.close();
            } catch (Exception e) {
                LogUtils.e(ThumbnailLoader.mTAG, "excepation" + e.getMessage());
            }
        }
        return bops.toByteArray();
    }
    /**
     * Holds the loader and the request weakly. If the request has already been collected, the
     * message only keeps the dispatch cycle going.
     */
    private static class LoadHandler extends Handler {
        private final WeakReference<ThumbnailLoader> loaderRef;
        private final WeakReference<ImageLoadTask2> requestRef;

        public LoadHandler(ThumbnailLoader loader, ImageLoadTask2 request) {
            this.loaderRef = new WeakReference<>(loader);
            this.requestRef = new WeakReference<>(request);
        }

        /**
         * 有Message过来，代表着图片解码结束
         */
        @Override
        public void handleMessage(Message msg) {
            ImageLoadTask2 request = requestRef.get();
            if (request != null) {
                ThumbnailLoader loader = loaderRef.get();
                ImageLoadCallback latest = null;
                if (loader != null) {
// 结束后从队列移除
                    loader.removeRequest(request);
                    synchronized (loader.pendingRequests) {
                        // A callback stored by a duplicate request is also called unless it is the
                        // same object, so both the first and the latest requester get the bytes.
                        latest = loader.latestCallbacks.remove(request.getPath());
                    }
                }
//根据Msg.obj进行数据传递和元素设置
                ImageLoadCallback callback = request.getCallback();
                byte[] bytes = (byte[]) msg.obj;
                callback.onImageLoaded(bytes, request.getPath());
                if (latest != null && latest != callback) {
                    latest.onImageLoaded(bytes, request.getPath());
                }
            } else {
                ThumbnailLoader loader = loaderRef.get();
                if (loader != null) {
                    synchronized (loader.pendingRequests) {
                        if (loader.pendingRequests.size() > 0) {
                            loader.dispatch();
                        } else {
                            loader.dispatching = false;
                        }
                    }
                }
            }
        }
    }
    /**
     * Encodes as PNG, which is lossless, so the quality value has no effect. A failure such as a
     * null bitmap returns null.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        byte[] result = null;
        try {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bao);
            result = bao.toByteArray();
            bao.close();
        } catch (Exception e) {
            LogUtils.e(mTAG, "excepation" + e.getMessage());
        }
        return result;
    }

}
