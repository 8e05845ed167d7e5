/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the SDK's account. */
package com.yy.mobile.internal.union2yy;


public interface Union2YYLoginAction {
    void logout();
}
