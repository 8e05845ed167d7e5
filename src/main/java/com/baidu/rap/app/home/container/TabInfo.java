/*
 * Plain data for one home tab: its id, display name, index and show type. It also holds fixed ids
 * for three known tabs.
 */
package com.baidu.rap.app.home.container;

public class TabInfo {
    public static final String TAB_ID_RECOMMEND = "recommend";
    public static final String TAB_ID_HOT = "hot";
    public static final String TAB_ID_UPDATE = "timeline";
    public String tabId;
    public String tabName;
    public int index;
    public int showType;

    @Override
    public String toString() {
        // The string leaves out index.
        return "Tab{" +
                "tabName='" + tabName + '\'' +
                ", tabId='" + tabId + '\'' +
                ", showType=" + showType +
                '}';
    }
}
