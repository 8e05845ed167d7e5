/* Stand-in for the stream engine's BLPAVIMRTCUserBuilder (an outside SDK that no registry serves): a user's IM and
 * account identity. */
package com.baidu.live.stream.core.model.user;

public class BLPAVIMRTCUserBuilder {
    final String imuk;
    final String uk;
    final String appId;
    final String appVer;
    final String cuid;
    final String userId;

    public BLPAVIMRTCUserBuilder(String imuk, String uk, String appId, String appVer, String cuid, String userId) {
        this.imuk = imuk;
        this.uk = uk;
        this.appId = appId;
        this.appVer = appVer;
        this.cuid = cuid;
        this.userId = userId;
    }
}
