/* Stand-in for the stream engine's BLPAVUser (an outside SDK that no registry serves): a user of a real-time
 * room. */
package com.baidu.live.stream.core.model.user;

public class BLPAVUser {
}
