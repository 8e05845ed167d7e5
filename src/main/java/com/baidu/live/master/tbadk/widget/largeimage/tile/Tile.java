/*
 * Square bitmap tile of the large-image viewer, with its grid position and the source and
 * destination rects used to draw its visible part. Position is a value key (row, column, sample
 * scale) for map lookups. computeTileRect turns that position into bounds in full-resolution image
 * pixels, each tile covering size × sampleScale pixels per side. All rects are long-lived mutable
 * fields, and the getters return the same instances, so a caller holding one sees every later
 * change.
 */
package com.baidu.live.master.tbadk.widget.largeimage.tile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import com.baidu.live.master.tbadk.TbConfig;

@SuppressWarnings({"FieldCanBeLocal", "UnusedDeclaration"})
public class Tile {

    private static final String logTag = "do";

    //Position class for map key
    public static class Position {
        /**
         * Package-private so the outer Tile can overwrite them in place in setPosition.
         */
        int row;
        int column;
        int sampleScale;

        public Position() {

        }

        public Position(int row, int column, int sampleScale) {
            this.row = row;
            this.column = column;
            this.sampleScale = sampleScale;
        }

        @Override
        public String toString() {
            return "Position{" +
                    "row=" + row +
                    ", column=" + column +
                    ", sampleScale=" + sampleScale +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof Position) {
                Position that = (Position) o;
                // All three fields must match, matching the fields hashCode combines, so equal
                // keys always hash alike.
                return ((row == that.getRow()) && (column == that.getColumn()) && (sampleScale == that.getSampleScale()));
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            //warning:may overflow?
            return (((119 + row) * 17) + column) * 17 + sampleScale * 100;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        public int getSampleScale() {
            return sampleScale;
        }
    }

    // Mutated in place by setPosition; getPosition hands out this same object rather than a copy.
    private final Position position = new Position();
    /*
    tile image rect
     */
    private final Rect srcRect = new Rect();

    /*
    tile draw rect
     */
    private final Rect destRect = new Rect();
    // Reused by computeTileRect; each call overwrites and returns this one Rect.
    private final Rect tileRect = new Rect();
    private Bitmap bitmap;
    private int size;
    private Canvas canvas;


    public Tile(int size) {
        // Allocates a size × size bitmap up front; setBitmap can later replace it with any bitmap,
        // including null.
        this.bitmap = Bitmap.createBitmap(size, size, TbConfig.BitmapConfig);
        this.size = size;
        this.canvas = new Canvas();
    }

    public void clearBitmap() {
        // Canvas.setBitmap rejects immutable bitmaps, so clearing is skipped for null, recycled or
        // immutable ones.
        if (bitmap == null || bitmap.isRecycled() || !bitmap.isMutable()) {
            return;
        }
        canvas.setBitmap(bitmap);
        // CLEAR mode makes every pixel transparent whatever colour is passed.
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
    }

    // True only for a rect exactly size wide and size high; with size 540, (0,0,540,540) matches
    // and (0,0,540,539) does not.
    public boolean matchesSize(Rect rect) {
        if (rect == null) {
            return false;
        }
        if ((rect.right - rect.left) != size) {
            return false;
        }

        if ((rect.bottom - rect.top) != size) {
            return false;
        }
        return true;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Rect getSrcRect() {
        return srcRect;
    }

    public Rect getDestRect() {
        return destRect;
    }

    public void setDestRect(int l, int t, int r, int b) {
        destRect.set(l, t, r, b);
    }

    public void setSrcRect(int l, int t, int r, int b) {
        srcRect.set(l, t, r, b);
    }

    public void setPosition(int row, int column, int sampleScale) {
        position.row = row;
        position.column = column;
        position.sampleScale = sampleScale;
    }

    public Position getPosition() {
        return position;
    }

    public Rect computeTileRect() {
        // Example: size 540, row 1, column 2, sampleScale 2 gives (2160, 1080, 3240, 2160) in
        // image pixels.
        final int l = size * position.column * position.sampleScale;
        final int t = size * position.row * position.sampleScale;
        final int r = l + size * position.sampleScale;
        final int b = t + size * position.sampleScale;
        tileRect.set(l, t, r, b);
        return tileRect;

    }

}
