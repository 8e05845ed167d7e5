/*
 * Tracks which part of the image is on screen and which grid tiles cover it. A matrix accumulates
 * scale and translate steps; mapping the view-sized rect through it yields visibleRect in image
 * pixels. The float scale chosen by the caller is turned into a power-of-two sample size, which
 * getVisibleTileRange and getTileBounds use to map between image pixels and tile rows and columns.
 * updateVisibleRect must run before intersectsVisible, which reads visibleRect without refreshing
 * it.
 */
package com.baidu.live.master.tbadk.widget.largeimage.tile;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class TileManager {

    private static final String logTag = "if";


    //current clip rect (visible part)
    private final RectF mappedRect = new RectF();
    /**
     * Integer rounding of mappedRect; refreshed only by updateVisibleRect and returned by
     * reference.
     */
    private final Rect visibleRect = new Rect();

    /**
     * View height in pixels, fixed at construction.
     */
    private final int height;

    private final int width;

    //view-sized rect, mapped through matrix to get the visible part
    private final RectF imageRectF;

    //visibleRect's boundary
    private final Rect imageBounds;
    /**
     * LargeImageView sets this to 1 / its current zoom, so values above 1 mean the view is zoomed
     * out.
     */
    private float scale = 1.0f;

    private Tile currentTile;


    //tile edge length, half the view width
    private final int tileSize;
    /**
     * Shared list the view clears and refills with cached tiles on each draw.
     */
    private final List<Tile> tiles = new ArrayList<Tile>();
    /**
     * Starts as identity; scale and translate post-concatenate, so each step applies after the
     * earlier ones.
     */
    private final Matrix matrix = new Matrix();

    /**
     * dimension holds the image width then height. Integer halving: a width of 1081 gives a
     * tileSize of 540.
     */
    public TileManager(int width, int height, int[] dimension) {
        this.height = height;
        this.width = width;
        imageRectF = new RectF(0, 0, width, height);
        imageBounds = new Rect(0, 0, dimension[0], dimension[1]);
        tileSize = width / 2;
    }

    public Rect getTileRect(Tile tile) {
        if (tile == null) {
            return null;
        }
        return tile.computeTileRect();
    }

    public int getTileSize() {
        return tileSize;
    }

    /**
     * 获取当前需要展示的Tile范围
     */
    public Point[] getVisibleTileRange() {
        // Refreshes visibleRect first. The end bounds are exclusive, and the +1 includes the tile
        // holding the right or bottom edge. Example: tileSize 540, sampleScale 2, visible
        // (0,0,2160,3840) gives rows 0 to 4 and columns 0 to 3.
        updateVisibleRect();
        final int sampleScale = computeSampleSize();
        final int tileSize = getTileSize();
        // Integer division truncates toward zero, so a negative top such as -300 with sampleScale
        // 1 and tileSize 540 still starts at row 0.
        final int startRow = (visibleRect.top / sampleScale) / tileSize;
        final int startColumn = (visibleRect.left / sampleScale) / tileSize;
        final int endRow = ((visibleRect.bottom / sampleScale) / tileSize) + 1;
        final int endColumn = ((visibleRect.right / sampleScale) / tileSize) + 1;
        // x carries the column and y the row; the second point is an exclusive end.
        Point tl = new Point();
        tl.y = startRow;
        tl.x = startColumn;
        Point br = new Point();
        br.y = endRow;
        br.x = endColumn;
        return new Point[]{tl, br};
    }


    public Tile createTile() {
        return new Tile(getTileSize());
    }

    public Rect updateVisibleRect() {
        // mapRect writes the bounding box of the transformed view rect into mappedRect.
        matrix.mapRect(mappedRect, imageRectF);
        roundRect(visibleRect, mappedRect);
        return visibleRect;

    }

    /**
     * Math.round rounds halves upward: 10.5 becomes 11 and -10.5 becomes -10.
     */
    private void roundRect(Rect dst, RectF src) {
        int l = Math.round(src.left);
        int r = Math.round(src.right);
        dst.set(l, Math.round(src.top), r, Math.round(src.bottom));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }


    public List<Tile> getTiles() {
        return tiles;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return this.scale;
    }

    /**
     * Smallest power of two not below the rounded scale. Example: 3.0 rounds to 3 and the loop
     * goes 1, 2, 4, returning 4; 0.4 rounds to 0 and returns 1.
     */
    public int computeSampleSize() {
        int ts = 1;
        int scale = Math.round(this.scale);
        while (ts < scale) {
            ts *= 2;
        }
        return ts;
    }

    public Tile getCurrentTile() {
        return currentTile;
    }

    /**
     * Pivot px, py is in the matrix's current output space because the scale is post-applied.
     */
    public void scale(float scale, float px, float py) {
        matrix.postScale(scale, scale, px, py);
    }

    public void translate(float dx, float dy) {
        matrix.postTranslate(dx, dy);
    }


    /**
     * Only tiles at the current sample size can count. intersect edits the fresh Rect from
     * getTileBounds, never visibleRect, and returns false when there is no overlap or the rects
     * only touch at an edge.
     */
    public boolean intersectsVisible(int row, int column, int sampleScale) {
        //只加载和展示区域同样分辨率的图片
        if (sampleScale == computeSampleSize()) {
            Rect tileRect = getTileBounds(row, column, sampleScale);
            return tileRect.intersect(visibleRect);
        } else {
            return false;
        }
    }

    /**
     * Same formula as Tile.computeTileRect, but a new Rect is returned on each call.
     */
    public Rect getTileBounds(int row, int column, int sampleScale) {
        final int l = getTileSize() * sampleScale * column;
        final int t = getTileSize() * sampleScale * row;
        final int r = l + getTileSize() * sampleScale;
        final int b = t + getTileSize() * sampleScale;
        return new Rect(l, t, r, b);
    }

    /**
     * Edits the argument in place. Example: image width 4000, (-20, 10, 5000, 300) becomes (0, 10,
     * 4000, 300).
     */
    public void clampToImage(Rect drawRect) {
        if (drawRect.left < 0) {
            drawRect.left = 0;
        }
        if (drawRect.top < 0) {
            drawRect.top = 0;
        }
        if (drawRect.right > imageBounds.right) {
            drawRect.right = imageBounds.right;
        }
        if (drawRect.bottom > imageBounds.bottom) {
            drawRect.bottom = imageBounds.bottom;
        }

    }


}
