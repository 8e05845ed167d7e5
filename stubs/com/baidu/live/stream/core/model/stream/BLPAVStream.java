/* Stand-in for the stream engine's BLPAVStream (an outside SDK that no registry serves): a stream of a real-time
 * room. */
package com.baidu.live.stream.core.model.stream;

public class BLPAVStream {
    /** The seat of the user who sends the stream ("0" the host's, then "1", "2", ...). */
    public String order;
    /** The stream's state (1: playing). */
    public int state;
    /** The IM uk of the user who sends the stream. */
    public String imuk;
}
