/*
 * A TextView with one helper that puts a drawable resource on the left of its text.
 */
package com.baidu.live.master.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text with a picture on its left.
 */
public class TextImageView extends TextView {

    public TextImageView(Context context) {
        super(context);
    }

    public TextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the left drawable at its intrinsic size and clears the top, right and bottom ones,
     * because 0 means no drawable for each.
     */
    public void setDrawableLeft(int drawableRes) {
        setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }
}
