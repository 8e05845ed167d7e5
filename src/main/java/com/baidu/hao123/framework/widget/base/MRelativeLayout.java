/*
 * A relative layout whose click listener, background and visibility can be driven by bindings
 * declared in XML. Each constructor creates a DataBinder and registers the view, and the inflating
 * ones also record the three binding expressions. setDataContext hands the object to the binder,
 * then resolves and applies each binding present, in the order click, background, visibility. On
 * detach the view is unregistered, and on attach it is registered again with the same binder
 * object.
 */
package com.baidu.hao123.framework.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.hao123.framework.ResourceIds;
import com.baidu.hao123.framework.data.DataContextBinder;
import com.baidu.hao123.framework.fragment.FragmentWidgetListener;
import com.baidu.hao123.framework.manager.ThemeHelper;

public class MRelativeLayout extends RelativeLayout implements DataContextBinder,
		FragmentAware {

	protected DataBinder binder;

	public MRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initBinder(context);
		loadAttributes(attrs, defStyle);
	}

	public MRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBinder(context);
		loadAttributes(attrs, 0);
	}

	public MRelativeLayout(Context context) {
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
		String onclick = a
				.getString(ResourceIds.Attrs.DataContext_binding_onclick);
		// A true result clears the listener and background set from XML, so only the bound values
		// apply once a data context arrives.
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
		// Recorded without resetting visibility.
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
		// Mirrors onAttachedToWindow, which calls super first and registers afterwards.
		binder.unregisterView();
		super.onDetachedFromWindow();
	}

	@Override
	public void setDataContext(Object dataContext) {
		binder.updateDataContext(dataContext);
		try {

			if (binder
					.hasBinding(ResourceIds.Attrs.DataContext_binding_onclick)) {
				Object value = binder
						.resolveBinding(ResourceIds.Attrs.DataContext_binding_onclick);
				// A null or non-listener value detaches any listener, including one set in code.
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
				// A missing or non-Integer value makes the layout VISIBLE instead of leaving it
				// hidden.
				if (value != null && value instanceof Integer) {
					setVisibility((Integer) value);
				} else {
					setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			// A failure stops the bindings after it; earlier ones stay applied.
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
