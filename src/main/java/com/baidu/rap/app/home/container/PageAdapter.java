/*
 * Gives PageContainerView its page count and the page at each index.
 */
package com.baidu.rap.app.home.container;

/**
 * PageContainerView 的 adapter
 */
public interface PageAdapter {
    int getPageCount();

    PageView getPageView(int index);
}
