/* Stand-in for the real-time audio/video engine's BLPAVError (an outside SDK that no registry serves): the result
 * codes its requests complete with. */
package com.baidu.live.stream.core.model.error;

public enum BLPAVError {
    BLPAVErrorNone(0),
    /** The request was not carried out (no such live, user or invite, or the engine was destroyed). */
    BLPAVErrorEngineUnavailable(-1);

    public final int error;

    BLPAVError(int error) {
        this.error = error;
    }
}
