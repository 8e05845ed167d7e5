/*
 * Keeps a context and a two-slot int array, and getDimensions hands out the array itself, so
 * writes through it are shared.
 */
package com.baidu.live.master.tbadk.widget.largeimage.tools;

import android.content.Context;

public class BitmapDecoderCreator {
    private final int[] dimensions = new int[2];

    private Context context;

    public BitmapDecoderCreator(Context context) {
        this.context = context;
    }

    public int[] getDimensions() {
        return dimensions;
    }
}
