package com.baidu.hao123.framework.manager.changetextsize;

/**
 * Rows of text sizes in sp; a view names a row by index (attribute textSizeArrayIndex) and the
 * global level picks the column: SMALL, NORMAL, BIG, LARGE.
 */
public final class TextSizes {

    private TextSizes() {
    }

    public static final int[][] STATIC_TEXTSIZE = {
            {10, 11, 12, 13},
            {12, 13, 14, 16},
            {13, 14, 16, 18},
            {14, 16, 18, 20},
            {16, 18, 20, 22},
            {18, 20, 22, 24},
    };
}
