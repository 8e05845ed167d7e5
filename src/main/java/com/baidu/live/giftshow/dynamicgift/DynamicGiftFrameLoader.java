/*
 * Decodes gift animation frames from image files on a background HandlerThread into a three-entry
 * LruCache that the drawing code reads. setGift resets the cursors, caps totalFrames at the
 * smaller of file count and frame_count, and posts a read message. getFrame returns a cached
 * frame, or returns null and posts another read. Each read message first drops used frames before
 * currentIndex, then decodes forward from loadCursor until the cache is full or a decode fails.
 * Removing an entry recycles its bitmap, so a frame must not be drawn after it leaves the cache.
 */
package com.baidu.live.giftshow.dynamicgift;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.LruCache;

import com.baidu.live.giftdata.GiftItem;

import java.io.File;
import java.util.ArrayList;

/**
 *   动画帧拉取
 */

public class DynamicGiftFrameLoader {
    //Message
    public static final int MSG_READ_BITMAP = 0x01;
    public static final int MSG_REMOVE_BITMAP = 0x02;
    //总帧数
    private int totalFrames;
    private int loadedCount = 0;

    private ArrayList<String> frameFiles;

    private int reqWidth;
    private int reqHeight;
    //lru缓存，最多cache 3帧
    private LruCache<String, CachedFrame> frameCache;
    //当前正在播放的文件index
    private int currentIndex = 0;
    //加载游标
    private int loadCursor = 0;

    private FrameDecoder decoder;

