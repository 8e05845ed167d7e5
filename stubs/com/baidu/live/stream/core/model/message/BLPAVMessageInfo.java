/* Stand-in for the real-time audio/video engine's BLPAVMessageInfo (an outside SDK that no registry serves): an IM
 * message handed to the engine (its receiver, type and JSON body). */
package com.baidu.live.stream.core.model.message;

public class BLPAVMessageInfo {
    public final String uid;
    public final int type;
    public final String content;

    public BLPAVMessageInfo(String uid, int type, String content) {
        this.uid = uid;
        this.type = type;
        this.content = content;
    }
}
