/* Stand-in for the stream engine's BLPAVUserAttrBuilder (an outside SDK that no registry serves): a user's role,
 * seat and extra data in the room. */
package com.baidu.live.stream.core.model.user;

public class BLPAVUserAttrBuilder {
    final int role;
    final String order;
    final String ext;

    public BLPAVUserAttrBuilder(int role, String order, String ext) {
        this.role = role;
        this.order = order;
        this.ext = ext;
    }
}
