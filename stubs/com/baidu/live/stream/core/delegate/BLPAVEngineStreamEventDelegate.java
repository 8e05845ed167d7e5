/* Stand-in for the real-time audio/video engine's stream event delegate (an outside SDK that no registry serves):
 * a stream's state changed, its first video frame was drawn. */
package com.baidu.live.stream.core.delegate;

import com.baidu.live.stream.core.model.stream.BLPAVStream;

public interface BLPAVEngineStreamEventDelegate {
    void onStreamStateChanged(BLPAVStream stream);

    void onStreamVideoRendered(BLPAVStream stream);
}
