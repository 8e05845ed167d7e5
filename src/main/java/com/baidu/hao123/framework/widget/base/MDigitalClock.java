/*
 * A deprecated clock widget that hands its data context and fragment to a DataBinder it creates in
 * each constructor. The binder registers the view on construction, unregisters it on detach and
 * registers it again on attach. setDataContext only forwards the object and applies no bindings
 * itself, and the getters read back what the binder holds.
 */
package com.baidu.hao123.framework.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DigitalClock;

import com.baidu.hao123.framework.data.DataContextBinder;
import com.baidu.hao123.framework.fragment.FragmentWidgetListener;

@Deprecated
public class MDigitalClock extends DigitalClock implements DataContextBinder,
		FragmentAware {

	protected DataBinder binder;

	public MDigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBinder(context);
	}

	public MDigitalClock(Context context) {
		super(context);
		initBinder(context);
	}

	/**
	 * Both constructors call this right after super, so binder is set before any lifecycle or
	 * data-context call reaches it.
	 */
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
