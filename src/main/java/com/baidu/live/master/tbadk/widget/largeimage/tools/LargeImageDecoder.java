/*
 * Decodes regions of a large image into tiles in the background and keeps the decoded tiles in a
 * size-bounded cache. The constructor splits a bitmap memory budget, giving part to the shared
 * tile pool limit and part to the cache. submitTask wires each DecodeTask to this decoder's tile
 * manager, region decoder and cache. The task borrows a tile from the pool, decodes into it,
 * caches it and asks for a redraw. Evicted tiles lose their bitmap and go back to the pool.
 * release cancels tasks and drops the cache and pool, and tasks still running then find a null
 * pool and stop.
 */
package com.baidu.live.master.tbadk.widget.largeimage.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import com.baidu.live.master.adp.lib.asynctask.BdAsyncTask;
import com.baidu.live.master.adp.lib.pool.BdCache;
import com.baidu.live.master.adp.lib.pool.BdObjectPool;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.util.BitmapUtil;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.pool.TilePoolManager;
import com.baidu.live.master.tbadk.widget.largeimage.tile.Tile;
import com.baidu.live.master.tbadk.widget.largeimage.tile.TileManager;
import com.baidu.live.master.tbadk.widget.largeimage.view.Invalidator;

import java.util.LinkedList;
import java.util.List;

public class LargeImageDecoder {
    private static final String TAG = "if";

    private final BitmapRegionDecoder regionDecoder;
    private final TileManager largeImage;
    private BdCache<Tile.Position, Tile> bitmapCache;
    private BdObjectPool<Tile> decoderPool;
    /**
     * Tracks each submitted task so that cancelAll can cancel it, and is emptied only by
     * cancelAll.
     */
    private final List<BdAsyncTask> runningTasks = new LinkedList<BdAsyncTask>();


    public LargeImageDecoder(TileManager source, BitmapRegionDecoder decoder) {
        largeImage = source;
        regionDecoder = decoder;

        // The budget is split, with 70% as the tile pool limit and 30% as the cache size. For a
        // budget of 28,000,000 that gives 19,600,000 and 8,400,000.
        TilePoolManager.getInstance().setMaxMemory((int) (getBitmapBudget() * 0.7f));

        bitmapCache = new BdCache<Tile.Position, Tile>((int) (getBitmapBudget() * 0.3f)) {
            @Override
            protected void entryRemoved(boolean evicted, Tile.Position key, Tile oldValue, Tile newValue) {
                onEntryRemoved(evicted, key, oldValue, newValue);
            }

            @Override
            protected int sizeOf(Tile.Position key, Tile value) {
                return sizeOfEntry(key, value);
            }

            // Weighs each entry by its bitmap's byte size, so the cache limit is compared against
            // the total bytes of cached bitmaps. A null tile counts as 0.
            protected int sizeOfEntry(Tile.Position key, Tile value) {
                if (value == null)
                    return 0;
                else
                    return BitmapUtil.getBitmapByteSize(value.getBitmap());
            }

            // Runs only when the evicted flag is true. The pool check matters because the pool is
            // assigned after the cache is built and is set to null by release. The bitmap is
            // cleared before the tile goes back to the pool.
            protected void onEntryRemoved(boolean evicted, Tile.Position key, Tile oldValue, Tile newValue) {
                if (evicted && decoderPool != null && oldValue != null) {
                    oldValue.clearBitmap();
                    decoderPool.returnObject(oldValue);
                }
            }
        };

        decoderPool = TilePoolManager.getInstance().getTilePool(largeImage.getTileSize());
        decoderPool.setMaxIdle(6);
    }

    /**
     * Cancels every tracked task and then empties the list, so a second call does nothing.
     */
    public void cancelAll() {
        for (BdAsyncTask task : runningTasks) {
            if (task != null) {
                task.cancel();
            }
        }
        runningTasks.clear();
    }

    /**
     * Setting the max size to 0 before clearing empties the cache. Nulling the cache and pool
     * makes tasks submitted or running afterwards return early.
     */
    public void release() {
        cancelAll();
        if (bitmapCache != null) {
            bitmapCache.setMaxSize(0);
            bitmapCache.clear();
            bitmapCache = null;
        }
        decoderPool = null;
    }

