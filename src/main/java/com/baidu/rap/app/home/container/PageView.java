package com.baidu.rap.app.home.container;

/**
 * Page in PageContainerView
 */
public interface PageView extends PageVisibility {
}
