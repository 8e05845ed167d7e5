package com.baidu.live.master.data;

/**
 * A tab of a scrolling tab bar: its name and an extra (a Boolean true shows its icon).
 */
public class TabItemData {
    public String tabName;
    public Object extra;
}
