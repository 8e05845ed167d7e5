package com.baidu.hao123.framework.activity;

import com.baidu.hao123.framework.widget.base.FragmentAware;

/**
 * A host that framework widgets register with when they are built, so it can hand them theme
 * changes.
 */
public interface ViewRegistry {

    void registView(FragmentAware view);

    void unregistView(FragmentAware view);
}
