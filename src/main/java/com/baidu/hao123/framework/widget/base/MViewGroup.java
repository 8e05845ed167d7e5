/*
 * An abstract layout base that gives ViewGroups the same binding lifecycle as MTextView: a
 * DataBinder is created and registered in the constructor, registered again on attach after a
 * detach, and unregistered on detach. setDataContext first passes the data context to each direct
 * child that is a DataContextBinder, through DataBinder.updateDataContext, and then applies this
 * view's own click, background and visibility bindings. Subclasses still supply onLayout.
 */
package com.baidu.hao123.framework.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.hao123.framework.ResourceIds;
import com.baidu.hao123.framework.data.DataContextBinder;
import com.baidu.hao123.framework.fragment.FragmentWidgetListener;
import com.baidu.hao123.framework.manager.ThemeHelper;

public abstract class MViewGroup extends ViewGroup implements DataContextBinder,
		FragmentAware {
	protected DataBinder dataBinder;

	/**
	 * No AttributeSet, so no bindings are registered and setDataContext only reaches the children.
	 */
	public MViewGroup(Context context) {
		super(context);
		initBinder(context);
	}

	public MViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBinder(context);
		readAttributes(attrs, 0);
	}

	public MViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initBinder(context);
		readAttributes(attrs, defStyle);
	}

	protected void initBinder(Context context) {
		dataBinder = new DataBinder(context, this);
		dataBinder.registerView();
	}

	/**
	 * Only click, background and visibility bindings are read here; layouts have no text or colour
	 * bindings.
	 */
	protected void readAttributes(AttributeSet attrs, int defStyle) {
		TypedArray aa = getContext().obtainStyledAttributes(attrs,
				ResourceIds.Attrs.DataContext, defStyle, 0);
		String bindingOnClick = aa
				.getString(ResourceIds.Attrs.DataContext_binding_onclick);
		if (dataBinder.putBinding(
				ResourceIds.Attrs.DataContext_binding_onclick, bindingOnClick)) {
			// A click binding clears any listener set from XML until the data context provides
			// one.
			setOnClickListener(null);
		}

		String bindingBackground = aa
				.getString(ResourceIds.Attrs.DataContext_binding_background);
		if (dataBinder.putBinding(
				ResourceIds.Attrs.DataContext_binding_background,
				bindingBackground)) {
			setBackgroundResource(0);
		}

		String bindingVisibility = aa
				.getString(ResourceIds.Attrs.DataContext_binding_visibility);
		dataBinder.putBinding(
				ResourceIds.Attrs.DataContext_binding_visibility,
				bindingVisibility);

		aa.recycle();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registers again only after onDetachedFromWindow has unregistered the view.
		dataBinder.registerAgain();
	}

	@Override
	protected void onDetachedFromWindow() {
		dataBinder.unregisterView();
		super.onDetachedFromWindow();
	}

	@Override
	public void setDataContext(Object dataContext) {
		// Children get the new context before this view's own bindings are resolved.
		dataBinder.updateDataContext(dataContext);

		// apply binding
		try {

			// binding on click
			if (dataBinder
					.hasBinding(ResourceIds.Attrs.DataContext_binding_onclick)) {
				Object onclick = dataBinder
						.resolveBinding(ResourceIds.Attrs.DataContext_binding_onclick);
				// A missing field, a null context or a value that is not a listener removes the
				// listener.
				if (onclick != null && onclick instanceof OnClickListener) {
					setOnClickListener((OnClickListener) onclick);
				} else {
					setOnClickListener(null);
				}
			}

			// binding background
			if (dataBinder
					.hasBinding(ResourceIds.Attrs.DataContext_binding_background)) {
				Object background = dataBinder
						.resolveBinding(ResourceIds.Attrs.DataContext_binding_background);
				// Only an Integer reaches ThemeHelper; anything else clears the background.
				if (background != null && background instanceof Integer) {
					ThemeHelper.setThemeBackground(MViewGroup.this,
							(Integer) background);
				} else {
					setBackgroundResource(0);
				}
			}

			// binding visibility
			if (dataBinder
					.hasBinding(ResourceIds.Attrs.DataContext_binding_visibility)) {
				Object visibility = dataBinder
						.resolveBinding(ResourceIds.Attrs.DataContext_binding_visibility);
				// A non-Integer value falls back to VISIBLE.
				if (visibility != null && visibility instanceof Integer) {
					setVisibility((Integer) visibility);
				} else {
					setVisibility(View.VISIBLE);
				}
			}

		} catch (Exception e) {
			// An exception skips the bindings that remain and is only logged.
			e.printStackTrace();
		}

	}

	public Object getDataContext() {
		return dataBinder.getDataContext();
	}

	@Override
	public void setFragment(FragmentWidgetListener fragment) {
		dataBinder.setFragment(fragment);
	}

	public FragmentWidgetListener getFragment() {
		return dataBinder.getFragment();
	}

}
