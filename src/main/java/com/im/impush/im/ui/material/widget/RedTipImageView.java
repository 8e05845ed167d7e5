package com.im.impush.im.ui.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The icon of an action in the chat's "more" panel.
 */
public class RedTipImageView extends ImageView {

    public RedTipImageView(Context context) {
        super(context);
    }

    public RedTipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
