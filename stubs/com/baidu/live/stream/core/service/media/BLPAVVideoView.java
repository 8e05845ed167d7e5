/* Stand-in for the real-time audio/video engine's BLPAVVideoView (an outside SDK that no registry serves): the view a
 * user's video is drawn in. */
package com.baidu.live.stream.core.service.media;

import android.content.Context;
import android.widget.FrameLayout;

public class BLPAVVideoView extends FrameLayout {
    public BLPAVVideoView(Context context) {
        super(context);
    }
}