    /**
     * Runs on the loader thread. ready becomes true after the first read pass, even if nothing
     * decoded.
     */
    private Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_READ_BITMAP:
                    evictLoadedFrames();
                    preloadFrames();
                    ready = true;
                    break;
                case MSG_REMOVE_BITMAP:
                    evictLoadedFrames();
                    break;
            }
            return true;
        }
    };

    private HandlerThread loaderThread = new HandlerThread("read_image_thread");
    private Handler loaderHandler;

    private GiftItem giftItem;

    /**
     * Volatile because the loader thread writes it and isReady reads it from the caller's thread.
     */
    private volatile boolean ready = false;

    private int sampleSize = 1;

    public DynamicGiftFrameLoader() {
        loaderThread.start();
        loaderHandler = new Handler(loaderThread.getLooper(), messageCallback);
        // The limit of 3 counts entries, since sizeOf is not overridden. entryRemoved recycles the
        // old bitmap on eviction, on remove and when a put replaces an entry.
        frameCache = new LruCache<String, CachedFrame>(3) {
            @Override
            protected void entryRemoved(boolean evicted, String key, CachedFrame oldValue, CachedFrame newValue) {
                recycleBitmap(evicted, key, oldValue, newValue);
            }

            protected void recycleBitmap(boolean evicted, String key, CachedFrame oldValue, CachedFrame newValue) {
                if (oldValue != null && oldValue.bitmap != null) {
                    oldValue.bitmap.recycle();
                }
            }
        };
    }

    public void setRequiredSize(int viewWidth, int viewHeight) {
        this.reqWidth = viewWidth;
        this.reqHeight = viewHeight;
    }

    /**
     * Before setGift, totalFrames is 0, so every index returns null. A hit returns at once; a miss
     * queues a read and returns null, so the caller retries later. Updating currentIndex steers
     * both eviction and the load cursor.
     */
    public CachedFrame getFrame(int index) {
        if (index >= totalFrames) {
            return null;
        }
        if (index >= frameFiles.size()) {
            return null;
        }
        currentIndex = index;
        CachedFrame frame = frameCache.get(frameFiles.get(index));
        if (frame != null) {
            return frame;
        }
        Message message = Message.obtain();
        message.what = MSG_READ_BITMAP;
        loaderHandler.sendMessage(message);
        return null;
    }

    /**
     * The cursor wraps modulo the file count and never falls behind the playing frame. With 10
     * files and currentIndex 4, a cursor at 9 wraps to 0 and is then moved to 5.
     */
    private void preloadFrames() {
        int i = loadCursor;
        while (i < frameFiles.size() && frameCache.size() < frameCache.maxSize()) {
            CachedFrame frame = decoder.decodeFrame(frameFiles.get(i));
            // A frame decoded after the cache filled up is recycled instead of cached.
            if (frame == null || frame.bitmap == null || frameCache.size() >= frameCache.maxSize()) {
                //加载失败或超过最大缓存，停止加载
                if (frame != null && frame.bitmap != null) {
                    frame.bitmap.recycle();
                }
                break;
            }
            frameCache.put(frameFiles.get(i), frame);
            loadCursor = (loadCursor + 1) % frameFiles.size();
            if (loadCursor < currentIndex) {
                loadCursor = currentIndex + 1;
            }
            i++;
        }
    }

    public void evictFrame(String filePath) {
        frameCache.remove(filePath);
    }

    /**
     * Removes only frames before currentIndex that the player has marked used.
     */
    private void evictLoadedFrames() {
        for (int i = 0; i < currentIndex; i++) {
            CachedFrame frame = frameCache.get(frameFiles.get(i));
            if (frame != null && frame.isUsed) {
                frameCache.remove(frameFiles.get(i));
            }
        }
    }

    public void clearCache() {
        if (frameCache != null) {
            frameCache.evictAll();
        }
    }

    /**
     * Pending messages are dropped before the looper quits. Clearing the cache then recycles every
     * cached bitmap.
     */
    public void release() {
        loaderHandler.removeMessages(MSG_READ_BITMAP);
        loaderHandler.removeMessages(MSG_REMOVE_BITMAP);
        loaderThread.quit();
        clearCache();
    }

    public boolean isReady() {
        return ready;
    }

    public Handler getLoaderHandler() {
        return loaderHandler;
    }

    /**
     * With 40 files and frame_count 50, totalFrames is 40. The sample size returns to full
     * resolution for the new gift.
     */
    public void setGift(GiftItem giftItem) {
        if (giftItem == null) {
            return;
        }
        loaderHandler.removeMessages(MSG_READ_BITMAP);
        loaderHandler.removeMessages(MSG_REMOVE_BITMAP);
        ready = false;
        sampleSize = 1;
        currentIndex = 0;
        loadCursor = 0;
        this.giftItem = giftItem;
        if (this.giftItem.getFrameFiles().size() < this.giftItem.mAlaDynamicGift.configInfo.frame_count) {
            totalFrames = this.giftItem.getFrameFiles().size();
        } else {
            totalFrames = this.giftItem.mAlaDynamicGift.configInfo.frame_count;
        }
        this.frameFiles = this.giftItem.getFrameFiles();
        this.decoder = new FrameDecoder();
        clearCache();
        Message message = Message.obtain();
        message.what = MSG_READ_BITMAP;
        loaderHandler.sendMessage(message);
    }

    /**
     * Later decodes come out at half width and half height. Frames already cached keep their own
     * inSampleSize.
     */
    public void useHalfSampleSize() {
        sampleSize = 2;
    }

    private class FrameDecoder {
        public CachedFrame decodeFrame(String fileName) {
            return decodeSampledFrame(fileName, reqWidth, reqHeight);
        }

        /**
         * A missing file returns null, and an undecodable one gives a null bitmap; either stops
         * preloading. RGB_565 uses 2 bytes per pixel and has no alpha channel.
         */
        public CachedFrame decodeSampledFrame(String fileName, int viewWidth, int viewHeight) {
            File file = new File(fileName);
            if (!file.exists()) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = BitmapFactory.decodeFile(fileName, options);
            CachedFrame cachedFrame = new CachedFrame(fileName);
            cachedFrame.bitmap = bitmap;
            cachedFrame.inSampleSize = options.inSampleSize;
            return cachedFrame;
        }
    }

}
