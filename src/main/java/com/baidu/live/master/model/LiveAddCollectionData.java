/*
 * Holds a flag and a title about adding a live collection, set through setters and read back by
 * getters.
 */
package com.baidu.live.master.model;

import java.io.Serializable;

public class LiveAddCollectionData implements Serializable {

    private int can_add_live_set;
    private String add_live_set_title;

    /**
     * Only the stored value 1 reads as true; 0 or any other number reads as false.
     */
    public boolean isCanAddLiveSet() {
        return can_add_live_set == 1;
    }

    public String getAddLiveSetTitle() {
        return add_live_set_title;
    }

    public void setCanAddLiveSet(int canAddLiveSet) {
        this.can_add_live_set = canAddLiveSet;
    }

    public void setAddLiveSetTitle(String addLiveSetTitle) {
        this.add_live_set_title = addLiveSetTitle;
    }
}
