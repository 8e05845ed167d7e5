/*
 * Supplies the tab count and a title for each position; FanleTabView reads both each time it
 * rebuilds.
 */
package com.baidu.rap.infrastructure.widget.tab.fanle;

public interface TabDataProvider {

    /**
     * 获取Tab数量
     */
    int getCount();

    /**
     * 获取标题，用于绘制标题的组件
     */
    CharSequence getTitle(int position);
}
