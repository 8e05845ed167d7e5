package com.baidu.rap.app.home.container;

/**
 * PageView 在切换的时候, 用于通知页面的状态
 */
public interface PageVisibility {
    /**
     * Active 页面状态变更时会调这个 方法
     */
    void setActive(boolean active);

    /**
     * 已显示的 PageView 再次被选中时会调这个方法
     */
    void onReselected();

}
