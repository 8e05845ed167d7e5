/*
 * Stand-in for the player kernel SDK's BVideoView (an outside SDK that no registry serves): the kernel's older video
 * view, which plays as its CyberVideoView does.
 */
package com.baidu.cyberplayer.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class BVideoView extends CyberVideoView {

    public BVideoView(Context context) {
        super(context);
    }

    public BVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
