/*
 * Read-only pair of a line index and a selected flag, both fixed in the constructor and passed to
 * LyricScroller.scrollTo.
 */
package com.baidu.rap.app.lyricview.model;

public class LyricLine {

    private int index;
    private boolean selected;

    public LyricLine(int index, boolean selected) {
        this.index = index;
        this.selected = selected;
    }

    public int getIndex() {
        return index;
    }

    public boolean isSelected() {
        return selected;
    }
}
