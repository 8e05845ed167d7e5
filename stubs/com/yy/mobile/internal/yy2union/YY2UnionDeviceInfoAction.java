/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the host's device id. */
package com.yy.mobile.internal.yy2union;


public interface YY2UnionDeviceInfoAction {
    String getCUid();
}
