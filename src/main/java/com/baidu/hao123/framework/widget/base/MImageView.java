/*
 * An image view whose picture, click listener, background and visibility can come from bindings
 * declared in XML, and whose height can follow its measured width. The inflating constructors
 * build a DataBinder, then loadAttributes records the binding expressions and reads three
 * aspect-ratio floats. setDataContext later hands the object to the binder and applies each
 * resolved binding to the view. onMeasure reads the shared ratio fields, which setAspectRatio can
 * change at run time. The context-only constructor skips loadAttributes, so it has no bindings and
 * all ratios stay 0.
 */
package com.baidu.hao123.framework.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.baidu.hao123.framework.ResourceIds;
import com.baidu.hao123.framework.data.DataContextBinder;
import com.baidu.hao123.framework.fragment.FragmentWidgetListener;
import com.baidu.hao123.framework.manager.ThemeHelper;

public class MImageView extends ImageView implements DataContextBinder,
		FragmentAware {

	public interface SizeListener {
		public void onSizeChanged(int w, int h);
	}

	protected DataBinder binder;

	/**
	 * When positive, this is the height as a fraction of the width; -1 derives the height from the
	 * drawable's shape; any other value keeps the height from super.onMeasure. minAspectRatio and
	 * maxAspectRatio bound the result only when the bound they give is above 0.
	 */
	protected float aspectRatio;
	protected float minAspectRatio;
	protected float maxAspectRatio;

	/**
	 * Told the final width and height each time onMeasure replaces the measured size.
	 */
	protected SizeListener drawableCallback;

	public void setDrawableCallback(SizeListener drawableCallback) {
		this.drawableCallback = drawableCallback;
	}

	public MImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initBinder(context);
		loadAttributes(attrs, defStyle);
	}

	public MImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBinder(context);
		loadAttributes(attrs, 0);
	}

	public MImageView(Context context) {
		super(context);
		initBinder(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (aspectRatio > 0) {
			int width = getMeasuredWidth();
			if (width > 0) {
				// Width 300 at aspectRatio 0.5 gives 150; a maxAspectRatio of 0.4 caps this at
				// 120. The minimum is only tested when the cap did not apply.
				int height = (int) (width * aspectRatio);
				int minheight = (int) (width * minAspectRatio);
				int maxheight = (int) (width * maxAspectRatio);
				if (maxheight > 0 && height > maxheight) {
					height = maxheight;
				} else {
					if (minheight > 0 && height < minheight) {
						height = minheight;
					}
				}
				setMeasuredDimension(width, height);
				if (drawableCallback != null) {
					drawableCallback.onSizeChanged(width, height);
				}
			}
		} else if (aspectRatio == -1) { // 取图片原大小
			int w = getMeasuredWidth();
			if (w > 0) {
				Drawable drawable = getDrawable();
				int h;
				if (drawable != null && drawable.getIntrinsicHeight() > 0
						&& drawable.getIntrinsicWidth() > 0) {
					// Multiplying before dividing keeps integer precision: a 200x100 drawable in
					// width 300 gives 100*300/200 = 150. Without a usable drawable, the height
					// super measured is kept, still subject to the bounds.
					h = drawable.getIntrinsicHeight() * w
							/ drawable.getIntrinsicWidth();
				} else {
					h = getMeasuredHeight();
				}
				int minheight = (int) (w * minAspectRatio);
				int maxheight = (int) (w * maxAspectRatio);
				if (maxheight > 0 && h > maxheight) {
					h = maxheight;
				} else {
					if (minheight > 0 && h < minheight) {
						h = minheight;
					}
				}
				setMeasuredDimension(w, h);
				if (drawableCallback != null) {
					drawableCallback.onSizeChanged(w, h);
				}
			}
		}
	}

	public void setAspectRatio(float r) {
		aspectRatio = r;
		// Forces a new measure pass so onMeasure applies the new ratio.
		requestLayout();
	}

	protected void initBinder(Context context) {
		binder = new DataBinder(context, this);
		binder.registerView();
	}

	protected void loadAttributes(AttributeSet attrs, int defStyle) {
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				ResourceIds.Attrs.DataContext, defStyle, 0);
		String imgsrc = a
				.getString(ResourceIds.Attrs.DataContext_binding_imgsrc);
		// When putBinding returns true, the value super loaded from XML is cleared, so the view
		// shows none of it until setDataContext applies the binding.
		if (binder.putBinding(ResourceIds.Attrs.DataContext_binding_imgsrc,
				imgsrc)) {
			setImageDrawable(null);
		}
		String onclick = a
				.getString(ResourceIds.Attrs.DataContext_binding_onclick);
		if (binder.putBinding(ResourceIds.Attrs.DataContext_binding_onclick,
				onclick)) {
			setOnClickListener(null);
		}
		String bkg = a
				.getString(ResourceIds.Attrs.DataContext_binding_background);
		if (binder.putBinding(
				ResourceIds.Attrs.DataContext_binding_background, bkg)) {
			setBackgroundResource(0);
		}
		String visibility = a
				.getString(ResourceIds.Attrs.DataContext_binding_visibility);
		// Visibility is only recorded; the XML visibility is left as is.
		binder.putBinding(ResourceIds.Attrs.DataContext_binding_visibility,
				visibility);
		a.recycle();

		a = getContext().obtainStyledAttributes(attrs,
				ResourceIds.Attrs.MImageView, defStyle, 0);
		aspectRatio = a.getFloat(
				ResourceIds.Attrs.MImageView_MImageView_aspectratio, 0);
		minAspectRatio = a.getFloat(
				ResourceIds.Attrs.MImageView_MImageView_minaspectratio, 0);
		maxAspectRatio = a.getFloat(
				ResourceIds.Attrs.MImageView_MImageView_maxaspectratio, 0);
		a.recycle();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		binder.registerAgain();
	}

	@Override
	protected void onDetachedFromWindow() {
		binder.unregisterView();
		super.onDetachedFromWindow();
	}

	@Override
	public void setDataContext(Object dataContext) {
		// The binder receives the new context first, so each resolveBinding below reads from it.
		binder.updateDataContext(dataContext);
		try {

			if (binder
					.hasBinding(ResourceIds.Attrs.DataContext_binding_imgsrc)) {
				Object value = binder
						.resolveBinding(ResourceIds.Attrs.DataContext_binding_imgsrc);
				if (value != null) {
					// A value of any other type, such as a String, leaves the current image
					// unchanged; only null clears it.
					if (value instanceof Bitmap) {
						setImageBitmap((Bitmap) value);
					} else if (value instanceof Drawable) {
						setImageDrawable((Drawable) value);
					} else if (value instanceof Integer) {
						setImageResource((Integer) value);
					} else if (value instanceof Uri) {
						setImageURI((Uri) value);
					}
				} else {
					setImageDrawable(null);
				}
			}

			if (binder
					.hasBinding(ResourceIds.Attrs.DataContext_binding_onclick)) {
				Object value = binder
						.resolveBinding(ResourceIds.Attrs.DataContext_binding_onclick);
				if (value != null && value instanceof OnClickListener) {
					setOnClickListener((OnClickListener) value);
				} else {
					setOnClickListener(null);
				}
			}

			if (binder
					.hasBinding(ResourceIds.Attrs.DataContext_binding_background)) {
				Object value = binder
						.resolveBinding(ResourceIds.Attrs.DataContext_binding_background);
				if (value != null && value instanceof Integer) {
					ThemeHelper.setThemeBackground(this, (Integer) value);
				} else {
					setBackgroundResource(0);
				}
			}

			if (binder
					.hasBinding(ResourceIds.Attrs.DataContext_binding_visibility)) {
				Object value = binder
						.resolveBinding(ResourceIds.Attrs.DataContext_binding_visibility);
				if (value != null && value instanceof Integer) {
					setVisibility((Integer) value);
				} else {
					setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			// Any exception skips the bindings after the one that threw; those applied earlier in
			// this call stay.
			e.printStackTrace();
		}
	}

	public Object getDataContext() {
		return binder.getDataContext();
	}

	@Override
	public void setFragment(FragmentWidgetListener fragment) {
		binder.setFragment(fragment);
	}

	public FragmentWidgetListener getFragment() {
		return binder.getFragment();
	}
}
