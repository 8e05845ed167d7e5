/*
 * Per-tab notice count; FanleTabView adds a badge to a tab only when its count is above zero.
 */
package com.baidu.rap.infrastructure.widget.tab.fanle;

/**
 * 提示数提供者
 */
public interface TabNoticeProvider {
    int getTabNoticeNum(int pos);
}
