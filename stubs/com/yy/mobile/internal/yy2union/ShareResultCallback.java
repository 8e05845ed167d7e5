/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the share dialog's answer. */
package com.yy.mobile.internal.yy2union;


public interface ShareResultCallback {
    void onCancel(String json);

    void onComplete(String json);

    void onError(String json);

    void onItemClicked(String json);
}
