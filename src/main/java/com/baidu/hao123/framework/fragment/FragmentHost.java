/*
 * Contract for a fragment host: expose its Fragment and register or drop the listeners for theme
 * and widget events.
 */
package com.baidu.hao123.framework.fragment;

import androidx.fragment.app.Fragment;

import com.baidu.hao123.framework.manager.ThemeablePage;

/**
 * Fragment宿主需要实现的接口
 */
public interface FragmentHost extends ThemeablePage {
    Fragment getFragment();

    void addListener(FragmentWidgetListener listener);

    void removeListener(FragmentWidgetListener listener);
}
