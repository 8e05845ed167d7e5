/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the host's version. */
package com.yy.mobile.internal.yy2union;


public interface YY2UnionBasicInfoAction {
    String getHostVersionCode();

    String getHostVersionName();
}
