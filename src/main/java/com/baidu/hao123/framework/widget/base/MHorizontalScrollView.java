/*
 * A horizontal scroll container wired to a DataBinder the same way as the other widgets here.
 * Every constructor builds the binder and registers the view, detaching unregisters it and
 * attaching registers it again. The data context and fragment are stored in the binder. This class
 * reads no binding attributes and resolves none, so a new data context changes nothing on screen
 * by itself.
 */
package com.baidu.hao123.framework.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.baidu.hao123.framework.data.DataContextBinder;
import com.baidu.hao123.framework.fragment.FragmentWidgetListener;

public class MHorizontalScrollView extends HorizontalScrollView implements
		DataContextBinder, FragmentAware {

	protected DataBinder binder;

	public MHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initBinder(context);
	}

	public MHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBinder(context);
	}

	public MHorizontalScrollView(Context context) {
		super(context);
		initBinder(context);
	}

	protected void initBinder(Context context) {
		binder = new DataBinder(context, this);
		binder.registerView();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		binder.registerAgain();
	}

	/**
	 * Pairs with registerView in initBinder; onAttachedToWindow registers the view again after a
	 * detach.
	 */
	@Override
	protected void onDetachedFromWindow() {
		binder.unregisterView();
		super.onDetachedFromWindow();
	}

	@Override
	public void setDataContext(Object dataContext) {
		// Only forwards to the binder; no view property is updated here, unlike the widgets that
		// resolve bindings.
		binder.updateDataContext(dataContext);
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
