/*
 * List entry of type 4 carrying a heading string.
 */
package com.baidu.live.master.replay.data.list;

public class TitleItem extends ListItem {
    public String title;

    public TitleItem(String title) {
        super(4);
        this.title = title;
    }
}