    /**
     * Decodes one tile, given by its region coordinates and sample size. init must run first, and
     * submitTask does this before execute.
     */
    public static class DecodeTask extends BdAsyncTask {
        private TileManager source;
        private BitmapRegionDecoder decoder;
        private BdCache<Tile.Position, Tile> cache;
        private LargeImageDecoder owner;
        private Invalidator listener;

        private int regionX;
        private int regionY;
        private int sampleSize;

        public DecodeTask(int regionX, int regionY, int sampleSize) {
            this.regionX = regionX;
            this.regionY = regionY;
            this.sampleSize = sampleSize;
        }

        private void init(LargeImageDecoder owner, TileManager source, BitmapRegionDecoder decoder, BdCache<Tile.Position, Tile> cache) {
            this.source = source;
            this.decoder = decoder;
            this.cache = cache;
            this.owner = owner;
        }

        public void setListener(Invalidator listener) {
            this.listener = listener;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cache is null when the task was submitted after release.
            if (cache == null) {
                return null;
            }

            // Tiles that have scrolled out of view by the time the task runs are skipped without
            // decoding.
            if (!source.intersectsVisible(regionX, regionY, sampleSize)) {
                return null;
            }

            Rect bounds = source.getTileBounds(regionX, regionY, sampleSize);
            // Clamping to the image can leave an edge tile with zero width or height, and that
            // tile is not decoded.
            source.clampToImage(bounds);
            if (isEmptyRect(bounds)) {
                return null;
            }

            Tile tile = null;
            try {
                BdObjectPool<Tile> pool = owner.getDecoderPool();
                // A null pool means release has already run.
                if (pool == null) {
                    return null;
                }
                tile = pool.borrowObject();
                if (tile != null) {
                    // 复用的 tile 尺寸不符时清空其位图
                    if (!tile.matchesSize(bounds)) {
                        System.currentTimeMillis();
                        tile.clearBitmap();
                    }
                } else {
                    tile = source.createTile();
                }
            } catch (Throwable tr) {
                TbadkCoreApplication.getInst().onAppMemoryLow();
                cache.setMaxSize((int) (cache.getMaxSize() * 0.8)); // 缩小下
                System.gc();
                try {
                    tile = source.createTile();
                } catch (Throwable tr1) {
                    return null;
                }
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 decodes the region at half width and height. inBitmap with
            // inMutable lets the decoder write into the tile's existing bitmap when it fits.
            options.inSampleSize = sampleSize;
            options.inBitmap = tile.getBitmap();
            options.inMutable = true;

            System.currentTimeMillis();
            Bitmap bitmap = decoder.decodeRegion(bounds, options);
            if (bitmap == null) {
                return null;
            }

            // Prepares the bitmap for drawing before the tile is put in the cache.
            bitmap.prepareToDraw();

            tile.setBitmap(bitmap);
            tile.setPosition(regionX, regionY, sampleSize);

            // Keyed by the tile's position, which was just set, so a later decode of the same
            // region and sample size replaces this entry.
            cache.put(tile.getPosition(), tile);

            if (listener != null) {
                listener.invalidate();
            }

            return null;
        }

        private boolean isEmptyRect(Rect bounds) {
            // Treats a rectangle as empty when its right edge is at or before its left, or its
            // bottom at or before its top; for example, left 512 and right 512 is empty.
            return bounds.right <= bounds.left || bounds.bottom <= bounds.top;
        }
    }

    /**
     * Null tasks are ignored. The task is tracked after execute so that cancelAll can reach it.
     */
    public void submitTask(DecodeTask task) {
        if (task == null) {
            return;
        }

        task.init(this, largeImage, regionDecoder, getBitmapCache());
        task.execute();
        runningTasks.add(task);
    }

    public BdCache<Tile.Position, Tile> getBitmapCache() {
        return bitmapCache;
    }

    public BdObjectPool<Tile> getDecoderPool() {
        return decoderPool;
    }

    /**
     * Sets the budget to 28% of the value from UtilHelper.getBitmapMaxMemory. It is computed again
     * on each call, so the pool and cache shares in the constructor come from two separate reads.
     */
    public static int getBitmapBudget() {
        return (int) (UtilHelper.getBitmapMaxMemory(TbadkCoreApplication.getInst().getContext()) * 0.28);
    }
}
