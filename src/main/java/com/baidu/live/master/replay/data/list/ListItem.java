/*
 * Base list entry whose int type tags which subclass an entry is.
 */
package com.baidu.live.master.replay.data.list;

public class ListItem {
    public int type;

    public ListItem(int type) {
        this.type = type;
    }
}
