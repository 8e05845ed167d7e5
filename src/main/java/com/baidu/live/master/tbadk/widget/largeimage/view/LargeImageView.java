/*
 * Drives the display of a very large image inside a host view: touch and pinch handling, flings,
 * animated zoom and tile drawing. Two transforms are kept in step: drawMatrix places pixels on
 * screen, while the tile manager's matrix maps the view rect back into image pixels; applyScale
 * and scrollBy always change both together. Drawing goes through drawPreview to drawTiles, which
 * collects cached tiles for the visible range and draws their visible parts. Gestures call
 * reloadTiles, which queues decoding for missing tiles with this object as listener. loadState
 * gates most entry points: 2 allows touches and loading, 1 blocks flings, reloads and drawing
 * while a placeholder exists.
 */
package com.baidu.live.master.tbadk.widget.largeimage.view;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.baidu.live.master.adp.lib.asynctask.BdAsyncTask;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.widget.largeimage.tile.Tile;
import com.baidu.live.master.tbadk.widget.largeimage.tile.TileManager;
import com.baidu.live.master.tbadk.widget.largeimage.tools.BitmapDecoderCreator;
import com.baidu.live.master.tbadk.widget.largeimage.tools.LargeImageDecoder;
import com.baidu.tieba.compatible.MotionCompat;

import java.util.List;

/**
 * a custom widget to display very large photo
 */
@SuppressWarnings("unused")
public class LargeImageView implements Invalidator {

    private static final String logTag = "if";

    /**
     * Milliseconds, as ValueAnimator.setDuration expects.
     */
    public static final int DEFAULT_ANIMATION_TIME = 400;

    /**
     * Read once per class load from the application context, in pixels.
     */
    private static final int touchSlop = ViewConfiguration.get(TbadkCoreApplication.getInst()).getScaledTouchSlop();

    private FlingScroller scroller;
    private Matrix drawMatrix;
    private View view;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    /**
     * minScale and maxScale bound currentScale in applyScale.
     */
    private float minScale;
    private float maxScale;
    /**
     * Reference zoom: animateToFitScale snaps back up to it whenever currentScale falls below it.
     */
    private float fitScale;
    /**
     * Product of every scaleBy applied so far; the tile manager's scale is kept at its inverse.
     */
    private float currentScale;
    /**
     * True when the last clampScroll zeroed vertical motion.
     */
    private boolean verticalLocked;
    /**
     * Records on ACTION_DOWN whether a fling was still running.
     */
    private boolean wasFlinging;
    /**
     * Started at most once, by loadTileRegion, while still pending and before a tile manager
     * exists.
     */
    BdAsyncTask<String, String, String> decodeTask;
    //缓存区regionDecoder
    private BitmapRegionDecoder regionDecoder;
    /**
     * Created lazily in loadTilesInRange from the tile manager and region decoder; its cache is
     * what getCachedTile reads.
     */
    private LargeImageDecoder tileLoader;
    private ValueAnimator scaleAnimator;
    private BitmapDecoderCreator decoderCreator;
    private TileManager tileManager;
    private View.OnLongClickListener longClickListener;
    //缩略图图
    Bitmap thumbnail;

    /**
     * Compared only with the literals 2 and 1 in the code below.
     */
    private int loadState;

    private Bitmap placeholderBitmap;
    private Invalidator invalidateListener;

