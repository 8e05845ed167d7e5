/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the host's source handed to the SDK. */
package com.yy.mobile.internal.yy2union;

import java.util.Map;

public class SourceInfo {
    public final String sourceAppId;
    public final Map<String, String> extInfo;

    public SourceInfo(String sourceAppId, Map<String, String> extInfo) {
        this.sourceAppId = sourceAppId;
        this.extInfo = extInfo;
    }
}
