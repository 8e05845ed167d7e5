/*
 * List entry of type 3 carrying a single text string.
 */
package com.baidu.live.master.replay.data.list;

public class TextItem extends ListItem {
    public String text;

    public TextItem(String text) {
        super(3);
        this.text = text;
    }
}
