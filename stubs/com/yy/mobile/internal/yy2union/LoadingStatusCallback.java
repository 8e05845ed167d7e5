/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the loading page's end. */
package com.yy.mobile.internal.yy2union;


public interface LoadingStatusCallback {
    void onDismiss();
}
