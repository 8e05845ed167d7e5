/*
 * Sets round drawing in the two-argument constructor, after TbImageView's own setup with the
 * attributes; the other two constructors call it, so every head picture starts round.
 */
package com.baidu.live.master.tbadk.core.view;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.live.master.tbadk.widget.TbImageView;

/**
 * A user's head picture: a picture view drawn round by default.
 */
public class HeadImageView extends TbImageView {

    public HeadImageView(Context context) {
        this(context, null);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIsRound(true);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }
}
