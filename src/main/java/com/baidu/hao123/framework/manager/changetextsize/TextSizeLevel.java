package com.baidu.hao123.framework.manager.changetextsize;

/**
 * The global text size levels, smallest first; MTextView picks a column of TextSizes by it.
 */
public enum TextSizeLevel {
    SMALL, NORMAL, BIG, LARGE
}
