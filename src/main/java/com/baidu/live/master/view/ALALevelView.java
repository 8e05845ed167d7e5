package com.baidu.live.master.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The user's level mark in the room's chat.
 */
public class ALALevelView extends TextView {

    public ALALevelView(Context context) {
        super(context);
    }

    public ALALevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
