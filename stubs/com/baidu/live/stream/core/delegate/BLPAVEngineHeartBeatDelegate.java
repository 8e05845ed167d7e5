/* Stand-in for the real-time audio/video engine's heartbeat delegate (an outside SDK that no registry serves): the
 * engine asks the host to start or stop the chat heartbeat. */
package com.baidu.live.stream.core.delegate;

import com.baidu.live.stream.core.BLPAVEngine;

public interface BLPAVEngineHeartBeatDelegate {
    void changedHeartBeat(boolean status, String statusDicString, BLPAVEngine.BLPAVEngineCompletionHandler completion);
}
