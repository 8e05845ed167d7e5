/*
 * List entry of type 1 carrying one URL string.
 */
package com.baidu.live.master.replay.data.list;

public class UrlItem extends ListItem {
    public String url;

    public UrlItem(String url) {
        super(1);
        this.url = url;
    }
}
