/*
 * A ViewPager whose swiping can be switched off. When it is disabled, touches are neither
 * intercepted nor handled, so they pass on to other views. setCurrentItem(int) animates only while
 * swiping is enabled.
 */
package com.baidu.live.master.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ScrollEnableViewPager extends ViewPager {
		
	private boolean scrollEnabled;
	
	public ScrollEnableViewPager(Context context, AttributeSet attrs){
		super(context, attrs);

		//remove the over scroll effect.
		setOverScrollMode(OVER_SCROLL_NEVER);
		scrollEnabled = true;
	}

	/**
	 * Set if is scrollable. 
	 * @param scrollEnabled true being scrollable and otherwise - 
	 * */
	public void setScrollEnabled(boolean scrollEnabled){
		this.scrollEnabled = scrollEnabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event){
		// The check runs before super, so a disabled pager never starts tracking a drag.
		return scrollEnabled && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event){
		return scrollEnabled && super.onTouchEvent(event);
	}

	@Override
	public void setCurrentItem(int item) {
		// With swiping disabled, page changes jump without an animation.
		super.setCurrentItem(item, scrollEnabled); 
	}

}
