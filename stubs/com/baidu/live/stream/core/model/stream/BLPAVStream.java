/* Stand-in for the stream engine's BLPAVStream (an outside SDK that no registry serves): a stream of a real-time
 * room. */
package com.baidu.live.stream.core.model.stream;

public class BLPAVStream {
}
