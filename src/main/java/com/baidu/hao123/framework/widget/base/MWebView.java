/*
 * A WebView that uses a DataBinder only to register with its host and to store the data context;
 * it reads no binding attributes. It also tells VerticalViewPager whether the page can scroll
 * further in a given direction.
 */
package com.baidu.hao123.framework.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.baidu.hao123.framework.data.DataContextBinder;
import com.baidu.hao123.framework.fragment.FragmentWidgetListener;
import com.baidu.hao123.framework.widget.viewpager.VerticalViewPager;

public class MWebView extends WebView implements DataContextBinder,
		FragmentAware, VerticalViewPager.ScrollChecker {
	protected DataBinder dataBinder;

	public MWebView(Context context) {
		super(context);
		initBinder(context);
	}

	public MWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are not read, so any binding set in XML is ignored.
		initBinder(context);

	}

	public MWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initBinder(context);

	}

	protected void initBinder(Context context) {
		dataBinder = new DataBinder(context, this);
		dataBinder.registerView();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		dataBinder.registerAgain();
	}

	@Override
	protected void onDetachedFromWindow() {
		dataBinder.unregisterView();
		super.onDetachedFromWindow();
	}

	@Override
	public void setDataContext(Object dataContext) {
		dataBinder.updateDataContext(dataContext);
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

	@Override
	public boolean canScrollInDirection(int direction) {
		// range is how far the content can scroll. If it is zero, nothing scrolls. Negative
		// directions test scrolling up; others test scrolling down, where an offset of 999 with a
		// range of 1000 already counts as the bottom.
		final int offset = computeVerticalScrollOffset();
		final int range = computeVerticalScrollRange()
				- computeVerticalScrollExtent();
		if (range == 0) {
			return false;
		}
		if (direction < 0) {
			return offset > 0;
		} else {
			return offset < range - 1;
		}
	}
}
