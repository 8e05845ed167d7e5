package com.baidu.searchbox.live.interfaces.praise;

/**
 * Told when the host's praise (like) button is clicked.
 */
public interface PraiseClickListener {
    void onClick(boolean isPraised, int praiseCount);
}
