/* Stand-in for the real-time audio/video engine's BLPAVError (an outside SDK that no registry serves): the result
 * codes its requests complete with. */
package com.baidu.live.stream.core.model.error;

public enum BLPAVError {
    BLPAVErrorNone(0),
    /** No engine runs in this build: the request was not carried out. */
    BLPAVErrorEngineUnavailable(-1);

    public final int error;

    BLPAVError(int error) {
        this.error = error;
    }
}
