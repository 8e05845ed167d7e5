/*
 * Draws a half-transparent black mask over the whole view except a square crop window, strokes the
 * square's border and marks its four corners with one corner bitmap, rotated for each corner. The
 * square is centred and shifted by offsetX/offsetY. onDraw works out its place on every frame and
 * stores it in cutRect, which the touch listener reads to decide whether a drag began inside it.
 * When setSupportMove enables dragging, each move goes to moveCut, which keeps a clamped running
 * total and hands it to setCutOffset, which stores it and redraws. setCutWidth sets the square's
 * side, and onDraw shrinks that side when the view is too small.
 */
package com.baidu.live.master.core.shop.addgoods.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.ala.adp.lib.util.BdLog;
import com.baidu.live.master.utils.DisplayUtils;
import com.baidu.live.resources.drawable.ResourceIds;

public class LiveBCutImageLayerView extends View {
    //蒙层画笔
    private Paint maskPaint = null;
    private int maskColor = 0xFF000000;
    private int maskAlpha = 127; //0.5*255=127～50%透明度

    //边界矩形框画笔
    private Paint borderPaint = null;
    //边框宽
    private int borderWidth = 1;
    //边框颜色
    private int borderColor = 0x00000000;

    //边角示意图片
    private Bitmap cornerBitmap;
    //边角图片显示尺寸
    private float cornerSize;
    //边角图片缩放比例
    private float cornerScale;

    //正方形为界宽度
    private int cutSize = 600;

    //正方形边界矩形位置、维度
    private Rect cutRect;

    /**
     * offsetX/offsetY are the shift actually drawn. totalOffsetX/Y are the running sum kept by
     * moveCut. A direct setCutOffset call changes only the former, so a later drag starts again
     * from the old total.
     */
    private int offsetY = 0;
    private int offsetX = 0;
    private int totalOffsetY = 0;
    private int totalOffsetX = 0;
    /**
     * Off by default. The touch listener then still returns true, so touches are consumed and
     * nothing moves.
     */
    private boolean supportMove = false;

    public LiveBCutImageLayerView(Context context) {
        super(context);
        initView();
    }

    public LiveBCutImageLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveBCutImageLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        //蒙层画笔初始化设置
        maskPaint = new Paint();
        // setColor also sets the alpha byte, so setAlpha must come after it for the 50% mask to
        // apply.
        maskPaint.setColor(maskColor);
        maskPaint.setAlpha(maskAlpha);
        maskPaint.setStyle(Paint.Style.FILL);

        //边界矩形画笔初始化设置
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        //获取资源图片
        Resources resources = this.getResources();
        // The bitmap must decode, because its width is read two lines below.
        cornerBitmap = BitmapFactory.decodeResource(resources, ResourceIds.Drawable2.live_b_ic_shop_shot_corner);
        cornerSize = DisplayUtils.dip2px(12);
        // Maps the bitmap's width to 12dp, e.g. 36px on a 3x screen with a 72px-wide bitmap gives
        // a scale of 0.5.
        cornerScale = cornerSize / cornerBitmap.getWidth();

