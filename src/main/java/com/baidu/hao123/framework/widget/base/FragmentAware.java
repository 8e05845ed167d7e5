/*
 * Declares the single hook through which a widget receives its fragment listener.
 */
package com.baidu.hao123.framework.widget.base;

import com.baidu.hao123.framework.fragment.FragmentWidgetListener;

public interface FragmentAware {
	void setFragment(FragmentWidgetListener fragment);
}
