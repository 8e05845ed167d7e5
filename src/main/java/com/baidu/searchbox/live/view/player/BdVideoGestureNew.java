package com.baidu.searchbox.live.view.player;

import android.content.Context;

/**
 * The gesture helper the player's gesture view uses.
 */
public class BdVideoGestureNew extends BdVideoGesture {
    public BdVideoGestureNew(Context context, IBdVideoGestureListener listener) {
        super(context, listener);
    }
}
