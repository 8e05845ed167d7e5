/*
 * A SapiWebView that clips its drawing to a rounded rectangle whose four corner radii come from
 * XML attributes. The constructors read the radii into cornerRadii, and onMeasure records the view
 * size. onDraw builds a path from both and clips the canvas before the web content is drawn.
 */
package com.baidu.sapi2.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.baidu.sdk.resources.R;
import com.baidu.sapi2.SapiWebView;

public class RoundWebview extends SapiWebView {

    private int measuredWidth;
    private int measuredHeight;
    private int scrollX;
    private int scrollY;
    private Paint clipPaint;  //裁剪画笔
    private Paint layerPaint; //图层画笔


    public RoundWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }


    /**
     * Each radius defaults to 0 when its attribute is absent, which leaves that corner square;
     * setCornerRadii then copies the radii into the array used for clipping.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        clipPaint = new Paint();
        clipPaint.setColor(Color.WHITE);
        clipPaint.setAntiAlias(true);
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint();
        layerPaint.setXfermode(null);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.sapi_sdk_RoundWebview);
        topLeftRadius = typedArray.getDimension(R.styleable.sapi_sdk_RoundWebview_sapi_sdk_top_left, 0);
        topRightRadius = typedArray.getDimension(R.styleable.sapi_sdk_RoundWebview_sapi_sdk_top_right, 0);
        bottomLeftRadius = typedArray.getDimension(R.styleable.sapi_sdk_RoundWebview_sapi_sdk_bottom_left, 0);
        bottomRightRadius = typedArray.getDimension(R.styleable.sapi_sdk_RoundWebview_sapi_sdk_bottom_right, 0);
        setCornerRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);


    }


    @Override
    public void onDraw(Canvas canvas) {
        scrollX = getScrollX();
        scrollY = getScrollY();
        Path path = new Path();
        // The rectangle is offset by the scroll position so the clip follows the visible window:
        // with scrollY 300 and height 800 it spans y 300 to 1100. Width and height come from
        // onMeasure, so before the first measure both are 0.
        path.addRoundRect(new RectF(scrollX, scrollY, scrollX + measuredWidth, scrollY + measuredHeight), cornerRadii, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }


    private float topLeftRadius = 0;
    private float topRightRadius = 0;
    private float bottomLeftRadius = 0;
    private float bottomRightRadius = 0;


    /**
     * Eight values, an x and a y radius per corner, in the order top-left, top-right,
     * bottom-right, bottom-left that Path.addRoundRect expects.
     */
    private float[] cornerRadii = {topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};


    /**
     * Each radius fills both its x and y slot: setCornerRadii(16, 16, 0, 0) gives
     * {16,16,16,16,0,0,0,0}, rounding only the top corners.
     */
    public void setCornerRadii(float top, float topRight, float bottomRight, float bottom) {
        cornerRadii[0] = top;
        cornerRadii[1] = top;
        cornerRadii[2] = topRight;
        cornerRadii[3] = topRight;
        cornerRadii[4] = bottomRight;
        cornerRadii[5] = bottomRight;
        cornerRadii[6] = bottom;
        cornerRadii[7] = bottom;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }
}
