/*
 * ImageView that makes itself square, using the width from a first measuring pass, and keeps that
 * pass's width and height in a Point returned by getPoint.
 */
package com.im.impush.im.imagechooser;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoImageView extends ImageView {
    /**
     * One Point reused on every measure, so a caller holding it sees later values.
     */
    private Point measuredSize = new Point();

    public PhotoImageView(Context context) {
        super(context);
    }

    public PhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredSize.x = getMeasuredWidth();
        measuredSize.y = getMeasuredHeight();
        // Measure again as a square whose side is the measured width.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredSize.x, MeasureSpec.EXACTLY);
        // The width spec is passed for both dimensions, so a first pass of 300 by 500 ends up
        // measured as 300 by 300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public Point getPoint() {
        return measuredSize;
    }
}
