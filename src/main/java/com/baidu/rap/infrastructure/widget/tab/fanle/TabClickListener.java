/*
 * Callback for a tab title click, receiving the clicked tab's position.
 */
package com.baidu.rap.infrastructure.widget.tab.fanle;

public interface TabClickListener {

    /**
     * 点击回调
     */
    void onTabClick(int position);
}
