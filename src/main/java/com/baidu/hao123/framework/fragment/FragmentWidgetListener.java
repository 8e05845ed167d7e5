/*
 * Listener a widget-aware fragment exposes: the theme callbacks from ThemeListener, plus notice of
 * widgets being added or removed.
 */
package com.baidu.hao123.framework.fragment;

import com.baidu.hao123.framework.manager.ThemeListener;
import com.baidu.hao123.framework.widget.base.FragmentAware;

public interface FragmentWidgetListener extends ThemeListener {
	
	void onWidgetAdded(FragmentAware widget);

	void onWidgetRemoved(FragmentAware widget);
}