        setOnTouchListener(new OnTouchListener() {
            // These fields hold the drag state between touch events.
            boolean dragging = false;
            float lastX = 0;
            float lastY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!supportMove) {
                    return true;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // cutRect is set only in onDraw, so this needs the view to have been drawn
                        // at least once.
                        Rect cutRect = getCutRect();
                        // cutRect's right and bottom hold the side length, not edges (see onDraw),
                        // so left + right is the far edge. For example, left 240 and a side of 600
                        // give an x range of 240 to 840.
                        if (event.getX() >= cutRect.left
                                && event.getX() <= cutRect.left + cutRect.right
                                && event.getY() >= cutRect.top
                                && event.getY() <= cutRect.top + cutRect.bottom) {
                            dragging = true;
                            lastX = event.getX();
                            lastY = event.getY();
                        } else {
                            dragging = false;
                        }
                        log("onTouch ACTION_DOWN move = " + dragging
                                + ", lastX = " + lastX + ", lastY = " + lastY);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        dragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (dragging) {
                            int offsetX = (int) (event.getX() - lastX);
                            int offsetY = (int) (event.getY() - lastY);
                            // Moves under 3px on both axes are dropped without updating
                            // lastX/lastY, so small moves add up until one axis reaches 3px, e.g.
                            // three 1px steps.
                            if (Math.abs(offsetX) < 3 && (Math.abs(offsetY) < 3)) {
                                return true;
                            }
                            lastX = event.getX();
                            lastY = event.getY();
                            moveCut(offsetX, offsetY);
                            log("onTouch ACTION_MOVE X = " + event.getX() + ", Y = " + event.getY()
                                    + ", lastX = " + lastX + ", lastY = " + lastY
                                    + ", offsetX = " + offsetX + ", offsetY = " + offsetY);
                        }
                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        super.onDraw(canvas);
        canvas.restore();

        int width = getWidth();
        int height = getHeight();

        // This overwrites cutSize itself. A view 500px wide turns 600 into 498, and that stays
        // even if the view grows, until setCutWidth is called.
        if (cutSize > Math.min(width, height)) {
            cutSize = Math.min(width, height) - 2;
        }
        // For example, a width of 1080, a side of 600 and offsetX 0 give left 240 and right 840.
        int left = (width - cutSize) / 2 + offsetX;
        int top = (height - cutSize) / 2 + offsetY;
        int right = left + cutSize;
        int bottom = top + cutSize;

        // The third and fourth arguments fill right and bottom, so getCutRect callers get the side
        // length there rather than edge positions.
        cutRect = new Rect(left, top, cutSize, cutSize);

        //上蒙层
        canvas.drawRect(0, 0, width, top, maskPaint);
        //左蒙层
        canvas.drawRect(0, top, left, bottom, maskPaint);
        //右蒙层
        canvas.drawRect(right, top, width, bottom, maskPaint);
        //下蒙层
        canvas.drawRect(0, bottom, width, height, maskPaint);

        //边界矩形
        canvas.drawRect(left, top, right, bottom, borderPaint);

        //绘制边角示意图片
        drawCorners(canvas, left, top, right, bottom);
    }

    /**
     * Each corner copy is scaled, centred on the origin, rotated about it, then moved to its
     * corner, 4px outward. The top-right copy is not rotated, so the bitmap as stored fits that
     * corner, and the other three turn it 270, 90 and 180 degrees.
     */
    private void drawCorners(Canvas canvas, int left, int top, int right, int bottom) {
        //左上角
        Matrix leftTopMatrix = new Matrix();
        leftTopMatrix.postScale(cornerScale, cornerScale, cornerScale, cornerScale);
        leftTopMatrix.postTranslate(-cornerSize / 2, -cornerSize / 2);
        //顺时针旋转270°，即逆时针旋转90°
        leftTopMatrix.postRotate(270);
        leftTopMatrix.postTranslate(left + cornerSize / 2 - 4, top + cornerSize / 2 - 4);
        canvas.drawBitmap(cornerBitmap, leftTopMatrix, null);

        //右上角
        Matrix rightTopMatrix = new Matrix();
        rightTopMatrix.postScale(cornerScale, cornerScale, cornerScale, cornerScale);
        // With no rotation, the bitmap's top-left is placed one corner size in from the right
        // edge, nudged 4px up and right.
        rightTopMatrix.postTranslate(right - cornerSize + 4, top - 4);
        canvas.drawBitmap(cornerBitmap, rightTopMatrix, null);

        //右下角
        Matrix rightBottomMatrix = new Matrix();
        rightBottomMatrix.postScale(cornerScale, cornerScale, cornerScale, cornerScale);
        rightBottomMatrix.postTranslate(-cornerSize / 2, -cornerSize / 2);
        rightBottomMatrix.postRotate(90);
        rightBottomMatrix.postTranslate(right - cornerSize / 2 + 4, bottom - cornerSize / 2 + 4);
        canvas.drawBitmap(cornerBitmap, rightBottomMatrix, null);

        //左下角
        Matrix leftBottomMatrix = new Matrix();
        leftBottomMatrix.postScale(cornerScale, cornerScale, cornerScale, cornerScale);
        leftBottomMatrix.postTranslate(-cornerSize / 2, -cornerSize / 2);
        leftBottomMatrix.postRotate(180);
        leftBottomMatrix.postTranslate(left + cornerSize / 2 - 4, bottom - cornerSize / 2 + 4);
        canvas.drawBitmap(cornerBitmap, leftBottomMatrix, null);
    }

    public void setSupportMove(boolean supportMove) {
        this.supportMove = supportMove;
    }

    /**
     * Offsets are not re-checked against the new size. invalidate makes onDraw lay the square out
     * again.
     */
    public void setCutWidth(int cutSize) {
        this.cutSize = cutSize;
        invalidate();
    }

    /**
     * Each axis is accepted only if it lies within plus or minus (size − cutSize)/2, and otherwise
     * keeps its old value. For example, a width of 1080 and a side of 600 give maxX 240, so 300 is
     * rejected. Before layout the width is 0, the limit is negative and every offset is rejected.
     */
    public void setCutOffset(int offsetX, int offsetY) {
        int width = getWidth();
        int height = getHeight();
        int maxX = (width - cutSize) / 2;
        if (Math.abs(offsetX) <= maxX) {
            this.offsetX = offsetX;
        }
        int maxY = (height - cutSize) / 2;
        if (Math.abs(offsetY) <= maxY) {
            this.offsetY = offsetY;
        }
        invalidate();
    }

    /**
     * Clamps the running total before applying it, e.g. with maxX 240, a total of 200 plus a move
     * of 100 becomes 240.
     */
    public void moveCut(int moveX, int moveY) {
        int maxX = (getWidth() - cutSize) / 2;
        int maxY = (getHeight() - cutSize) / 2;
        totalOffsetX = Math.max(-maxX, Math.min(maxX, totalOffsetX + moveX));
        totalOffsetY = Math.max(-maxY, Math.min(maxY, totalOffsetY + moveY));
        setCutOffset(totalOffsetX, totalOffsetY);
    }

    /**
     * Null until the first onDraw.
     */
    public Rect getCutRect() {
        return cutRect;
    }

    private void log(String msg) {
        if (BdLog.isDebugMode()) {
            Log.i("LayerCutView", msg);
        }
    }
}
