/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the host's source (app id). */
package com.yy.mobile.internal.yy2union;


public interface YY2UnionSourceInfoAction {
    SourceInfo getSourceInfo();
}
