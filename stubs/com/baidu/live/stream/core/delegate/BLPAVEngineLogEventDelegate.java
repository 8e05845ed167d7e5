/* Stand-in for the real-time audio/video engine's log delegate (an outside SDK that no registry serves): the host
 * records the engine's logs and statistics. */
package com.baidu.live.stream.core.delegate;

public interface BLPAVEngineLogEventDelegate {
    void avEngineVerboseLogReport(String log);

    void avEngineUBCLogWithID(String ubcid, String topic, String source, String event, String ext);
}
