/*
 * Measures normally and records the measured width and height, then measures again at exactly that
 * width in both dimensions, so the view is square. The recorded size is exposed so a loader can
 * decode thumbnails to match it.
 */
package com.pridatec.imagechooser;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoImageView extends ImageView {
	
	private Point measuredSize = new Point();

	public PhotoImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhotoImageView(Context context) {
		super(context);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Recorded before the square pass, so y can differ from the final height.
		measuredSize.x = getMeasuredWidth();
		measuredSize.y = getMeasuredHeight();
		// square view: height follows the measured width
		int sizeSpec = MeasureSpec.makeMeasureSpec(measuredSize.x, MeasureSpec.EXACTLY);
		super.onMeasure(sizeSpec, sizeSpec);
	}
	
	public Point getPoint() {
		return measuredSize;
	}
}
