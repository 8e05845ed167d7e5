/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the SDK's plug-in loading page. */
package com.yy.mobile.internal.union2yy;


public interface Union2YYPluginLoadAction {
    void notifyLoadingPageDismiss();
}
