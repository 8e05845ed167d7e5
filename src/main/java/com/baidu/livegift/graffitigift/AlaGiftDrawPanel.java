package com.baidu.livegift.graffitigift;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.live.giftdata.GiftItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The graffiti gift's drawing board: the finger's path leaves one gift picture each point size
 * (32dp) along it, up to the point range's maximum; each new point is reported to the listener
 * with the gifts drawn and what they cost (T-beans).
 */
public class AlaGiftDrawPanel extends View {

    public interface GiftDrawEventListener {
        void onDrawEvent(int giftCount, long cost);
    }

    private final List<Point> points = new ArrayList<>();
    private final List<String> pointGiftIds = new ArrayList<>();
    private final int pointSize;
    private final Rect dst = new Rect();
    private GiftDrawEventListener listener;
    private GiftItem giftItem;
    private Bitmap giftBitmap;
    private int maxPoints = Integer.MAX_VALUE;
    private boolean drawEnabled = true;
    private boolean drawing;
    /** the "draw here" tip shows on the empty board */
    private int tipVisibility = VISIBLE;

    public AlaGiftDrawPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
    }

    public void setGiftDrawEventListener(GiftDrawEventListener listener) {
        this.listener = listener;
    }

    /** the fewest points a drawing needs (the sender checks it) and the most it may hold */
    public void setPointRange(int min, int max) {
        this.maxPoints = max;
    }

    public void setAlaGiftItem(GiftItem item) {
        this.giftItem = item;
    }

    public void setGiftBitmp(Bitmap bitmap) {
        this.giftBitmap = bitmap;
        drawEnabled = true;
        invalidate();
    }

    public List<Point> getPoints() {
        return points;
    }

    /** the gift id shown at each point */
    public List<String> getGraffitiPointDesDatas() {
        return new ArrayList<>(pointGiftIds);
    }

    public int getCurrentPointSize() {
        return points.size();
    }

    public void clearPoints() {
        points.clear();
        pointGiftIds.clear();
        invalidate();
        if (listener != null) { // the panel's revert: nothing drawn is counted or paid
            listener.onDrawEvent(0, 0);
        }
    }

    public void setTipImageVisibility(int visibility) {
        this.tipVisibility = visibility;
        invalidate();
    }

    public void stopDrawing() {
        drawing = false;
    }

    public void resetDrawState() {
        drawing = false;
        drawEnabled = true;
    }

    /** false also wipes the board (the panel's reset, its clean); a board holding the gift's picture draws on, and
     *  one without it takes touches once the picture arrives */
    public void setDrawEnabled(boolean enabled) {
        this.drawEnabled = enabled || giftBitmap != null;
        if (!enabled) {
            onHide();
        }
    }

    public void onHide() {
        drawing = false;
        clearPoints();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drawing = true;
                addPoint((int) event.getX(), (int) event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    addPoint((int) event.getX(), (int) event.getY());
                }
                return true;
            default:
                drawing = false;
                return true;
        }
    }

    /** A point is added only a point size away from the last one and below the maximum. */
    private void addPoint(int x, int y) {
        if (points.size() >= maxPoints) {
            return;
        }
        if (!points.isEmpty()) {
            Point last = points.get(points.size() - 1);
            if (Math.hypot(x - last.x, y - last.y) < pointSize) {
                return;
            }
        }
        points.add(new Point(x, y));
        pointGiftIds.add(giftItem == null ? null : giftItem.getGiftId());
        invalidate();
        if (listener != null) {
            long price = giftItem == null ? 0 : com.baidu.live.utils.NumberUtils2.parseLong(giftItem.getPrice(), 0);
            listener.onDrawEvent(points.size(), points.size() * price);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tipVisibility == VISIBLE && points.isEmpty()) {
            canvas.drawColor(0x33FFFFFF);
        }
        if (giftBitmap == null) {
            return;
        }
        int half = pointSize / 2;
        for (Point p : points) {
            dst.set(p.x - half, p.y - half, p.x + half, p.y + half);
            canvas.drawBitmap(giftBitmap, null, dst, null);
        }
    }
}
