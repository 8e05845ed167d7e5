/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the result of the host's login dialog. */
package com.yy.mobile.internal.yy2union;


public interface LoginResultListener {
    void onResult(int state);

    void onBtnClick(int clickFrom);
}
