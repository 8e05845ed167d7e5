/*
 * A progress bar whose progress, maximum, click listener, background and visibility can come from
 * bindings declared in XML. The inflating constructors create a DataBinder and record the binding
 * expressions. setDataContext passes a new context to the binder and applies each binding that
 * exists. When the resolved value is missing or of the wrong type, it falls back to 0, no
 * listener, no background or VISIBLE. Attach and detach register and unregister the view with the
 * binder; the context-only constructor records no bindings.
 */
package com.baidu.hao123.framework.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.baidu.hao123.framework.ResourceIds;
import com.baidu.hao123.framework.data.DataContextBinder;
import com.baidu.hao123.framework.fragment.FragmentWidgetListener;
import com.baidu.hao123.framework.manager.ThemeHelper;

public class MProgressBar extends ProgressBar implements DataContextBinder,
		FragmentAware {

	protected DataBinder binder;

	public MProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initBinder(context);
		loadAttributes(attrs, defStyle);
	}

	public MProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBinder(context);
		loadAttributes(attrs, 0);
	}

	public MProgressBar(Context context) {
		super(context);
		initBinder(context);
	}

	protected void initBinder(Context context) {
		binder = new DataBinder(context, this);
		binder.registerView();
	}

	protected void loadAttributes(AttributeSet attrs, int defStyle) {
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				ResourceIds.Attrs.DataContext, defStyle, 0);
		String value = a
				.getString(ResourceIds.Attrs.DataContext_binding_value);
		// Bound progress and max are reset to 0 right after inflation, so the XML values do not
		// show before the first data context arrives.
		if (binder.putBinding(ResourceIds.Attrs.DataContext_binding_value,
				value)) {
			setProgress(0);
		}
		String maxval = a
				.getString(ResourceIds.Attrs.DataContext_binding_maxval);
		if (binder.putBinding(ResourceIds.Attrs.DataContext_binding_maxval,
				maxval)) {
			setMax(0);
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
		// The visibility binding is stored without touching the current visibility.
		binder.putBinding(ResourceIds.Attrs.DataContext_binding_visibility,
				visibility);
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
		// Updated first, so every resolveBinding call below sees the new context.
		binder.updateDataContext(dataContext);
		try {
			// Progress is applied before max. ProgressBar clamps progress to the max in force at
			// that moment, and setMax then clamps progress to the new max.
			if (binder.hasBinding(ResourceIds.Attrs.DataContext_binding_value)) {
				Object value = binder
						.resolveBinding(ResourceIds.Attrs.DataContext_binding_value);
				if (value != null && value instanceof Integer) {
					setProgress((Integer) value);
				} else {
					setProgress(0);
				}
			}

			if (binder.hasBinding(ResourceIds.Attrs.DataContext_binding_maxval)) {
				Object value = binder
						.resolveBinding(ResourceIds.Attrs.DataContext_binding_maxval);
				if (value != null && value instanceof Integer) {
					setMax((Integer) value);
				} else {
					setMax(0);
				}
			}

			if (binder
					.hasBinding(ResourceIds.Attrs.DataContext_binding_onclick)) {
				Object value = binder
						.resolveBinding(ResourceIds.Attrs.DataContext_binding_onclick);
				// Any non-listener value removes the click listener rather than keeping the old
				// one.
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
				// Integers go through ThemeHelper as a theme background; anything else clears the
				// background to resource 0.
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
			// An exception stops the remaining bindings; those set earlier in this call remain.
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