    /**
     * Returns false until a decoded tile exists, leaving the event to the host. Every accepted
     * event stops the fling; the pinch detector sees all events, but the gesture detector only
     * sees those outside a pinch, so a pinch is not also read as a scroll.
     */
    public boolean handleTouch(MotionEvent ev) {
        int action = ev.getAction() & MotionCompat.getActionMask();
        // should not handle any event if loadState != LOADED
        if (loadState != 2 || !hasDecodedTile()) {
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Both branches schedule the same snap-back; they differ only in wasFlinging.
                if (!scroller.isFinished()) {
                    wasFlinging = true;
                    animateToFitScale();
                } else {
                    wasFlinging = false;
                    animateToFitScale();
                }
                break;
            case MotionEvent.ACTION_UP:
                animateToFitScale();
                break;
            case MotionEvent.ACTION_CANCEL:
                animateToFitScale();
                break;
        }
        scroller.forceFinished(true);
        scaleDetector.onTouchEvent(ev);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(ev);
        }
        return true;
    }

    public void animateToFitScale() {
        // Example: currentScale 0.5 and fitScale 1.0 give ratio 0.5, so the zoom animates up to
        // 1.0; at or above fitScale nothing happens.
        float ratio = currentScale / fitScale;
        if (ratio < 1) {
            animateScale(fitScale, 0, 0, DEFAULT_ANIMATION_TIME);
        }
    }

    /**
     * Steps a running fling once per call and returns true unless loadState is 1. Deltas since the
     * previous frame are doubled and negated before scrolling: currX going from 0 to 30 scrolls by
     * -60.
     */
    public boolean advanceFling() {
        if (loadState == 1) {
            return false;
        }
        if (scroller.computeScrollOffset()) {
            int currentX = scroller.getCurrX();
            float dx = (currentX - scroller.getLastX()) * 2.0f;
            scroller.setLastX(currentX);
            int currentY = scroller.getCurrY();
            float dy = (currentY - scroller.getLastY()) * 2.0f;
            scroller.setLastY(currentY);
            scrollBy(-dx, -dy);
            view.invalidate();
        }
        return true;

    }


    /**
     * Remembers the last position read, so advanceFling can turn absolute scroller positions into
     * per-frame deltas.
     */
    private class FlingScroller extends Scroller {
        int lastX;
        int lastY;

        public void setLastX(int lastX) {
            this.lastX = lastX;
        }

        public void setLastY(int lastY) {
            this.lastY = lastY;
        }

        public int getLastX() {
            return this.lastX;
        }

        public int getLastY() {
            return this.lastY;
        }

        protected FlingScroller() {
            super(null);
        }

        @Override
        public void fling(int startX, int startY, int velocityX,
                          int velocityY, int minX, int maxX, int minY, int maxY) {
            // Last positions reset to 0, so the first delta is measured from 0; a fling should
            // therefore start at 0,0.
            lastX = 0;
            lastY = 0;
            super.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }

    }

    /**
     * One-time start of decoding. It needs loadState 2, a creator, a still-pending task, a
     * measured view and positive image dimensions; if any is missing it returns and a later call
     * can retry. The tile manager is created before execute, so later calls see it and never
     * restart the task.
     */
    public void loadTileRegion() {
        if (loadState != 2 || decoderCreator == null) {
            return;
        }
        if (decodeTask.getStatus() == BdAsyncTask.BdAsyncTaskStatus.PENDING && tileManager == null) {
            if (view.getMeasuredWidth() <= 0 || view.getMeasuredHeight() <= 0) {
                return;
            }
            if (decoderCreator.getDimensions()[0] <= 0 || decoderCreator.getDimensions()[1] <= 0) {
                return;
            }
            tileManager = new TileManager(view.getMeasuredWidth(), view.getMeasuredHeight(), decoderCreator.getDimensions());
            decodeTask.setPriority(3);
            decodeTask.execute(new String[0]);
        }
    }

    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Falls back to drawTiles when the preview is missing or recycled, or once a decoded tile
     * exists. Otherwise the preview is scaled by the larger ratio, so it covers the padded area,
     * and drawn from the canvas origin. Example: a 100×200 preview in 1080×1920 gives 192000 ≤
     * 216000, so scale 10.8 and a height of 2160.
     */
    public boolean drawPreview(Canvas canvas, Bitmap previewBmp) {
        if (previewBmp == null || previewBmp.isRecycled() || hasDecodedTile()) {
            return drawTiles(canvas);
        }
        Matrix matrix = new Matrix();
        int w = previewBmp.getWidth();
        int h = previewBmp.getHeight();
        int dw = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int dh = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        float scale;
        if (w * dh > dw * h) {
            scale = dh / (float) h;
        } else {
            scale = dw / (float) w;
        }
        matrix.setScale(scale, scale);
        matrix.postTranslate(0, 0);
        canvas.drawBitmap(previewBmp, matrix, null);
        return true;
    }

    /**
     * True only when the tile manager's current tile holds a live, non-recycled bitmap.
     */
    private boolean hasDecodedTile() {
        return tileManager != null && tileManager.getCurrentTile() != null && tileManager.getCurrentTile().getBitmap() != null && !tileManager.getCurrentTile().getBitmap().isRecycled();
    }

    /**
     * Returns false without drawing when loadState is 1 and a placeholder exists. The current tile
     * is drawn first through drawMatrix as a backdrop; visible tiles are then drawn on top from
     * the cache only, with no decoding requested.
     */
    protected boolean drawTiles(Canvas canvas) {
        if (loadState == 1) {
            if (placeholderBitmap != null) {
                return false;
            }
        }
        if (tileManager != null) {
            tileManager.updateVisibleRect();
            if (hasDecodedTile()) {
                canvas.drawBitmap(tileManager.getCurrentTile().getBitmap(), drawMatrix, null);
            }
            loadTiles(tileManager, false);
            //复用Tile
            updateTileRects();
            canvas.save();
            // Tile rects are in sample-reduced pixels, so the canvas scales by sampleSize /
            // tileScale, which is sampleSize × currentScale. Example: currentScale 0.25 gives a
            // tile scale of 4 and a sample size of 4, so the canvas scale is 1.
            float scale = 1.0f * tileManager.computeSampleSize() / tileManager.getScale();
            canvas.scale(scale, scale);
            List<Tile> tiles = tileManager.getTiles();
            if (tiles != null) {
                for (Tile tile : tiles) {
                    canvas.drawBitmap(tile.getBitmap(), tile.getSrcRect(), tile.getDestRect(), null);
                }
            }
            // Pairs with save, so the tile scale does not leak into later drawing.
            canvas.restore();
        }
        return true;
    }

    public float getFitScale() {
        return fitScale;
    }

    public float getCappedFitScale() {
        // Example: fitScale 2.5 gives 1, and fitScale 0.6 gives 0.6.
        return fitScale < 1 ? fitScale : 1;
    }

    public float getDoubleTapScale() {
        return fitScale * 2;
    }

    /**
     * Stops the animator and decode work and releases the tile loader before the thumbnail and
     * region decoder are recycled. The thumbnail field is nulled, but the region decoder reference
     * is kept.
     */
    public void recycle() {
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        if (decodeTask != null) {
            decodeTask.cancel();
        }
        if (tileLoader != null) {
            tileLoader.release();
        }
        if (tileManager != null && tileManager.getTiles() != null) {
            tileManager.getTiles().clear();
        }
        if (thumbnail != null) {
            thumbnail.recycle();
            thumbnail = null;
        }
        if (regionDecoder != null) {
            regionDecoder.recycle();
        }
    }

    /**
     * Recomputes source and destination rects for every tile now in the shared list.
     */
    private void updateTileRects() {
        List<Tile> tiles = tileManager.getTiles();
        if (tiles != null) {
            for (Tile tile : tiles) {
                updateTile(tile, tileManager);
            }
        }
    }


    public void setInvalidateListener(Invalidator invalidateListener) {
        this.invalidateListener = invalidateListener;
    }

    /**
     * Gets the tile's bounds in image pixels and a freshly refreshed visible rect, then stores the
     * overlap on the tile.
     */
    public void updateTile(Tile tile, TileManager tileManager) {
        if (tile.getPosition().getColumn() == 0 && tile.getPosition().getRow() == 1) {
            System.currentTimeMillis();
        }
        Rect tileRect = tileManager.getTileRect(tile);
        Rect visibleRect = tileManager.updateVisibleRect();
        computeIntersection(tile, tileRect, visibleRect);
    }

    /**
     * Overlap of tile and visible rect; the source is relative to the tile origin and the
     * destination to the visible origin, both divided by sampleScale. Example: tile
     * (1080,0,2160,1080), sampleScale 2, visible (500,200,1600,2000) give source (0,100,260,540)
     * and destination (290,0,550,440).
     */
    private void computeIntersection(Tile tile, Rect tileRect, Rect boundsRect) {
        final int l = tileRect.left > boundsRect.left ? tileRect.left : boundsRect.left;
        final int r = tileRect.right < boundsRect.right ? tileRect.right : boundsRect.right;
        final int t = tileRect.top > boundsRect.top ? tileRect.top : boundsRect.top;
        final int b = tileRect.bottom < boundsRect.bottom ? tileRect.bottom : boundsRect.bottom;
        final int sampleScale = tile.getPosition().getSampleScale();
        tile.setSrcRect((l - tileRect.left) / sampleScale, (t - tileRect.top) / sampleScale, (r - tileRect.left) / sampleScale, (b - tileRect.top) / sampleScale);
        tile.setDestRect((l - boundsRect.left) / sampleScale, (t - boundsRect.top) / sampleScale, (r - boundsRect.left) / sampleScale, (b - boundsRect.top) / sampleScale);
    }

    private void loadTiles(TileManager tileManager, boolean decode) {
        Point[] range = tileManager.getVisibleTileRange();
        int sampleScale = tileManager.computeSampleSize();
        loadTilesInRange(range, sampleScale, decode);
    }

    /**
     * End bounds are exclusive. With decode false, the shared list is cleared and refilled with
     * the cached tiles in range, and missing ones are skipped. With decode true, missing tiles are
     * queued and the list is left alone. If every tile in range is cached, pending decode work is
     * cancelled.
     */
    private void loadTilesInRange(Point[] range, int sampleScale,
                                  boolean decode) {
        if (tileLoader == null) {
            tileLoader = new LargeImageDecoder(tileManager, regionDecoder);
        }
        final int currentRow = range[0].y;
        final int currentColumn = range[0].x;
        final int endRow = range[1].y;
        final int endColumn = range[1].x;
        boolean tilesCached = true;
        List<Tile> outTiles = null;
        if (!decode) {
            outTiles = tileManager.getTiles();
            outTiles.clear();
        }
        for (int row = currentRow; row < endRow; row++) {
            for (int column = currentColumn; column < endColumn; column++) {
                Tile cachedTile = getCachedTile(row, column, sampleScale);
                if (cachedTile == null) {
                    tilesCached = false;
                    if (decode) {
                        requestTile(row, column, sampleScale);
                    }
                } else if (!decode) {
                    outTiles.add(cachedTile);
                }
            }
        }
        if (tilesCached) {
            tileLoader.cancelAll();
        }
    }

    /**
     * Queues decoding for any visible tile not yet cached.
     */
    public void reloadTiles() {
        if (loadState == 1) {
            return; // can't reload while loadState == 1
        }
        loadTiles(tileManager, true);
    }


    private void requestTile(int row, int column, int sampleScale) {
        LargeImageDecoder.DecodeTask decodeTask = new LargeImageDecoder.DecodeTask(row, column, sampleScale);
        decodeTask.setListener(this);
        tileLoader.submitTask(decodeTask);
    }

    /**
     * The lookup depends on Position equals and hashCode. An entry whose bitmap is null or
     * recycled is removed and reported as missing, so it will be requested again.
     */
    private Tile getCachedTile(int row, int column, int sampleScale) {
        Tile.Position pos = new Tile.Position(row, column, sampleScale);
        if (tileLoader.getBitmapCache() == null) {
            return null;
        }
        Tile cachedTile = (Tile) tileLoader.getBitmapCache().get(pos);
        if (cachedTile != null) {
            if (cachedTile.getBitmap() == null || cachedTile.getBitmap().isRecycled()) {
                tileLoader.getBitmapCache().remove(pos);
                return null;
            }
            return cachedTile;
        }
        return null;
    }


    @Override
    public void invalidate() {
        // postInvalidate may be called from any thread; the redraw runs on the UI thread.
        view.postInvalidate();
    }

    /**
     * Cancels any running animation, so only one drives the scale. Each frame turns the absolute
     * animated value into a relative factor, because applyScale multiplies: currentScale 0.5 and a
     * frame value of 0.75 give scaleBy 1.5.
     */
    private void animateScale(final float target, final float px, final float py, int duration) {
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        scaleAnimator = ValueAnimator.ofFloat(this.currentScale, target);
        scaleAnimator.setDuration(duration);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                if (a == null || !(a.getAnimatedValue() instanceof Float)) {
                    return;
                }
                float currentTarget = (Float) a.getAnimatedValue();
                float scaleBy = currentTarget / currentScale;
                applyScale(scaleBy, px, py);
            }
        });
        scaleAnimator.start();
    }

    /*
        only keep the visible part,let drawMatrix scale it
     */
    public void applyScale(float scaleBy, float px, float py) {
        // Clamps the factor so the result stays within minScale and maxScale. Example:
        // currentScale 1, minScale 0.5, scaleBy 0.25 becomes 0.5.
        if (this.currentScale * scaleBy < this.minScale) {
            scaleBy = minScale / this.currentScale;
        }
        if (this.currentScale * scaleBy > this.maxScale) {
            scaleBy = this.maxScale / this.currentScale;
        }

        Rect visibleRect = tileManager.updateVisibleRect();

        // The centre of the visible region, in image pixels, is the pivot for the inverse scale,
        // so the tile view zooms about what is on screen.
        float fx = (visibleRect.left + visibleRect.right) * 1.f / 2;
        float fy = (visibleRect.top + visibleRect.bottom) * 1.f / 2;

        if (tileManager == null) {
            return;
        }
        // The screen zooms about the view centre while the tile manager shrinks its visible region
        // by the inverse factor, keeping both transforms in step.
        drawMatrix.postScale(scaleBy, scaleBy, tileManager.getWidth() / 2, tileManager.getHeight() / 2);
        tileManager.scale(1.f / scaleBy, fx, fy);
        this.currentScale *= scaleBy;
        tileManager.setScale(1.f / this.currentScale);
        // The offset comes in screen pixels; drawMatrix moves by its negative, and the tile
        // manager moves by the same amount divided by currentScale to convert back to image
        // pixels.
        float[] newCenters = computeCenterOffset();
        drawMatrix.postTranslate(-newCenters[0], -newCenters[1]);
        tileManager.translate(newCenters[0] * 1.f / this.currentScale, newCenters[1] * 1.f / this.currentScale);
        reloadTiles();
        view.invalidate();
    }

    /**
     * Horizontally, always re-centres the visible rect on the image centre. Vertically, pushes it
     * back inside when the top is above 0 or the bottom is past the image height, and centres it
     * when it is taller than the image. Example: image height 2000 and top -100 give +100. Results
     * are scaled to screen pixels.
     */
    private float[] computeCenterOffset() {
        Rect visibleRect = tileManager.updateVisibleRect();
        float[] center = new float[2];
        int[] dimension = decoderCreator.getDimensions();
        float cx = (visibleRect.left + visibleRect.right) * 1.f / 2;
        // Example: image width 4000 and visible left 500, right 1500 give cx 1000 and a diff of
        // 1000, which becomes 2000 at currentScale 2.
        float cxDiff = dimension[0] / 2 - cx;
        center[0] = cxDiff;
        if (visibleRect.top < 0) {
            center[1] = 0 - visibleRect.top;
        }
        if (visibleRect.bottom > dimension[1]) {
            center[1] = dimension[1] - visibleRect.bottom;
        }
        if (visibleRect.bottom - visibleRect.top > dimension[1]) {
            float cy = (visibleRect.top + visibleRect.bottom) * 1.f / 2;
            float cyDiff = dimension[1] / 2 - cy;
            center[1] = cyDiff;
        }
        center[0] *= currentScale;
        center[1] *= currentScale;
        return center;
    }

    /**
     * dx and dy are screen pixels. drawMatrix moves opposite to them, and the tile manager moves
     * by the same amounts divided by currentScale, so both transforms stay aligned.
     */
    private void scrollBy(final float dx, final float dy) {
        if (tileManager != null) {
            float[] constrained = clampScroll(dx, dy);
            drawMatrix.postTranslate(-constrained[0], -constrained[1]);
            tileManager.translate(constrained[0] * 1.f / currentScale, constrained[1] * 1.f / currentScale);
            reloadTiles();
            view.invalidate();
        }
    }

    /**
     * Horizontal movement is always zeroed. A step that would pass the top is dropped whole; past
     * the bottom, dy becomes the remaining gap times currentScale. Example: image height 3000,
     * bottom 2900, currentScale 2 and dy 400 give dy 200. A visible rect taller than the image
     * allows no vertical movement.
     */
    private float[] clampScroll(float dx, float dy) {
        float[] constrained = new float[2];
        Rect visibleRect = tileManager.updateVisibleRect();
        int[] dimension = decoderCreator.getDimensions();
        if (visibleRect.top + dy < 0) {
            dy = 0;
        }
        if (visibleRect.bottom + dy > dimension[1]) {
            dy = (dimension[1] - visibleRect.bottom) * currentScale;
        }
        if (visibleRect.bottom - visibleRect.top > dimension[1]) {
            dy = 0;
        }
        constrained[0] = 0;
        constrained[1] = dy;
        verticalLocked = (dy == 0);
        return constrained;
    }
}
