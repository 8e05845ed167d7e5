package com.baidu.live.master.tieba.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A text drawn in a gradient: the live SDK's gradient text view.
 */
public class GradientTextView extends com.baidu.live.ui.textview.GradientTextView {

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
